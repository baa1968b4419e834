/*
 * Takes clicks on the photos in CommentAdapter's photo grids and ignores every one of them.
 */
package com.landevel.adapter;

import android.view.View;

import com.landevel.listener.ViewClickListener;

class EmptyItemClickListener implements ViewClickListener {
    final CommentAdapter adapter;

    EmptyItemClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewClick(View view) {
        // Clicks on comment photos are ignored
    }
}
