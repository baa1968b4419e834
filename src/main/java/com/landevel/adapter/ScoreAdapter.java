/*
 * Shows a points screen as a header with the balance and a check-in button, followed by point
 * history rows, all from one mixed list. Position 0 must hold a ScoreHeadBean and every later
 * position a ScoreBean. Binding casts each entry by holder type, and holder type follows position.
 * The check-in button reports through CheckinClickListener to the package-visible IntPairListener
 * as (0, 0).
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.ScoreBean;
import com.landevel.bean.ScoreHeadBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<Object> items;
    /**
     * Package-visible so CheckinClickListener can call it.
     */
    IntPairListener listener;
    private Context context;
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder.
     */
    private int headType = 0;
    private int itemType = 1;

    public ScoreAdapter(Context context, ArrayList<Object> items, IntPairListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a header, so an empty list shows nothing and a one-entry list
        // shows just the header.
        return position == 0 ? headType : itemType;
    }


    /**
     * @param viewType headType or itemType
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than the two codes.
        RecyclerView.ViewHolder holder = null;
        if(viewType == headType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_score_head,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The listener carries no position, so it is attached once when the header is created.
            view.findViewById(R.id.checkin).setOnClickListener(new CheckinClickListener(this));
            holder = new ScoreHeadViewHolder(view);
        }else if(viewType == itemType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_score,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ScoreItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class. The casts below hold only while items keeps the header-first
        // layout.
        if(holder instanceof ScoreHeadViewHolder){
            ScoreHeadBean bean = (ScoreHeadBean) items.get(position);
            ((ScoreHeadViewHolder) holder).score.setText(bean.getScore() + "");
            // Both branches set enabled state and text, because the header holder can be rebound
            // after the check-in state changes. A disabled button gets no click events, so a
            // second check-in cannot be sent from it.
            if(bean.getHasCheckin()){
                ((ScoreHeadViewHolder) holder).checkin.setEnabled(false);
                ((ScoreHeadViewHolder) holder).checkin.setText("已签到");
            }else{
                ((ScoreHeadViewHolder) holder).checkin.setEnabled(true);
                ((ScoreHeadViewHolder) holder).checkin.setText("签到");
            }
        }else if(holder instanceof ScoreItemViewHolder){
            ScoreBean bean = (ScoreBean) items.get(position);
            ((ScoreItemViewHolder) holder).name.setText(bean.getRule());
            // Only positive values get a plus sign: 5 shows "+5", -3 shows "-3" and 0 shows "0".
            int score = bean.getPointsValues();
            if(score > 0){
                ((ScoreItemViewHolder) holder).score.setText("+" + score);
            }else{
                ((ScoreItemViewHolder) holder).score.setText(score + "");
            }
            ((ScoreItemViewHolder) holder).time.setText(bean.getIssueTime());
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for position 0: points balance and check-in button.
     */
    class ScoreHeadViewHolder extends RecyclerView.ViewHolder{

        TextView score;
        TextView checkin;

        public ScoreHeadViewHolder(View view) {
            super(view);
            score = (TextView) view.findViewById(R.id.score);
            checkin = (TextView) view.findViewById(R.id.checkin);
        }
    }


    /**
     * Holder for history rows: rule text, signed points and issue time.
     */
    class ScoreItemViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView score;
        TextView time;

        public ScoreItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            score = (TextView) view.findViewById(R.id.score);
            time = (TextView) view.findViewById(R.id.time);

        }
    }
}
