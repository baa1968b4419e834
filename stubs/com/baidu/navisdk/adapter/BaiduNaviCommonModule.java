/* Stand-in for the Baidu navigation SDK's guide module: its view draws nothing; back ends the guide. */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

public class BaiduNaviCommonModule {
    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        // The view is an empty FrameLayout that draws nothing, not the SDK's guidance screen.
        view = new FrameLayout(activity);
    }

    public View getView() {
        return view;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed(boolean fromUser) {
        listener.onNaviGuideEnd();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
