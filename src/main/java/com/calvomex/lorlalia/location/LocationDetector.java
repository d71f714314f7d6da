/*
 * Runs a periodic location client only while the stored location is stale, and keeps it running
 * until one usable fix arrives. A fix counts when its result code is accepted and it has a
 * non-empty city; province, city and district are then written through LocationSharedPreference,
 * the time flag is refreshed and the client stops. The refreshed flag keeps later detect() calls
 * from starting the client again until the stored location expires.
 */
package com.calvomex.lorlalia.location;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationDetector implements BDLocationListener {
    private final static String _TAG = LocationDetector.class.getSimpleName();


    private Context mContext;
    private LocationClient mLocationClient;

    private LocationSharedPreference mLocationSharedPref;

    // delay between two detections in minutes
    private static final int SCAN_SPAN_IN_MIN = 5;

    /**
     * Registers this object as the listener and sets the options, but does not start the client;
     * detect() does that.
     */
    public LocationDetector(Context cntx) {
        mContext = cntx;
        mLocationSharedPref = new LocationSharedPreference(mContext);

        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        // 5 min × 60 × 1000 = 300000 ms between fixes while the client runs.
        option.setScanSpan(SCAN_SPAN_IN_MIN * 60 * 1000);
        option.disableCache(false);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
    }

    public void detect() {
        // Both checks are needed: an expired location alone would restart an already running
        // client on every call.
        if (mLocationSharedPref.isExpired() && ! mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null) {
            int locType = location.getLocType();
            // location result codes accepted as a successful detection
            if ((locType == 61)
                    || (locType == 65)
                    || (locType == 161)) {

                String province = location.getProvince();
                String city = location.getCity();
                String district = location.getDistrict();

                // Only the city decides success; a null province or district is still saved, as an
                // empty string.
                if ((city != null) && city.length() != 0) {
                    mLocationSharedPref.saveProvince(province);
                    mLocationSharedPref.saveCity(city);
                    mLocationSharedPref.saveDistrict(district);
                    // Refreshing the flag makes isExpired() false for the next 24 hours, so
                    // stopping here is not undone by the next detect().
                    mLocationSharedPref.resetTimeFlag();
                    mLocationClient.stop();
                } else {
                    // The client is not stopped, so it tries again after the scan span.
                    Log.w(_TAG, "LOC C not detected: " + locType);
                }
            } else {
                Log.w(_TAG, "LD failed: " + locType);
            }
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {

    }
}
