/*
 * Converts a point between WGS-84, GCJ-02 and BD-09 by routing every pair through GCJ-02, so at
 * most two steps run. The forward WGS-to-GCJ step computes a polynomial-and-sine offset in metres
 * around a fixed reference point. It then turns that offset into degrees using the radii of an
 * ellipsoid. The reverse steps are single-pass approximations, not exact inverses.
 */
package unnamed;

/**
 * Converts coordinates between WGS-84, GCJ-02 and BD-09 with the usual published formulas.
 * Points outside China are left as they are for GCJ-02.
 */
public final class CoordUtils {
    private static final double PI = Math.PI;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    /**
     * These are the ellipsoid's semi-major axis in metres and, below, its first eccentricity
     * squared; they turn metre offsets into degrees.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordUtils() {
    }

    /** Returns {lon, lat} of the point (lat, lon) given in [from], expressed in [to]. */
    public static double[] convert(double lat, double lon, CoordType from, CoordType to) {
        // The arguments arrive as (lat, lon), but this array and every helper use (lon, lat)
        // order.
        double[] p = {lon, lat};
        if (from == to) return p;
        // Everything goes through GCJ-02.
        if (from == CoordType.WGS84) p = wgsToGcj(p[0], p[1]);
        else if (from == CoordType.BD09) p = bdToGcj(p[0], p[1]);
        // For example, WGS84 to BD09 runs wgsToGcj and then gcjToBd, while GCJ-02 as source skips
        // the first step.
        if (to == CoordType.WGS84) p = gcjToWgs(p[0], p[1]);
        else if (to == CoordType.BD09) p = gcjToBd(p[0], p[1]);
        return p;
    }

    private static boolean outOfChina(double lon, double lat) {
        // This is a rectangular bounding box, not a border, so some points beyond China's border
        // still fall inside it and get shifted.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    private static double[] wgsToGcj(double lon, double lat) {
        if (outOfChina(lon, lat)) return new double[]{lon, lat};
        // The transforms take offsets from longitude 105 and latitude 35 and return metres.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // This converts metres to degrees: latitude uses the meridian radius A(1-EE)/magic^1.5,
        // and longitude uses the parallel radius A/sqrt(magic)*cos(lat).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lon + dLon, lat + dLat};
    }

    private static double[] gcjToWgs(double lon, double lat) {
        double[] g = wgsToGcj(lon, lat);
        // This inverts by subtracting the forward offset taken at the GCJ point itself (2p -
        // f(p)), which is approximate. Outside the box f(p) = p, so the point comes back
        // unchanged.
        return new double[]{lon * 2 - g[0], lat * 2 - g[1]};
    }

    private static double[] gcjToBd(double lon, double lat) {
        // This perturbs the radius and angle in polar form and then adds fixed offsets. bdToGcj
        // undoes these steps in reverse order, so a round trip comes close to the start point but
        // not exactly.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    private static double[] bdToGcj(double lon, double lat) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }
}
