/*
 * Shows categories as rows of a square network picture and a name, all using the single view type
 * 0. A tap on any row reaches the ViewClickListener given to the constructor through
 * CategoryClickListener. The listener receives only the clicked view, not a position.
 */
package com.landevel.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.Category;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;
import com.landevel.view.facebook.SquareImageView;

import java.util.ArrayList;
import com.landevel.network.RestClient;

/**
 * 三级分类列表适配器
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so CategoryClickListener can reach it.
     */
    ViewClickListener listener;
    private ArrayList<Category> categories;

    public CategoryAdapter(ArrayList<Category> categories, ViewClickListener listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        //目前只有一种类型的view
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Always true, since getItemViewType returns only 0, so the returned holder is never null.
        if (viewType == 0) {
            // Inflating without a parent drops the XML root's layout params, so the next line sets
            // full width and content height instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thi_category, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setOnClickListener(new CategoryClickListener(this));
            holder = new CategoryViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryViewHolder) {
            // The image URI is picHost + "files/" + the category's picture path, e.g. "c.png"
            // gives picHost + "files/c.png".
            Category category = categories.get(position);
            //使用Fresco加载网络图片
            Uri uri = Uri.parse(RestClient.picHost + "files/" + category.getPicPath());
            ((CategoryViewHolder) holder).icon.setImageURI(uri);
            ((CategoryViewHolder) holder).name.setText(category.getCategoryName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, e.g. null gives 0 rows instead of an exception.
        return categories == null ? 0 : categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        SquareImageView icon;
        TextView name;

        public CategoryViewHolder(View view) {
            super(view);
            icon = (SquareImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

}
