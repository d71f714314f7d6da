// Stand-in for the Baidu location SDK's LocationClientOption (not served): the request options,
// kept as given; the stand-in client reads none of them but the scan span.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;
    private boolean disableCache;
    private String addrType;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void disableCache(boolean disable) {
        this.disableCache = disable;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }
}
