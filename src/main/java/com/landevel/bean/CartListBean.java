/*
 * Parcelable cart line whose quantity, goods, picture and tick state can be changed in place
 * through setters. writeToParcel and the Parcel constructor handle the five fields in one shared
 * order, with the goods nested as its own Parcelable, and CREATOR rebuilds lines from that stream.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cart line: cart id, goods, quantity, picture paths and whether it is ticked for checkout.
 */
public class CartListBean implements Parcelable {

    private int cartId;
    private int num;
    private CommodityBean goods;
    private String picPath;
    private boolean selected;

    public int getCartId() {
        return cartId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CommodityBean getGoods() {
        return goods;
    }

    public void setGoods(CommodityBean goods) {
        this.goods = goods;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads: cartId, num, goods, picPath, selected.
        dest.writeInt(this.cartId);
        dest.writeInt(this.num);
        // The goods is written as a nested Parcelable; a null goods is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.goods, flags);
        dest.writeString(this.picPath);
        // The flag takes one byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public CartListBean() {
    }

    protected CartListBean(Parcel in) {
        this.cartId = in.readInt();
        this.num = in.readInt();
        // CommodityBean's class loader is needed to find the nested goods class.
        this.goods = in.readParcelable(CommodityBean.class.getClassLoader());
        this.picPath = in.readString();
        // Any nonzero byte reads as true.
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CartListBean> CREATOR = new Parcelable.Creator<CartListBean>() {
        @Override
        public CartListBean createFromParcel(Parcel source) {
            return new CartListBean(source);
        }

        @Override
        public CartListBean[] newArray(int size) {
            return new CartListBean[size];
        }
    };
}
