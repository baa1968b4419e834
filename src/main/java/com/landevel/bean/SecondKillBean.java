/*
 * Holds a time window given as begin and end strings, an int id and a list of discounted goods
 * entries. Gson fills it from a NetworkService response, and it is passed between Android
 * components through a Parcel. writeToParcel and the protected Parcel constructor flatten and
 * rebuild the object, and each list element goes through DiscountGoodsEntity's own writeToParcel
 * and CREATOR. In both classes the read order must match the write order, field for field.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SecondKillBean implements Parcelable {

	private String beginTime;
	private String endTime;
	private int timeId;
	/**
	 * Null when never set; after a Parcel round trip it is never null, because the Parcel
	 * constructor always creates a list and readList leaves it empty for a list written as null.
	 */
	private List<DiscountGoodsEntity> discountGoods;

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getTimeId() {
		return timeId;
	}

	public void setTimeId(int timeId) {
		this.timeId = timeId;
	}

	public List<DiscountGoodsEntity> getDiscountGoods() {
		return discountGoods;
	}

	public void setDiscountGoods(List<DiscountGoodsEntity> discountGoods) {
		this.discountGoods = discountGoods;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A new field must be written here and read in the Parcel constructor at the same
		// position, or every later value is read from the wrong bytes.
		dest.writeString(this.beginTime);
		dest.writeString(this.endTime);
		dest.writeInt(this.timeId);
		// writeList stores each element together with its class name, so reading needs a class
		// loader that can find DiscountGoodsEntity.
		dest.writeList(this.discountGoods);
	}

	public SecondKillBean() {
	}

	protected SecondKillBean(Parcel in) {
		this.beginTime = in.readString();
		this.endTime = in.readString();
		this.timeId = in.readInt();
		// readList appends into a list it is given rather than returning one, so a fresh list must
		// be in place first.
		this.discountGoods = new ArrayList<DiscountGoodsEntity>();
		in.readList(this.discountGoods, DiscountGoodsEntity.class.getClassLoader());
	}

	/**
	 * Android finds this static field by the name CREATOR when unparcelling; newArray supplies
	 * typed arrays for array reads.
	 */
	public static final Creator<SecondKillBean> CREATOR = new Creator<SecondKillBean>() {
		@Override
		public SecondKillBean createFromParcel(Parcel source) {
			return new SecondKillBean(source);
		}

		@Override
		public SecondKillBean[] newArray(int size) {
			return new SecondKillBean[size];
		}
	};

	/**
	 * One discounted goods entry. Apart from the embedded CommodityBean, its fields and their
	 * parcel order match TimeLimitBean.
	 */
	public static class DiscountGoodsEntity implements Parcelable {
		private int dicountType;
		private double discountValue;
		private CommodityBean goods;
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

		public CommodityBean getGoods() {
			return goods;
		}

		public void setGoods(CommodityBean goods) {
			this.goods = goods;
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
			dest.writeInt(this.dicountType);
			dest.writeDouble(this.discountValue);
			// Records the CommodityBean's class name before its contents, or a null marker when
			// goods is null; for that marker, readParcelable below gives back null.
			dest.writeParcelable(this.goods, flags);
			dest.writeInt(this.goodsId);
			dest.writeString(this.goodsImage);
			dest.writeString(this.goodsName);
			dest.writeInt(this.purcharseQuota);
			dest.writeInt(this.saleCounts);
			dest.writeInt(this.saleQuota);
		}

		public DiscountGoodsEntity() {
		}

		protected DiscountGoodsEntity(Parcel in) {
			this.dicountType = in.readInt();
			this.discountValue = in.readDouble();
			this.goods = in.readParcelable(CommodityBean.class.getClassLoader());
			this.goodsId = in.readInt();
			this.goodsImage = in.readString();
			this.goodsName = in.readString();
			this.purcharseQuota = in.readInt();
			this.saleCounts = in.readInt();
			this.saleQuota = in.readInt();
		}

		public static final Creator<DiscountGoodsEntity> CREATOR = new Creator<DiscountGoodsEntity>() {
			@Override
			public DiscountGoodsEntity createFromParcel(Parcel source) {
				return new DiscountGoodsEntity(source);
			}

			@Override
			public DiscountGoodsEntity[] newArray(int size) {
				return new DiscountGoodsEntity[size];
			}
		};
	}
}
