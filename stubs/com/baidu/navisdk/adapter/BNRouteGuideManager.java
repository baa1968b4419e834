/*
 * Stand-in for the Baidu navigation SDK's guide manager: its view draws nothing; it keeps the
 * customized layer and the end point the app sets, and a back press ends the guide
 * (onNaviGuideEnd).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

public class BNRouteGuideManager {
    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        final double longitude;
        final double latitude;
        final BNRoutePlanNode.CoordinateType coordinateType;
        final Drawable icon;
        final int alignType;

        public CustomizedLayerItem(double longitude, double latitude, BNRoutePlanNode.CoordinateType coordinateType,
                                   Drawable icon, int alignType) {
            this.longitude = longitude;
            this.latitude = latitude;
            this.coordinateType = coordinateType;
            this.icon = icon;
            this.alignType = alignType;
        }
    }

    private static final BNRouteGuideManager INSTANCE = new BNRouteGuideManager();
    private OnNavigationListener listener;
    List<CustomizedLayerItem> layerItems;
    boolean layerShown;
    BNRoutePlanNode endNode;

    public static BNRouteGuideManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gives an empty View that draws nothing; the SDK returns its guidance screen here.
     */
    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        return new View(activity);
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

    /**
     * The items are only stored; nothing draws them, unlike the SDK, which shows them on the
     * guidance map.
     */
    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
        layerItems = items;
    }

    public void showCustomizedLayer(boolean show) {
        layerShown = show;
    }

    public void resetEndNodeInNavi(BNRoutePlanNode node) {
        endNode = node;
    }
}
