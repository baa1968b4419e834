package com.landevel.bean;

/**
 * Home page message: a title and its text.
 */
public class HomeMsg {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
