/*
 * Shows an account screen in a RecyclerView as one balance header followed by transaction rows,
 * all from one mixed list. Position 0 always gets the header type and must hold an
 * AccountHeadBean. Every later position must hold an AccountBean, because binding casts each entry
 * by the holder type that its position produced. The header's charge and withdraw buttons report
 * through ChargeClickListener and WithdrawClickListener, which read this adapter's package-visible
 * listener field.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.AccountBean;
import com.landevel.bean.AccountHeadBean;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<Object> items;
    /**
     * Package-visible so the click listener classes in this package can call it. The header
     * buttons send (0, 0) for charge and (0, 1) for withdraw.
     */
    IntPairListener listener;
    private Context context;
    /**
     * View-type codes. getItemViewType produces them and onCreateViewHolder tests them, so the two
     * must agree.
     */
    private int headType = 0;
    private int itemType = 1;

    public AccountAdapter(Context context, ArrayList<Object> items, IntPairListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a header. A one-entry list shows just the balance, and an empty
        // list shows nothing.
        return position == 0 ? headType : itemType;
    }




    /**
     * @param viewType headType or itemType
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than headType or itemType.
        RecyclerView.ViewHolder holder = null;
        if(viewType == headType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account_head,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The button listeners carry no position, so they are attached once when the header
            // view is created, not on every bind.
            view.findViewById(R.id.charge).setOnClickListener(new ChargeClickListener(this));
            view.findViewById(R.id.withdraw).setOnClickListener(new WithdrawClickListener(this));
            holder = new AccountHeadViewHolder(view);
        }else if(viewType == itemType){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_account,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new AccountItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class. The casts below hold only while items follows the
        // header-then-transactions layout.
        if(holder instanceof AccountHeadViewHolder){
            AccountHeadBean bean = (AccountHeadBean) items.get(position);
            ((AccountHeadViewHolder) holder).money.setText(bean.getCurrentAmount() + "");
        }else if(holder instanceof AccountItemViewHolder){
            AccountBean bean = (AccountBean) items.get(position);
            // Type codes 1 (shopping) and 3 (withdrawal) get a dash before the amount; 2 (top-up)
            // and 4 (refund) get a plus. Any other code leaves name and amount as an earlier bind
            // of this recycled holder set them, while the time is always set.
            if(bean.getTransType().equals("1")){
                ((AccountItemViewHolder) holder).name.setText("购物");
                ((AccountItemViewHolder) holder).money.setText("— " + bean.getTransAmount());
            }else if(bean.getTransType().equals("2")){
                ((AccountItemViewHolder) holder).name.setText("充值");
                ((AccountItemViewHolder) holder).money.setText("+  " + bean.getTransAmount());
            }else if(bean.getTransType().equals("3")){
                ((AccountItemViewHolder) holder).name.setText("提现");
                ((AccountItemViewHolder) holder).money.setText("— " + bean.getTransAmount());
            }else if(bean.getTransType().equals("4")){
                ((AccountItemViewHolder) holder).name.setText("退款");
                ((AccountItemViewHolder) holder).money.setText("+  " + bean.getTransAmount());
            }
            ((AccountItemViewHolder) holder).time.setText(bean.getIssueTime());
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Holder for position 0; holds only the balance text.
     */
    class AccountHeadViewHolder extends RecyclerView.ViewHolder{

        TextView money;

        public AccountHeadViewHolder(View view) {
            super(view);
            money = (TextView) view.findViewById(R.id.money);
        }
    }


    /**
     * Holder for transaction rows: label, signed amount and issue time.
     */
    class AccountItemViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView money;
        TextView time;

        public AccountItemViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            money = (TextView) view.findViewById(R.id.money);
            time = (TextView) view.findViewById(R.id.time);

        }
    }
}
