/*
 * Forwards a click on a category tab row to the CategoryTabAdapter's listener, passing the clicked
 * view unchanged.
 */
package com.landevel.adapter;

import android.view.View;

class TabClickListener implements View.OnClickListener{
    final CategoryTabAdapter adapter;

    TabClickListener(CategoryTabAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onViewClick(view);
    }
}
