// Stand-in for the Baidu location SDK's BDLocationListener (not served): hears LocationClient fixes.
// The SDK's versions differ in the extra callbacks (onReceivePoi, onConnectHotSpotMessage); the
// stand-in never calls them.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onReceivePoi(BDLocation location) {
    }

    default void onConnectHotSpotMessage(String s, int i) {
    }
}
