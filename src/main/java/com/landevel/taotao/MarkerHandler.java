package com.landevel.taotao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * Puts a marker on the map for each store, with its index as "pos", and centres the map on the
 * store at position if one was given.
 */
class MarkerHandler extends Handler {

    final MapActivity activity;

    MarkerHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        for (int i = 0; i < activity.stores.size(); i++) {
            LatLng point = new LatLng(activity.stores.get(i).getLat(), activity.stores.get(i).getLon());
            Bundle bundle = new Bundle();
            bundle.putInt("pos", i);
            activity.marker = (Marker) activity.baiduMap.addOverlay(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka)).extraInfo(bundle));
            if (i == activity.position) {
                activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
            }
        }
    }
}
