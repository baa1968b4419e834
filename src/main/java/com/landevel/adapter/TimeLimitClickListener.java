/*
 * Forwards a click on a goods row to the TimeLimitAdapter's listener, passing the clicked view
 * itself.
 */
package com.landevel.adapter;

import android.view.View;

class TimeLimitClickListener implements View.OnClickListener{
    final TimeLimitAdapter adapter;

    TimeLimitClickListener(TimeLimitAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onViewClick(view);
    }
}
