/*
 * Sets itself as the static instance and opens the private "taotao" preferences in onCreate, which
 * runs before any activity, so getInstance and the preference helpers work from then on. The store
 * fields live only in memory and are lost when the process ends, while the user JSON and the
 * first-run flag persist.
 */
package com.landevel.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.landevel.bean.CutBean;

/**
 * The application: starts Fresco, keeps the chosen store for the session and, in
 * SharedPreferences, the signed-in user and the first-run flag.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    private SharedPreferences preferences;

    // The chosen store's id; negative while no store is known.
    private int shopId = -1;
    private CutBean cutBean;
    private String shopName;
    private String lon;
    private String lat;
    private String openTime;
    private String deliveryTime;
    private String appointmentTime;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("taotao", MODE_PRIVATE);
        Fresco.initialize(this);
    }

    /**
     * Package-private, so CommonUtils and other classes in this package reach the preferences
     * directly.
     */
    SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isFirstRun() {
        // Defaults to true until setFirstRun stores a value.
        return preferences.getBoolean("firstRun", true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean("firstRun", firstRun).apply();
    }

    public void clearUserInfo() {
        // Removing the "user" key is what CommonUtils.isLoggedIn reads as signed out.
        preferences.edit().remove("user").apply();
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public CutBean getCutBean() {
        return cutBean;
    }

    public void setCutBean(CutBean cutBean) {
        this.cutBean = cutBean;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }
}
