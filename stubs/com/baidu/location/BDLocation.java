/* Stand-in for the Baidu location SDK: one fix. */
package com.baidu.location;

public class BDLocation {
    double longitude;
    double latitude;
    String city;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always 10 here, unlike the real SDK, which gives each fix's accuracy radius.
     */
    public float getRadius() {
        return 10f;
    }

    public float getDirection() {
        return 0f;
    }
}
