// Stand-in for the old Baidu map search SDK's MKPoiInfo (not served): a place with plain fields;
// no search fills one, the app's own stations set them.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {
    public String name;
    public String city;
    public String address;
    public int ePoiType;
    public String phoneNum;
    public String postCode;
    public GeoPoint pt;
}
