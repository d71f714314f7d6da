/*
 * Base for framed requests carrying a type, code, flags, level, category and text label, encoded
 * to bytes behind a fixed header. The copy constructor normalises code, level and category against
 * their value tables; equality, hashing and encoding all read the label, which must be non-null.
 */
package unnamed;

public abstract class RequestFrame extends PacketBase {

    static {
        // Runs once when the class is initialised, before any frame is built.
        BoxRegistry.ensureLoaded();
    }

    public int state;

    public byte type;

    public short code;
    public short flags;

    public byte level;
    public byte category;

    public String label;

    public boolean active;

    public RequestFrame(RequestFrame frame) {
        super(PacketHeader.FRAME);
        Checks.require( frame != null );
        this.type = frame.type;

        {
            short wanted = frame.code;
            CodeType match = null;
            // A code not found in CodeType.VALUES is replaced by the default's value, so copying a
            // frame with an unknown code changes it; level and category are handled the same way
            // below.
            for (CodeType candidate : CodeType.VALUES) {
                if (candidate.value == wanted) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                match = CodeType.DEFAULT;
            }

            this.code = match.value;
        }

        this.flags = frame.flags;

        {
            byte wanted = frame.level;
            LevelType match = null;
            for (LevelType candidate : LevelType.VALUES) {
                if (candidate.value == wanted) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                match = LevelType.DEFAULT;
            }

            this.level = match.value;
        }

        {
            byte wanted = frame.category;
            ByteValue2 match = null;
            for (ByteValue2 candidate : ByteValue2.VALUES) {
                if (candidate.value == wanted) {
                    match = candidate;
                    break;
                }
            }
            if (match == null) {
                match = ByteValue2.DEFAULT;
            }

            this.category = match.value;
        }

        this.label = frame.label;
        // The copy starts inactive, and state is not copied, so it stays zero.
        this.active = false;
    }

    public RequestFrame(PacketHeader header) {
        super(header);
    }


    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof RequestFrame) {
                RequestFrame frame = (RequestFrame) other;
                // State and active are left out, so frames differing only in those compare equal;
                // hashCode uses only the label, which equal frames share.
                if (this.type == frame.type &&
                        this.code == frame.code &&
                        this.flags == frame.flags &&
                        this.level == frame.level &&
                        this.category == frame.category) {
                    if (this.label.equals(frame.label)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        else
            return true;
    }

    /**
     * Writes a 16-byte header followed by the label at two bytes per character.
     */
    @Override
    public final byte[] toBytes() {
        String str = this.label;

        byte[] bytes = new byte[ (str.length() * 2) + 16 ];

        int i = 0;
        // Offsets advance by 4, 2, 2 and 2 for the first four fields, then category sits at 10,
        // zeros at 11 to 13, the label length at 14 and a 1 at 15, so characters start at 16; a
        // label "ab" gives a 20-byte array.
        ByteUtils.putValue(type * 20,i,bytes);

        i += 4;
        ByteUtils.putValue(code,i,bytes);

        i += 2;
        ByteUtils.putValue(flags,i,bytes);

        i += 2;
        ByteUtils.putValue(level,i,bytes);

        i += 2;
        bytes[i] = category;

        i += 1;
        bytes[i] = 0;

        i += 1;
        bytes[i] = 0;

        i += 1;
        bytes[i] = 0;

        i += 1;
        bytes[i] = (byte) str.length();

        i += 1;
        bytes[i] = 1;

        i += 1;

        Bytes.putChars(str, bytes, i);

        return bytes;
    }

    @Override
    public final int hashCode() {
        return this.label.hashCode();
    }
}
