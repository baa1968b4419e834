package com.landevel.bean;

/**
 * One entry of the user's collection, wrapping the collected goods.
 */
public class MyCollectBean {

    private CommodityBean goodsBean;

    public CommodityBean getGoodsBean() {
        return goodsBean;
    }
}
