/*
 * Shows a list of remarks, one row each, with a masked user name, a time, the remark text, a
 * five-star score and a four-column grid of photos. The adapter keeps the list it was given and
 * reads it on each bind. A row click goes through CommentClickListener to the ViewClickListener
 * passed in, while photo clicks go to EmptyItemClickListener, which ignores them. On every bind a
 * new AddPhotoAdapter and a new GridLayoutManager are set on the row's photo list, using URIs
 * built from RestClient.picHost2, the smallMouthManage/ segment and each name in the remark's
 * comma-separated picture path.
 */
package com.landevel.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landevel.bean.RemarkBean;
import com.landevel.listener.IntPairListener;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;

import java.util.ArrayList;
import com.landevel.network.RestClient;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    ViewClickListener itemListener;
    private IntPairListener positionListener;
    /**
     * Every position reports this single type, and the check in onCreateViewHolder matches only
     * this value.
     */
    private int viewType = 1;
    /**
     * Kept by reference, not copied here, so the adapter always reads the caller's current list
     * contents.
     */
    private ArrayList<RemarkBean> remarks;

    public CommentAdapter(Context context, ArrayList<RemarkBean> remarks, ViewClickListener itemListener, IntPairListener positionListener){
        this.context = context;
        this.remarks = remarks;
        this.itemListener = itemListener;
        this.positionListener = positionListener;
    }
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the field value.
        RecyclerView.ViewHolder holder = null;
        if(viewType == this.viewType){
            // Inflating with a null root drops the layout root's own size attributes, so the next
            // lines set full width and content height explicitly.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_commodity_comment, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // One listener is made per created holder, and it forwards the clicked row view, not a
            // position.
            view.setOnClickListener(new CommentClickListener(this));
            holder = new RemarkViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof RemarkViewHolder){
            RemarkBean bean = remarks.get(position);
            // Built fresh on each bind so a recycled holder never keeps the photos of an earlier
            // remark.
            ArrayList<Uri> images = new ArrayList<>();
            // The picture path must not be null, and a path with no characters yields no photos;
            // e.g. "a.jpg,b.jpg" gives two URIs ending in smallMouthManage/a.jpg and
            // smallMouthManage/b.jpg.
            if(bean.getPicPath().length() > 0) {
                String[] imageArray = bean.getPicPath().split(",");
                for(String imageUri : imageArray)
                    images.add(Uri.parse(RestClient.picHost2 + "smallMouthManage/" + imageUri));
            }
            // Photo clicks get a listener that ignores them. Further down, the user name keeps
            // characters 0 to 2 and 7 to 10 around four asterisks, so it needs at least 11
            // characters; e.g. "abcdefghijk" shows "abc****hijk".
            AddPhotoAdapter imageAdapter = new AddPhotoAdapter(images,
                    new EmptyItemClickListener(this));
            ((RemarkViewHolder) holder).photoList.setAdapter(imageAdapter);
            ((RemarkViewHolder) holder).photoList.setLayoutManager(new GridLayoutManager(context, 4));
            ((RemarkViewHolder) holder).time.setText(bean.getTime());
            ((RemarkViewHolder) holder).userName.setText(bean.getUserName().substring(0,3) + "****" + bean.getUserName().substring(7,11));
            ((RemarkViewHolder) holder).content.setText(bean.getContent());
            // A score of N sets the first N stars yellow and the rest white; e.g. 3 gives three
            // yellow and two white. A value outside 0 to 5 changes no star, so a recycled holder
            // keeps the stars from its previous bind.
            switch (bean.getScore()){
                case 0:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_white_star);
                    break;
                case 1:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_white_star);
                    break;
                case 2:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_white_star);
                    break;
                case 3:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_white_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_white_star);
                    break;
                case 4:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_white_star);
                    break;
                case 5:
                    ((RemarkViewHolder) holder).firstStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).secondStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).thirdStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).fourthStar.setImageResource(R.mipmap.ic_yellow_star);
                    ((RemarkViewHolder) holder).fifthStar.setImageResource(R.mipmap.ic_yellow_star);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return remarks == null ? 0 : remarks.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets content;
     * rate0 to rate4 map to the first through fifth star.
     */
    class RemarkViewHolder extends RecyclerView.ViewHolder {
        TextView time, userName, content;
        ImageView firstStar, secondStar, thirdStar, fourthStar, fifthStar;
        RecyclerView photoList;
        public RemarkViewHolder(View view) {
            super(view);
            time = (TextView)view.findViewById(R.id.time);
            userName = (TextView)view.findViewById(R.id.name);
            content = (TextView)view.findViewById(R.id.content);
            photoList = (RecyclerView)view.findViewById(R.id.recyclerView);
            firstStar = (ImageView)view.findViewById(R.id.rate0);
            secondStar = (ImageView)view.findViewById(R.id.rate1);
            thirdStar = (ImageView)view.findViewById(R.id.rate2);
            fourthStar = (ImageView)view.findViewById(R.id.rate3);
            fifthStar = (ImageView)view.findViewById(R.id.rate4);
        }
    }
}
