package unnamed

/**
 * Coordinate system of a station's position as the server names it ("wgs84", "gcj02",
 * "bd09ll"); map apps are opened with the matching coordinate type.
 */
enum class CoordinateSystem(@JvmField val type: String) {
    WGS84("wgs84"),
    GCJ02("gcj02"),
    BD09LL("bd09ll"),
}
