/*
 * Closes BNDemoGuideActivity when the navigation SDK reports that route guidance has ended. Every
 * other navigation action is ignored.
 */
package com.landevel.taotao;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class NaviGuideListener implements BNRouteGuideManager.OnNavigationListener {

    final BNDemoGuideActivity activity;

    NaviGuideListener(BNDemoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNaviGuideEnd() {
        activity.finish();
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
    }
}
