/*
 * Serializable coupon record; only haved and useable can change after creation, through their
 * setters, while id, type, denomination, end time and range are read-only.
 */
package com.landevel.bean;

import java.io.Serializable;

/**
 * One coupon: type 1 is a cash coupon, otherwise a discount over a threshold (range).
 */
public class CouponBean implements Serializable {

    private int id;
    private String haved;
    private int couponType;
    private int denomination;
    private String endTime;
    private int range;
    private boolean useable;

    public int getId() {
        return id;
    }

    public String getHaved() {
        return haved;
    }

    public void setHaved(String haved) {
        this.haved = haved;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getDenomination() {
        return denomination;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getRange() {
        return range;
    }

    public boolean getUseable() {
        return useable;
    }

    /**
     * The value is stored as given; the class itself does not compare it with endTime or range.
     */
    public void setUseable(boolean useable) {
        this.useable = useable;
    }
}
