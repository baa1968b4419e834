/*
 * Retry control of the sub-category failure panel; it reruns the request for the currently
 * selected category.
 */
package com.landevel.fragment;

import android.view.View;

class FailureRetryListener implements View.OnClickListener {

    final CategoryFragment fragment;

    FailureRetryListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSubCategories();
    }
}
