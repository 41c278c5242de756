// Stand-in for com.baidu.location.BDAbstractLocationListener of the Baidu location SDK: what a
// LocationClient reports its results to.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
