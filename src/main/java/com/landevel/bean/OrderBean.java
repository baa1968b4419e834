/*
 * Order record with getters only, so callers can read its values but not change them. Money
 * amounts are BigDecimal and times are kept as unparsed strings. Unset fields default to 0 or
 * null, so callers check amounts and times before using them.
 */
package com.landevel.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One order with its goods, amounts, receiver and status times; orderGoodsId holds the goods list.
 */
public class OrderBean {

    private int orderid;
    private String orderSn;
    /**
     * Amounts use BigDecimal, so sums of prices keep exact decimal cents instead of binary
     * rounding.
     */
    private BigDecimal payAmount;
    private ArrayList<CommodityBean> orderGoodsId;
    /**
     * orderStatus is a bare int, and the class defines no named constants for its values.
     */
    private int orderStatus;
    private String shopName;
    private String receiveMan;
    private String receivePhone;
    private String receiveAddr;
    /**
     * pointsValue is an int count, while pointsAmount holds a money amount as a BigDecimal.
     */
    private int pointsValue;
    private BigDecimal pointsAmount;
    private BigDecimal fullCutAmount;
    private BigDecimal couponAmount;
    /**
     * The time fields stay strings; nothing here parses or formats them.
     */
    private String orderTime;
    private String payTime;
    private String deliveryTime;
    private String receiveTime;
    private String bookingTime;

    public int getOrderid() {
        return orderid;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public ArrayList<CommodityBean> getOrderGoodsId() {
        return orderGoodsId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public String getReceiveMan() {
        return receiveMan;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public int getPointsValue() {
        return pointsValue;
    }

    public BigDecimal getPointsAmount() {
        return pointsAmount;
    }

    public BigDecimal getFullCutAmount() {
        return fullCutAmount;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getBookingTime() {
        return bookingTime;
    }
}
