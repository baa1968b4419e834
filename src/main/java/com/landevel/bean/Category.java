package com.landevel.bean;

/**
 * Goods category: id, name and picture path.
 */
public class Category {

    private int id;
    private String categoryName;
    private String picPath;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPicPath() {
        return picPath;
    }
}
