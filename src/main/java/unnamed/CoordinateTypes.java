package unnamed;

/** Coordinate type names the app stores with a location. */
public final class CoordinateTypes {
    /** The type the app's location options ask for (see BDLocationBiz: "bd09ll"). */
    public static final String DEFAULT = "bd09ll";

    private CoordinateTypes() {
    }
}
