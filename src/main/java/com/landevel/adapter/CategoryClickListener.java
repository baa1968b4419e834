/*
 * Forwards a click on a category row to the owning CategoryAdapter's listener, passing the clicked
 * view itself.
 */
package com.landevel.adapter;

import android.view.View;

class CategoryClickListener implements View.OnClickListener{
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onViewClick(view);
    }
}
