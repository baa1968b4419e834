/*
 * Opens a ShopInfoPopup at the bottom of the map for a tapped store marker. It uses the store at
 * the marker's "pos" index and the activity's longitude and latitude.
 */
package com.landevel.taotao;

import android.view.Gravity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.landevel.view.map.ShopInfoPopup;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapActivity activity;

    MarkerClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The address marker of the address-pick mode carries no store.
        if (marker.getExtraInfo() == null) {
            // Returning false leaves the tap unhandled; true below marks a store tap as consumed.
            return false;
        }
        // "pos" is the store's index in stores as set when the markers were added, so the list
        // must be unchanged since then.
        activity.infoWindow = new ShopInfoPopup(activity, activity.stores.get(marker.getExtraInfo().getInt("pos")),
                activity.longitude, activity.latitude);
        activity.infoWindow.showAtLocation(activity.mapView, Gravity.BOTTOM, 0, 0);
        return true;
    }
}
