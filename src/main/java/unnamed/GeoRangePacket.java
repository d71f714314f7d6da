/*
 * Packs a type code and a rectangle into nine shorts in an 18-byte buffer and returns the
 * inherited encrypt of that buffer.
 */
package unnamed;

public final class GeoRangePacket extends BaseCipher {

    static {
        BoxRegistry.ensureInitialized();
    }

    public double minX, minY;

    public double maxX, maxY;

    public int type;

    public byte[] encodedBytes;

    public GeoRangePacket(BaseCipherParams cipherParams) {
        super(cipherParams);
    }


    @Override
    public final byte[] encode() {
        // Offsets 0 to 16 step by 2: first the type, then the whole part and the scaled fraction
        // of minX, minY, maxX and maxY.
        encodedBytes = new byte[18];
        ByteUtils.writeShort(type, 0, encodedBytes);
        ByteUtils.writeShort((int) minX, 2, encodedBytes);
        // X fractions are scaled by 1024 and Y fractions by 256, then truncated, so minX 3.75
        // gives the shorts 3 and 768.
        ByteUtils.writeShort((int) ((minX - (int) minX) * 1024.0), 4, encodedBytes);
        ByteUtils.writeShort((int) minY, 6, encodedBytes);
        ByteUtils.writeShort((int) ((minY - (int) minY) * 256.0), 8, encodedBytes);
        ByteUtils.writeShort((int) maxX, 10, encodedBytes);
        ByteUtils.writeShort((int) ((maxX - (int) maxX) * 1024.0), 12, encodedBytes);
        ByteUtils.writeShort((int) maxY, 14, encodedBytes);
        ByteUtils.writeShort((int) ((maxY - (int) maxY) * 256.0), 16, encodedBytes);
        return encrypt(encodedBytes);
    }
}
