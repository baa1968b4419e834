/*
 * Shows first-level categories, each row holding a name and a nested three-column grid of its
 * subcategories. A subcategory click goes through SecCategoryItemListener. That listener reports
 * the row position fixed at bind and the clicked child's position inside that row's grid to one
 * IntPairListener. Rows with no subcategories get no grid adapter.
 */
package com.landevel.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landevel.bean.SecCategory;
import com.landevel.listener.IntPairListener;
import com.landevel.taotao.R;
import com.landevel.view.recyclerview.GridSpacingDecoration;

import java.util.ArrayList;

public class SecCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<SecCategory> categories;
    /**
     * Used to build each row's GridLayoutManager.
     */
    private Context context;

    IntPairListener listener; // 0 一级类; 1二级类

    public SecCategoryAdapter(Context context, ArrayList<SecCategory> categories, IntPairListener listener) {
        this.context=context;
        this.categories=categories;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sec_category, null);
        // The root is inflated with no parent and so has no layout params; full width and content
        // height are set here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SecCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (! (holder instanceof SecCategoryViewHolder)) return;

        // position must be in range. The list is read by reference, not copied.
        SecCategory item = categories.get(position);
        (((SecCategoryViewHolder) holder).nameView).setText(item.getCategoryName());

        // Rows with no subcategories empty the grid, so a reused holder drops an earlier bind's.
        if (item.getCategory()==null || item.getCategory().size()==0) {
            ((SecCategoryViewHolder) holder).recyclerView.setAdapter(null);
            return;
        }

        // A new CategoryAdapter and listener are built on every bind. The listener keeps this
        // holder so it can ask this row's own grid for the clicked child's position.
        CategoryAdapter categoryAdapter = new CategoryAdapter(
                item.getCategory(), new SecCategoryItemListener(this, holder, position)
        );
        ((SecCategoryViewHolder) holder).recyclerView.setAdapter(categoryAdapter);
        ((SecCategoryViewHolder) holder).recyclerView.setHasFixedSize(true);
        // Three columns, the same span count passed to the spacing decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        ((SecCategoryViewHolder) holder).recyclerView.setLayoutManager(layoutManager);

        //grid分割
        ((SecCategoryViewHolder) holder).recyclerView.addItemDecoration(new GridSpacingDecoration(3, 0, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return categories==null?0:categories.size();
    }

    /**
     * Holds the name text and the nested grid; the grid's adapter and layout manager are set on
     * each bind.
     */
    class SecCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RecyclerView recyclerView;

        public SecCategoryViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.name);
            recyclerView=(RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
