package com.landevel.bean;

/**
 * Latest app version; memo holds the version name.
 */
public class VersionBean {

    private String memo;

    public String getMemo() {
        return memo;
    }
}
