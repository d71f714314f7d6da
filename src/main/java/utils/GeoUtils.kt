package utils

import android.location.Location

object GeoUtils {
    /** Distance in metres between two points given in degrees. */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val out = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, out)
        return out[0]
    }

    /** Whole metres from a point in degrees to one in millionths of a degree (E6), as a station stores it. */
    fun getDistance(lat: Double, lon: Double, latE6: Long, lonE6: Long): Int =
        distance(lat, lon, latE6 / 1e6, lonE6 / 1e6).toInt()
}
