/*
 * Parcelable store record that can be handed between screens in an Intent. writeToParcel and the
 * Parcel constructor go through the thirteen fields in one fixed order, with the promotion nested
 * as a CutBean parcel, and CREATOR rebuilds stores from that stream. The class has getters only,
 * so its values cannot be changed after construction.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store near the user: id, name, position, contact, opening/delivery/appointment times
 * ("start,end"), counts and its full-reduction promotion.
 */
public class NearByStore implements Parcelable {

    private int id;
    private String shopName;
    private CutBean cutBean;
    /**
     * Longitude and latitude are kept as doubles and parceled with writeDouble, so no precision is
     * lost in transfer.
     */
    private double lon;
    private double lat;
    private String openTime;
    private String deliveryTime;
    private String apointmentTime;
    private String address;
    private String telephone;
    private String picPath;
    /**
     * goodsNum and orderNum are plain counts that default to 0 when unset.
     */
    private int goodsNum;
    private int orderNum;

    public int getId() {
        return id;
    }

    public String getShopName() {
        return shopName;
    }

    public CutBean getCutBean() {
        return cutBean;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getApointmentTime() {
        return apointmentTime;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public int getOrderNum() {
        return orderNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same place in the constructor; inserting a
        // field in one list but not the other shifts every later value.
        dest.writeInt(this.id);
        dest.writeString(this.shopName);
        // The promotion goes in third; a null cutBean is written as a null marker and comes back
        // as null.
        dest.writeParcelable(this.cutBean, flags);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.openTime);
        dest.writeString(this.deliveryTime);
        dest.writeString(this.apointmentTime);
        dest.writeString(this.address);
        dest.writeString(this.telephone);
        dest.writeString(this.picPath);
        dest.writeInt(this.goodsNum);
        dest.writeInt(this.orderNum);
    }

    public NearByStore() {
    }

    protected NearByStore(Parcel in) {
        this.id = in.readInt();
        this.shopName = in.readString();
        // CutBean's class loader lets readParcelable locate the nested promotion's CREATOR.
        this.cutBean = in.readParcelable(CutBean.class.getClassLoader());
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.openTime = in.readString();
        this.deliveryTime = in.readString();
        this.apointmentTime = in.readString();
        this.address = in.readString();
        this.telephone = in.readString();
        this.picPath = in.readString();
        this.goodsNum = in.readInt();
        this.orderNum = in.readInt();
    }

    public static final Parcelable.Creator<NearByStore> CREATOR = new Parcelable.Creator<NearByStore>() {
        @Override
        public NearByStore createFromParcel(Parcel source) {
            return new NearByStore(source);
        }

        @Override
        public NearByStore[] newArray(int size) {
            return new NearByStore[size];
        }
    };
}
