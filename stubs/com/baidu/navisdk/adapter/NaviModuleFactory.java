/* Stand-in for the Baidu navigation SDK: hands out the guide module. */
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {
    private static final NaviModuleFactory INSTANCE = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return INSTANCE;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity, int callbackType,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        // moduleType is ignored here; the SDK uses it to choose which module to build.
        return new BaiduNaviCommonModule(activity, listener);
    }
}
