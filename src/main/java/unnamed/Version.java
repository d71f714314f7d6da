/*
 * A three-part version number that packs its parts into one int, which drives ordering, equality
 * and hashing. Each part must fit in one byte, so the constructor rejects out-of-range parts.
 * toString gives the dotted form, such as "2.4.10" for CURRENT.
 */
package unnamed;

public final class Version implements Comparable<Version> {
    public static final Version CURRENT = new Version(2, 4, 10);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packedValue;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Each part must lie in 0..255; otherwise an IllegalArgumentException names all three
        // parts, as "Version components are out of range: 1.300.0".
        if (major >= 0 && major < 256 && minor >= 0) {
            if (minor < 256 && patch >= 0 && patch < 256) {
                // For 2.4.10: 2<<16 is 131072, 4<<8 is 1024, plus 10 gives 132106.
                this.packedValue = (major << 16) + (minor << 8) + patch;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Version components are out of range: ").append(major);
                stringBuilder.append('.').append(minor);
                stringBuilder.append('.').append(patch);
                String objToString = stringBuilder.toString();
                throw new IllegalArgumentException(objToString.toString());
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Version components are out of range: ").append(major);
            stringBuilder.append('.').append(minor);
            stringBuilder.append('.').append(patch);
            String objToString = stringBuilder.toString();
            throw new IllegalArgumentException(objToString.toString());
        }
    }

    public int compareTo(Version version) {
        // Packed values stay within 0..16777215, so the subtraction cannot overflow and its sign
        // gives the order.
        return this.packedValue - version.packedValue;
    }

    public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        } else {
            Version version = other instanceof Version ? (Version) other : null;
            if (version == null) {
                result = false;
            } else {
                // Equal packed values mean equal major, minor and patch.
                result = this.packedValue == version.packedValue;
            }
        }
        return result;
    }

    public int hashCode() {
        return this.packedValue;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.major).append('.').append(this.minor).append('.').append(this.patch);
        return builder.toString();
    }
}
