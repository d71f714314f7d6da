// Stand-in for the Baidu map search SDK's PoiInfo (not served): a place found by a search, with
// plain fields; the search stand-in finds nothing, so none is built from a real search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String city;
    public String address;
    public String phoneNum;
    public String postCode;
    public LatLng location;
}
