package com.landevel.fragment;

import android.view.View;

/**
 * Retry from the no-network panel; reloads sub-categories for the selected category.
 */
class InternetRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    InternetRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSubCategories();
    }
}
