/*
 * Stand-in for the Baidu map SDK's map: draws nothing; keeps the overlays, the user's position
 * and the centre the app sets, and calls the app's listeners when MapView is tapped (one pixel is
 * 0.00001 degree from the centre; a tap within 40 pixels of a marker is a tap on that marker).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final double DEGREES_PER_PIXEL = 0.00001;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    final List<Overlay> overlays = new ArrayList<>();
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    LatLng center = new LatLng(0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    void tap(float dx, float dy) {
        LatLng point = new LatLng(center.latitude - dy * DEGREES_PER_PIXEL, center.longitude + dx * DEGREES_PER_PIXEL);
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay instanceof Marker && markerClickListener != null) {
                LatLng position = ((Marker) overlay).getPosition();
                double distance = Math.hypot(position.latitude - point.latitude, position.longitude - point.longitude);
                if (distance < 40 * DEGREES_PER_PIXEL && markerClickListener.onMarkerClick((Marker) overlay)) {
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }
}
