/*
 * Builds two shared CodecAdapter instances at class load, one from each CodecSource constant, and
 * fails with NullPointerException if either is null.
 */
package unnamed;

import java.util.Objects;

public abstract class SerializerHolder {
    public static final CodecAdapter primaryCodec;
    public static final CodecAdapter secondaryCodec;

    static {
        CodecAdapter first = new CodecAdapter(Objects.requireNonNull(CodecSource.PRIMARY), (byte) 2);
        primaryCodec = first;
        CodecAdapter second = new CodecAdapter(Objects.requireNonNull(CodecSource.SECONDARY), (byte) 2);
        secondaryCodec = second;
    }
}
