// Stand-in for com.baidu.location.BDLocation of the Baidu location SDK: one location result.
package com.baidu.location;

public class BDLocation {
    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    /** The city found, or null when the device gave no location. */
    public String getCity() {
        return city;
    }
}
