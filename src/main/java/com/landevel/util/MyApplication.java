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
    private int selectedPosition = -1;
    private CutBean cutBean;
    private String token;
    private String cityCode;
    private String areaName;
    private String street;
    private String phone;
    private String remark;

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

    SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean isFirstRun() {
        return preferences.getBoolean("firstRun", true);
    }

    public void setFirstRun(boolean firstRun) {
        preferences.edit().putBoolean("firstRun", firstRun).apply();
    }

    public void clearUserInfo() {
        preferences.edit().remove("user").apply();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getShopId() {
        return selectedPosition;
    }

    public CutBean getCutBean() {
        return cutBean;
    }

    public void setCutBean(CutBean cutBean) {
        this.cutBean = cutBean;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
