/*
 * Retry action for the state view: it shows the loading state, then calls loadCart again.
 */
package com.landevel.fragment;

import android.view.View;

class CartRetryListener implements View.OnClickListener {
    final CartFragment fragment;
    CartRetryListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stateView.showLoading();
        fragment.loadCart();
    }
}
