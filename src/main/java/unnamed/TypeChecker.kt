/*
 * Both conversions work only on plain doubles and share no state. bd09ToGcj02 removes a fixed
 * shift, then corrects the radius and angle of the point in polar form. gcj02ToWgs84 estimates the
 * GCJ-02 offset at the given point with transformLat and transformLng, scales it to degrees, and
 * subtracts it once without iterating.
 */
package unnamed

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Converts map coordinates between BD-09 (Baidu), GCJ-02 and WGS-84. Both functions take
 * longitude first and return [longitude, latitude]. Points outside China are not offset by GCJ-02,
 * so gcj02ToWgs84 returns them unchanged.
 */
object TypeChecker {
    private const val X_PI = PI * 3000.0 / 180.0
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323

    @JvmStatic
    fun bd09ToGcj02(lng: Double, lat: Double): DoubleArray {
        // The fixed shift comes off first. z is the shifted radius less a small sine term, theta
        // is the angle less a cosine term, and converting back gives [lng, lat].
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }

    @JvmStatic
    fun gcj02ToWgs84(lng: Double, lat: Double): DoubleArray {
        // Example: (151.2, -33.9) has lat below 0.8293, so it comes back unchanged.
        if (outOfChina(lng, lat)) {
            return doubleArrayOf(lng, lat)
        }
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        // This equals lng - dLng and lat - dLat: the offset found at the GCJ-02 point is removed
        // in a single step.
        return doubleArrayOf(lng * 2 - (lng + dLng), lat * 2 - (lat + dLat))
    }

    /**
     * The box is a plain rectangle in degrees, and its bounds themselves count as inside. For
     * example, lng exactly 72.004 is not out of China.
     */
    private fun outOfChina(lng: Double, lat: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun transformLat(x: Double, y: Double): Double {
        // abs keeps the square root defined for points west of 105 or south of 35, where x or y is
        // negative.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }
}
