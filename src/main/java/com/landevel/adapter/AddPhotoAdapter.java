/*
 * Lists picked photo Uris as square image tiles in a RecyclerView with one view type. Each tile
 * view is given an AddPhotoClickListener built with this adapter. The ViewClickListener is kept
 * package-visible so that listener class can reach it.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.landevel.view.facebook.SquareImageView;

import java.util.ArrayList;

public class AddPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<Uri> uris;
    /**
     * Package-visible for the click listener class created in onCreateViewHolder.
     */
    ViewClickListener listener;

    public AddPhotoAdapter(ArrayList<Uri> uris, ViewClickListener listener) {
        this.uris = uris;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so a Uri added to it shows only after this adapter is notified.
        return uris.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses type 0, the only type onCreateViewHolder builds a holder for.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter creates only this holder class, so every holder it makes passes the check.
        if(holder instanceof AddPhotoViewHolder){
            Uri uri = uris.get(position);
            ((AddPhotoViewHolder) holder).photo.setImageURI(uri);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_item,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // Attached once per created view. The same listener stays on the view when the holder
            // is recycled for another position.
            view.setOnClickListener(new AddPhotoClickListener(this));
            holder = new AddPhotoViewHolder(view);
        }
        return holder;
    }

    class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        SquareImageView photo;

        public AddPhotoViewHolder(View view) {
            super(view);
            photo = (SquareImageView) view.findViewById(R.id.icon);
        }
    }
}
