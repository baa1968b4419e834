/*
 * Click listener for photo views that hands each click to the adapter's listener, read at click
 * time so a replaced listener takes effect.
 */
package com.landevel.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {

    final AddPhotoAdapter adapter;

    AddPhotoClickListener(AddPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards the clicked view as is.
     */
    public void onClick(View v) {
        adapter.listener.onViewClick(v);
    }
}
