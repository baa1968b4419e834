/*
 * Stand-in for the Baidu search SDK's GeoCoder: answers on the main looper. An address is found
 * at the location setting's point (taotao.lon, taotao.lat, as the location stand-in); a point's
 * address is taotao.city (default 杭州市), 西湖区, 文三路, 100号.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.location = new LatLng(Double.parseDouble(System.getProperty("taotao.lat", "30.2785")),
                Double.parseDouble(System.getProperty("taotao.lon", "120.1425")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.addressDetail.city = System.getProperty("taotao.city", "杭州市");
        result.addressDetail.district = "西湖区";
        result.addressDetail.street = "文三路";
        result.addressDetail.streetNumber = "100号";
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
