// Stand-in for the Baidu location SDK's LocationClient (not served): start() and requestLocation()
// hand the listeners the newest last-known fix of the device's own location providers (android
// LocationManager) as a network fix, or a fix of type 0 (failure) when there is none; like the SDK,
// they call back later (posted to the main looper), not inside start().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        new Handler(Looper.getMainLooper()).post(this::deliver);
        return 0;
    }

    private void deliver() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                for (String provider : lm.getProviders(true)) {
                    Location l = lm.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        BDLocation loc = new BDLocation();
        if (best != null) {
            loc.setLatitude(best.getLatitude());
            loc.setLongitude(best.getLongitude());
            loc.setRadius(best.getAccuracy());
            loc.setLocType(BDLocation.TypeNetWorkLocation);
        }
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            if (started) {
                l.onReceiveLocation(loc);
            }
        }
    }
}
