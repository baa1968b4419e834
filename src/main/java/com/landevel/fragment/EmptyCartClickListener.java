package com.landevel.fragment;

import android.view.View;

/**
 * Retry action for the state views: shows loading, then reloads.
 */
class EmptyCartClickListener implements View.OnClickListener {
    final CartFragment fragment;
    EmptyCartClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stateView.showLoading();
        fragment.loadCart();
    }
}
