/*
 * Holds one goods record as plain fields with getters and setters, and flattens it into an Android
 * Parcel so it can move between components, for example inside an Intent extra. writeToParcel and
 * the Parcel constructor form a pair: each field is written and read back in the same fixed order,
 * with the int, String, double and boxed Boolean calls matched one to one. CREATOR is the hook the
 * platform calls to rebuild single instances and arrays. A new field is carried across only if it
 * is added at the same position in both methods.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommodityBean implements Parcelable {

    private int id;
    /**
     * Starts as an empty string, while the other String fields start null. After a parcel round
     * trip it holds whatever was written, which is null if setUrl(null) was called before writing.
     */
    private String url = "";
    private String desc;
    private int isNew;
    private int isPromotion;
    private int isHot;
    private int goodsid;
    private String type;
    private String brand;//品牌
    private String goodsName;
    private String goodsAlias;
    private String placeOrigin;
    /**
     * instalCount and instalAmount start at zero, the same as the int and double defaults.
     * instalAmount is the only double field, so it is the only one carried with writeDouble and
     * readDouble.
     */
    private int instalCount = 0;
    private double instalAmount = 0.0;
    /**
     * All three prices are kept as text, so nothing here parses or rounds them. Code that does
     * arithmetic on them has to parse them itself.
     */
    private String marketPrice;
    private String shopPrice;
    private String promotionPrice;
    private int points;

    private int saleCount;
    private String description;
    private int currentStock;
    /**
     * Set to 0 explicitly, like isFullDelivery. The other int flags start at the same value
     * through the Java default.
     */
    private int isLimitedActivity = 0;
    private int isFullDelivery = 0;
    private String activityTime;
    private int limitNum;
    private int rate;
    private int num;
    private int remarkNum;
    private String picture;
    /**
     * Boxed Boolean that starts false but accepts null through the setter. It is carried with
     * writeValue, which also handles null.
     */
    private Boolean hasCollect = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsAlias() {
        return goodsAlias;
    }

    public void setGoodsAlias(String goodsAlias) {
        this.goodsAlias = goodsAlias;
    }

    public String getPlaceOrigin() {
        return placeOrigin;
    }

    public void setPlaceOrigin(String placeOrigin) {
        this.placeOrigin = placeOrigin;
    }

    public int getInstalCount() {
        return instalCount;
    }

    public void setInstalCount(int instalCount) {
        this.instalCount = instalCount;
    }

    public double getInstalAmount() {
        return instalAmount;
    }

    public void setInstalAmount(double instalAmount) {
        this.instalAmount = instalAmount;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public int getIsLimitedActivity() {
        return isLimitedActivity;
    }

    public void setIsLimitedActivity(int isLimitedActivity) {
        this.isLimitedActivity = isLimitedActivity;
    }

    public int getIsFullDelivery() {
        return isFullDelivery;
    }

    public void setIsFullDelivery(int isFullDelivery) {
        this.isFullDelivery = isFullDelivery;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRemarkNum() {
        return remarkNum;
    }

    public void setRemarkNum(int remarkNum) {
        this.remarkNum = remarkNum;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Returns the boxed value. Unboxing it into a boolean throws NullPointerException if
     * setHasCollect(null) was called.
     */
    public Boolean getHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(Boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CommodityBean(Parcel), because a
        // Parcel stores no field names. Swapping two writes of the same type silently exchanges
        // their values. Swapping two writes of different types misreads that field and every field
        // after it.
        dest.writeInt(this.id);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeInt(this.isNew);
        dest.writeInt(this.isPromotion);
        dest.writeInt(this.isHot);
        dest.writeInt(this.goodsid);
        dest.writeString(this.type);
        dest.writeString(this.brand);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsAlias);
        dest.writeString(this.placeOrigin);
        dest.writeInt(this.instalCount);
        // The one double in the sequence. Its reader must be readDouble at the same position.
        dest.writeDouble(this.instalAmount);
        dest.writeString(this.marketPrice);
        dest.writeString(this.shopPrice);
        dest.writeString(this.promotionPrice);
        dest.writeInt(this.points);
        dest.writeInt(this.saleCount);
        dest.writeString(this.description);
        dest.writeInt(this.currentStock);
        dest.writeInt(this.isLimitedActivity);
        dest.writeInt(this.isFullDelivery);
        dest.writeString(this.activityTime);
        dest.writeInt(this.limitNum);
        dest.writeInt(this.rate);
        dest.writeInt(this.num);
        dest.writeInt(this.remarkNum);
        dest.writeString(this.picture);
        // writeValue stores a type tag before the value, so null, true and false all survive the
        // round trip. The constructor reads it with readValue.
        dest.writeValue(this.hasCollect);
    }

    public CommodityBean() {
    }

    /**
     * Rebuilds a bean by reading fields in exactly the order writeToParcel wrote them. Field
     * initialisers such as url = "" and hasCollect = false are overwritten by what the parcel
     * holds.
     */
    protected CommodityBean(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
        this.desc = in.readString();
        this.isNew = in.readInt();
        this.isPromotion = in.readInt();
        this.isHot = in.readInt();
        this.goodsid = in.readInt();
        this.type = in.readString();
        this.brand = in.readString();
        this.goodsName = in.readString();
        this.goodsAlias = in.readString();
        this.placeOrigin = in.readString();
        this.instalCount = in.readInt();
        this.instalAmount = in.readDouble();
        this.marketPrice = in.readString();
        this.shopPrice = in.readString();
        this.promotionPrice = in.readString();
        this.points = in.readInt();
        this.saleCount = in.readInt();
        this.description = in.readString();
        this.currentStock = in.readInt();
        this.isLimitedActivity = in.readInt();
        this.isFullDelivery = in.readInt();
        this.activityTime = in.readString();
        this.limitNum = in.readInt();
        this.rate = in.readInt();
        this.num = in.readInt();
        this.remarkNum = in.readInt();
        this.picture = in.readString();
        // readValue returns Object, so the cast is needed. The class loader passed in is used to
        // resolve the stored value's type.
        this.hasCollect = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * The platform looks up this public static field named CREATOR to unmarshal CommodityBean
     * objects, for example when a parcelable extra is read back.
     */
    public static final Parcelable.Creator<CommodityBean> CREATOR = new Parcelable.Creator<CommodityBean>() {
        @Override
        public CommodityBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the parcel must have been written by
            // writeToParcel of this same class.
            return new CommodityBean(source);
        }

        @Override
        public CommodityBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null. The platform fills
            // the slots while reading typed arrays.
            return new CommodityBean[size];
        }
    };
}
