/*
 * Starts driving navigation to a fixed point in an installed map app, chosen by the integer it is
 * invoked with. Choice 0 converts the point to BD09 and opens com.baidu.BaiduMap. Any other choice
 * converts it to GCJ02 and opens com.autonavi.minimap. Each app is opened through an intent URI
 * carrying the point and the encoded POI name. If the app is missing or cannot be started, a toast
 * reports the failure, and the call returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

public final class MapNavigationAction implements Function1 {
    public final double lat;
    public final double lon;
    public final CoordType coordType;
    public final BaseActivity context;
    public final String poiName;

    @Override
    public final Object invoke(Object arg) {
        // A null or non-Integer argument throws here, outside the try blocks.
        int which = (Integer) arg;
        if (which == 0) {
            double[] converted = CoordUtils.convert(this.lat, this.lon, this.coordType, CoordType.BD09);
            // CoordUtils returns longitude first, then latitude.
            double lon = converted[0];
            double lat = converted[1];
            BaseActivity ctx = this.context;

            try {
                // Throws NameNotFoundException if the app is not installed, which skips the launch
                // and lands in the toast.
                ctx.getPackageManager().getPackageInfo("com.baidu.BaiduMap", 1);
                // This URI lists latitude before longitude, as latlng:lat,lon.
                String url = "intent://map/direction?destination=latlng:" + lat + ',' + lon + "|name:" + Uri.encode(this.poiName) + "&coord_type=bd09ll&mode=driving&src=小熊油耗#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                ctx.startActivity(Intent.getIntent(url));
            } catch (Exception e) {
                ctx.showToast("打开百度地图导航失败！");
            }
        } else {
            double[] converted = CoordUtils.convert(this.lat, this.lon, this.coordType, CoordType.GCJ02);
            double lon = converted[0];
            double lat = converted[1];
            BaseActivity ctx = this.context;

            try {
                ctx.getPackageManager().getPackageInfo("com.autonavi.minimap", 1);
                String url = "androidamap://navi?sourceApplication=小熊油耗&poiname=" + Uri.encode(this.poiName) + "&lat=" + lat + "&lon=" + lon + "&dev=0";
                ctx.startActivity(Intent.getIntent(url));
            } catch (Exception e) {
                ctx.showToast("打开高德地图导航失败！");
            }
        }

        return kotlin.Unit.INSTANCE;
    }

    public MapNavigationAction(double lat, double lon, CoordType coordType, BaseActivity context, String poiName) {
        this.lat = lat;
        this.lon = lon;
        this.coordType = coordType;
        this.context = context;
        this.poiName = poiName;
    }
}
