package com.calvomex.lorlalia.location;

import com.baidu.location.BDLocation;

/** Hears the outcome of one location request (DataSyncer). */
public interface LocationListener {
    void onLocationReceived(BDLocation location);

    void onLocationFailed();
}
