/*
 * Handles the index picked in the map chooser: index 0 converts the destination to Baidu
 * coordinates and opens Baidu Maps, and any other index opens Gaode Maps with the raw coordinates.
 * A failed launch shows a toast.
 */
package com.calvomex.lorlalia.app.station_pay.details

import map.CoordinateConverter
import map.MapNavigator

class MapChooserCallback(
        private val endLng: Double,
        private val endLat: Double,
        private val activity: TuanyouPayActivity,
        private val title: String,
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        if (p1 == 0) {     // 百度坐标系
            // The converter takes longitude first, while both navigator calls take latitude first.
            val (lng, lat) = CoordinateConverter.convertToBaidu(endLng, endLat)
            val b = MapNavigator.openBaiduMap(activity, lat, lng, title)
            if (!b) {
                activity.showToast("打开百度地图导航失败！")
            }
        } else if (!MapNavigator.openGaodeMap(activity, endLat, endLng, title)) {
            activity.showToast("打开高德地图导航失败！")
        }
    }
}
