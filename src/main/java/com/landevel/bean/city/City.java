package com.landevel.bean.city;

/**
 * A city for the city picker: its name and the upper-case first letter of its pinyin.
 */
public class City {

    private String name;
    private String firstLetter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
