/*
 * Names three coordinate systems, each carrying the lowercase string that both toString and
 * getType return; all constants share one static converter.
 */
package unnamed;

public enum CoordType {
    WGS84("wgs84"),
    GCJ02("gcj02"),
    BD09("bd09"),
    ;

    public final String coordName;
    public static final ProviderFactory converter = new ProviderFactory((byte) 21);

    CoordType(String name) {
        this.coordName = name;
    }

    @Override
    public final String toString() {
        return coordName;
    }

    public final String getType() {
        return coordName;
    }
}
