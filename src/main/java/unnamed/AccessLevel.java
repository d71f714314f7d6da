package unnamed;

public final class AccessLevel extends StorageMode {
    /**
     * Shared instance for public access, passed to StorageMode with the public flag set.
     */
    public static final AccessLevel PUBLIC = new AccessLevel("public", true);

    public AccessLevel(String accessName, boolean isPublic) {
        super(accessName, isPublic);
    }
}
