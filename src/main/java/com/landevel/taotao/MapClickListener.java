/*
 * When the user taps the map, stores the point's longitude and latitude on MapActivity. It then
 * replaces every overlay with a single marker there and starts a reverse geocode while a progress
 * dialog shows.
 */
package com.landevel.taotao;

import android.app.ProgressDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Address-pick mode: marks the tapped point, keeps it as lon/lat and asks for its address.
 */
class MapClickListener implements BaiduMap.OnMapClickListener {

    final MapActivity activity;

    MapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        activity.lon = point.longitude;
        activity.lat = point.latitude;
        // Clearing first leaves only the new marker, so earlier picks and any store markers
        // disappear.
        activity.baiduMap.clear();
        // This marker has no extraInfo, which is how MarkerClickListener tells it apart from store
        // markers.
        activity.baiduMap.addOverlay(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)));
        // ProgressDialog.show creates a new dialog on each tap; the field keeps only the latest
        // one.
        activity.progressDialog = ProgressDialog.show(activity, null, "正在获取地址...");
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }
}
