/*
 * Retry handler for the top-level category error state; it reruns the category request, which
 * checks connectivity again first.
 */
package com.landevel.fragment;

import android.view.View;

class CategoryRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    CategoryRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadCategories();
    }

}
