package com.landevel.bean;

/**
 * Home banner; its description holds the image path.
 */
public class Banner {

    private String description;

    public String getDescription() {
        return description;
    }
}
