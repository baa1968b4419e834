/*
 * Switches the selected top-level category when a tab row is clicked, then requests that
 * category's sub-categories.
 */
package com.landevel.fragment;

import android.view.View;

import com.landevel.listener.ViewClickListener;

class CategoryClickListener implements ViewClickListener {

    final CategoryFragment fragment;

    CategoryClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        // Clicks are ignored while a sub-category request is pending, so no second request starts
        // before the first one is answered.
        if (fragment.loading) {
            return;
        }
        int pos = fragment.categoryList.getChildAdapterPosition(view);
        // Clicking the row that is already selected does nothing.
        if (pos != fragment.categoryAdapter.getSelectedPosition()) {
            fragment.categoryAdapter.setSelectedPosition(pos);

            fragment.selectedCategoryId = fragment.categories.get(pos).getId();
            fragment.loadSubCategories();
        }
    }
}
