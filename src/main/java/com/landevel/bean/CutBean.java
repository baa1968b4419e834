/*
 * Parcelable promotion record, carried nested inside NearByStore's parcel. Its two BigDecimal
 * amounts go through Java serialization, and the constructor reads the three values back in the
 * order writeToParcel writes them.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A store's full-reduction promotion: spend cashLimit, save favourCash; picPath is its picture.
 */
public class CutBean implements Parcelable {

    private BigDecimal cashLimit;
    private BigDecimal favourCash;
    private String picPath;

    public BigDecimal getCashLimit() {
        return cashLimit;
    }

    public BigDecimal getFavourCash() {
        return favourCash;
    }

    public String getPicPath() {
        return picPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no BigDecimal method, so each amount is written as a Serializable object; the
        // order is cashLimit, favourCash, picPath.
        dest.writeSerializable(this.cashLimit);
        dest.writeSerializable(this.favourCash);
        dest.writeString(this.picPath);
    }

    public CutBean() {
    }

    protected CutBean(Parcel in) {
        // readSerializable returns Object, hence the casts; reading in another order would fail
        // the cast or swap the two amounts.
        this.cashLimit = (BigDecimal) in.readSerializable();
        this.favourCash = (BigDecimal) in.readSerializable();
        this.picPath = in.readString();
    }

    public static final Parcelable.Creator<CutBean> CREATOR = new Parcelable.Creator<CutBean>() {
        @Override
        public CutBean createFromParcel(Parcel source) {
            return new CutBean(source);
        }

        @Override
        public CutBean[] newArray(int size) {
            return new CutBean[size];
        }
    };
}
