/*
 * Long-click handler that CommentCallback passes to CommentAdapter; onPairChanged ignores both
 * values and does nothing.
 */
package com.landevel.taotao;

import com.landevel.listener.IntPairListener;

class CommentItemLongClickListener implements IntPairListener {

    final CommentCallback commentCallback;

    CommentItemLongClickListener(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    public void onPairChanged(int left, int right) {

    }
}
