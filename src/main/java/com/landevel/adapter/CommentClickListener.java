/*
 * Forwards a click on a remark row to the adapter's itemListener, read at click time, passing the
 * clicked view.
 */
package com.landevel.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter adapter;

    CommentClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.itemListener.onViewClick(view);
    }
}
