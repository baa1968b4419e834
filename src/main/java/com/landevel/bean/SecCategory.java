/*
 * Named category group holding its sub-categories; getCategory returns the stored list itself,
 * which is null when unset.
 */
package com.landevel.bean;

import java.util.ArrayList;

/**
 * Category group with its sub-categories.
 */
public class SecCategory {

    private String categoryName;
    private ArrayList<Category> category;

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Category> getCategory() {
        return category;
    }
}
