/*
 * Retry handler for the home loading view. Without a location it only restarts locating. With a
 * location it checks the network, then either shows loading and locates again or shows the network
 * error.
 */
package com.landevel.fragment;

import android.view.View;

import com.landevel.util.CommonUtils;

class HomeRetryListener implements View.OnClickListener {

    final HomeFragment fragment;

    HomeRetryListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.locationReady) {
            fragment.startLocating();
            return;
        }
        if (CommonUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.loadingView.showLoading();
            fragment.startLocating();
        } else {
            fragment.loadingView.showNetworkError();
        }
    }
}
