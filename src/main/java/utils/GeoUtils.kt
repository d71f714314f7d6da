package utils

import android.location.Location

object GeoUtils {
    /** Distance in metres between two points given in degrees. */
    fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val out = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, out)
        return out[0]
    }
}
