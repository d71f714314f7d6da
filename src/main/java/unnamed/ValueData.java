package unnamed;

/**
 * Holds a value string with a code and an expiry time; toString gives the same text for every
 * kind.
 */
public final class ValueData {
    public ValueData(byte kind) {
        this.kind = kind;
    }

    public final byte kind;

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                // Gives text such as ValueData{value='x', code=1, expired=0}.
                return "ValueData{" +
                        "value='" + value + '\'' +
                        ", code=" + code +
                        ", expired=" + expiredTime +
                        '}';
            default:
                return "ValueData{" +
                        "value='" + value + '\'' +
                        ", code=" + code +
                        ", expired=" + expiredTime +
                        '}';
        }
    }

    /**
     * Shown under the label expired in toString.
     */
    public long expiredTime;
    public int code;
    public String value;
}
