/*
 * Dispatches guidance messages on the looper passed in. A refresh message redraws the activity's
 * custom layer items, a hide message turns that layer off, and a reset message replaces the
 * navigation end point with one fixed GCJ-02 node. Other message codes are ignored.
 */
package com.landevel.taotao;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

class BNDemoGuideHandler extends Handler {

    final BNDemoGuideActivity activity;

    /**
     * Messages run on the given looper's thread, so the caller decides where the activity and
     * guide manager are touched.
     */
    BNDemoGuideHandler(BNDemoGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == BNDemoGuideActivity.MSG_REFRESH)
            activity.showCustomizedLayerItems();
        else if(msg.what == BNDemoGuideActivity.MSG_HIDE)
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        else if(msg.what == BNDemoGuideActivity.MSG_RESET_NODE)
            BNRouteGuideManager.getInstance().resetEndNodeInNavi(new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02));
    }
}
