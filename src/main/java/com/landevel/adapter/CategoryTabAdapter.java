/*
 * Lists categories as single text rows and tracks one selected position, whose row is drawn in
 * highlight colors. Taps go through TabClickListener to the ViewClickListener with only the
 * clicked view. The adapter never changes the selection on a tap; it changes only through
 * setSelectedPosition or the public field.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.Category;
import com.landevel.listener.ViewClickListener;
import com.landevel.taotao.R;

import java.util.ArrayList;

/**
 * 分类页面分类列表的适配器
 * 选中项有文字颜色和背景色变化
 */
public class CategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private so TabClickListener can reach it.
     */
    ViewClickListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any call; writing this public field
     * directly skips the refresh that setSelectedPosition does.
     */
    public int selectedPosition = 0;
    private ArrayList<Category> categories;
    private Context context;

    public CategoryTabAdapter(Context context, ArrayList<Category> categories, ViewClickListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row so the old selection loses its colors and the new one gains them, e.g.
        // moving from 2 to 5 redraws both rows.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the XML root's layout params, so full-width,
        // content-height params are set on the next line.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new TabClickListener(this));
        return new CategoryTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CategoryTabViewHolder) {
            Category category = categories.get(position);
            ((CategoryTabViewHolder) holder).name.setText(category.getCategoryName());
            // Both branches set text color and background because holders are recycled; a holder
            // that last showed the selected row must be reset to second_text_color on white.
            if (position == selectedPosition) {
                ((CategoryTabViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.base_color));
                ((CategoryTabViewHolder) holder).name.setBackgroundResource(R.color.base_background_color);
            } else {
                ((CategoryTabViewHolder) holder).name.setTextColor(context.getResources().getColor(R.color.second_text_color));
                ((CategoryTabViewHolder) holder).name.setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return categories == null ? 0 : categories.size();
    }

    class CategoryTabViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public CategoryTabViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
        }
    }

}
