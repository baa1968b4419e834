/*
 * Holds one discounted goods entry: discount type and value, goods id, image, name and three int
 * quota or count fields. Gson fills it from JSON, and it is carried between components through a
 * Parcel. It has the same fields as SecondKillBean.DiscountGoodsEntity without the embedded
 * CommodityBean, so its parcel layout is only primitives and strings.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeLimitBean implements Parcelable {

	private int dicountType;
	private double discountValue;
	private int goodsId;
	private String goodsImage;
	private String goodsName;
	private int purcharseQuota;
	private int saleCounts;
	private int saleQuota;

	public int getDicountType() {
		return dicountType;
	}

	public void setDicountType(int dicountType) {
		this.dicountType = dicountType;
	}

	public double getDiscountValue() {
		return discountValue;
	}

	public void setDiscountValue(double discountValue) {
		this.discountValue = discountValue;
	}

	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getPurcharseQuota() {
		return purcharseQuota;
	}

	public void setPurcharseQuota(int purcharseQuota) {
		this.purcharseQuota = purcharseQuota;
	}

	public int getSaleCounts() {
		return saleCounts;
	}

	public void setSaleCounts(int saleCounts) {
		this.saleCounts = saleCounts;
	}

	public int getSaleQuota() {
		return saleQuota;
	}

	public void setSaleQuota(int saleQuota) {
		this.saleQuota = saleQuota;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// These writes must match the reads in the Parcel constructor one for one. The double
		// takes eight bytes and each int four, so swapping them would shift every later read.
		dest.writeInt(this.dicountType);
		dest.writeDouble(this.discountValue);
		dest.writeInt(this.goodsId);
		dest.writeString(this.goodsImage);
		dest.writeString(this.goodsName);
		dest.writeInt(this.purcharseQuota);
		dest.writeInt(this.saleCounts);
		dest.writeInt(this.saleQuota);
	}

	public TimeLimitBean() {
	}

	/**
	 * Rebuilds the fields in write order; a string written as null by writeString comes back as
	 * null.
	 */
	protected TimeLimitBean(Parcel in) {
		this.dicountType = in.readInt();
		this.discountValue = in.readDouble();
		this.goodsId = in.readInt();
		this.goodsImage = in.readString();
		this.goodsName = in.readString();
		this.purcharseQuota = in.readInt();
		this.saleCounts = in.readInt();
		this.saleQuota = in.readInt();
	}

	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances; newArray
	 * supplies typed arrays.
	 */
	public static final Creator<TimeLimitBean> CREATOR = new Creator<TimeLimitBean>() {
		@Override
		public TimeLimitBean createFromParcel(Parcel source) {
			return new TimeLimitBean(source);
		}

		@Override
		public TimeLimitBean[] newArray(int size) {
			return new TimeLimitBean[size];
		}
	};
}
