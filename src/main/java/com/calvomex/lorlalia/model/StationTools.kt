package com.calvomex.lorlalia.model

/**
 * Coordinates and ids of the older Station entity: degrees as millionths, and the id packed from
 * them the same way BRFuelStation.fromPoint packs it.
 */
object StationTools {
    fun toE6(degree: Double): Long = (degree * 1000000).toLong()

    fun generateId(latitudeE6: Long, longitudeE6: Long): String =
        (((latitudeE6 + 90000000) shl 30) + (longitudeE6 + 180000000)).toString()
}
