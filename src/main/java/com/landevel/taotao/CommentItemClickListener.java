/*
 * Click handler that CommentCallback passes to CommentAdapter; onViewClick has an empty body, so
 * tapping a comment does nothing.
 */
package com.landevel.taotao;

import android.view.View;

import com.landevel.listener.ViewClickListener;

class CommentItemClickListener implements ViewClickListener {

    final CommentCallback commentCallback;

    CommentItemClickListener(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    public void onViewClick(View view) {

    }
}
