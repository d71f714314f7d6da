/*
 * A box that holds other boxes and reads them lazily from the byte range its header describes. The
 * first call to getChildren or toBytes runs parseChildren. parseChildren walks consecutive
 * records, builds a typed box for each AlgorithmSpec, and decodes some payload fields in place.
 * toBytes concatenates each child's serialized bytes and passes the result to wrapContent.
 * parseChildren appends without clearing, and the parsed flag keeps those two callers from running
 * it twice.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

// Abstract base for boxes that contain other boxes.
public abstract class ContainerBox extends Box2 {
    /**
     * Holds the children from parseChildren in file order, plus any added through addChild.
     */
    public final ArrayList children;
    public boolean parsed;

    public ContainerBox(AlgorithmSpec algorithmSpec) {
        super(algorithmSpec);
        // Only this constructor marks the header as a container; the BaseCipherParams constructor
        // leaves the header as given.
        header.isContainer = true;
        parsed = false;
        children = new ArrayList();
    }

    public ContainerBox(BaseCipherParams baseCipherParams) {
        super(baseCipherParams);
        parsed = false;
        children = new ArrayList();
    }

    @Override
    public final byte[] toBytes() {
        if (!parsed) {
            parseChildren();
        }
        // Output grows by copying into a new array for each child, and null results are skipped.
        // Example: children giving 10 and 6 bytes produce a 16-byte array before wrapContent.
        byte[] bArr = new byte[0];
        Iterator it = children.iterator();
        while (it.hasNext()) {
            byte[] toBytes = ((Box2) it.next()).toBytes();
            if (toBytes != null) {
                byte[] bArr2 = new byte[(bArr.length + toBytes.length)];
                System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
                System.arraycopy(toBytes, 0, bArr2, bArr.length, toBytes.length);
                bArr = bArr2;
            }
        }
        return wrapContent(bArr);
    }

    /**
     * addChild does not set parsed. A later getChildren or toBytes still parses and appends the
     * parsed boxes after the added ones.
     */
    public final void addChild(Box2 q) {
        children.add(q);
    }

    public final Box2[] getChildren() {
        if (!parsed) {
            parseChildren();
        }
        // Returns a new array, so changing it does not change the child list.
        return (Box2[]) children.toArray(new Box2[children.size()]);
    }

    /**
     * 解析子box
     */
    public final void parseChildren() {
        // Children start 8 bytes past the header offset, and the end is capped at header.limit.
        // Example: offset 100, size 40 and limit 130 give start 108 and end min(148, 130) = 130.
        int startPos = header.offset + 8;
        int size = Math.min(startPos + header.size, header.limit);
        Box2 box;
        // Each step skips a child's size plus 8 header bytes. Example: a child at 108 with size 12
        // puts the next one at 128.
        for (int pos = startPos; pos < size; pos = pos + box.header.size + 8) {
            BaseCipherParams params = new BaseCipherParams(null, pos);
            AlgorithmSpec type = params.getType();
            if (type == AlgorithmSpec.CHUNK_WRITER) {
                ChunkWriter chunkWriter = new ChunkWriter(params);
                box = chunkWriter;
                chunkWriter.entries = new ArrayList();
                byte[] bytes = box.payload();
                byte b0 = bytes[0];
                byte b1 = bytes[1];
                byte b2 = bytes[2];
                byte b3 = bytes[3];
                // Entry count is read from payload bytes 4–7 and the second word from bytes 8–11.
                // Entries start at byte 16.
                chunkWriter.entryCount = ByteUtils.readInt(bytes[4], bytes[5], bytes[6], bytes[7]);
                chunkWriter.secondWord = ByteUtils.readInt(bytes[8], bytes[9], bytes[10], bytes[11]);
                int i = 16;
                byte b12 = bytes[12];
                byte b13 = bytes[13];
                byte b14 = bytes[14];
                byte b15 = bytes[15];

                // Each entry is two shorts, 4 bytes in all. The loop stops at entryCount or when
                // fewer than 4 bytes remain, so a short payload yields fewer entries.
                for (int idx = 0; idx < chunkWriter.entryCount && i + 4 <= bytes.length; idx++) {
                    int first = ByteUtils.readShort(bytes[i], bytes[i + 1]);
                    i += 2;
                    int second = ByteUtils.readShort(bytes[i], bytes[i + 1]);
                    i += 2;
                    chunkWriter.entries.add(new TrackEntry(first, second));
                }
            } else if (type == AlgorithmSpec.MEDIA_HEADER) {
                // Both header variants read two 32-bit words from the first 8 payload bytes.
                box = new MediaHeaderBox(params);
                byte[] bArr2 = ((MediaHeaderBox) box).payload();
                ((MediaHeaderBox) box).firstWord = ByteUtils.readInt(bArr2[0], bArr2[1], bArr2[2], bArr2[3]);
                ((MediaHeaderBox) box).secondWord = ByteUtils.readInt(bArr2[4], bArr2[5], bArr2[6], bArr2[7]);
            } else if (type == AlgorithmSpec.UNKNOWN) {
                box = new UnknownBox(params);
            } else if (type == AlgorithmSpec.DATA) {
                box = new DataBox(params);
            } else if (type == AlgorithmSpec.FREE) {
                box = new FreeBox(params);
            } else if (type == AlgorithmSpec.BLOCK_CIPHER) {
                box = new BlockCipherWrapper(params);
            } else if (type == AlgorithmSpec.VIDEO_HEADER) {
                box = new VideoHeaderBox(params);
                byte[] bArr3 = box.payload();
                ((VideoHeaderBox) box).firstWord = ByteUtils.readInt(bArr3[0], bArr3[1], bArr3[2], bArr3[3]);
                ((VideoHeaderBox) box).secondWord = ByteUtils.readInt(bArr3[4], bArr3[5], bArr3[6], bArr3[7]);
            } else if (type == AlgorithmSpec.GEO_RANGE) {
                // After a type short come four fixed-point values, each an integer short plus a
                // fraction short. X fractions divide by 1024 and Y by 256. Example: minX shorts 5
                // and 512 give 5.5, and minY shorts 3 and 64 give 3.25.
                box = new GeoRangePacket(params);
                byte[] bArr4 = ((GeoRangePacket) box).payload();
                ((GeoRangePacket) box).type = ByteUtils.readShort(bArr4[0], bArr4[1]);
                int i2 = ByteUtils.readShort(bArr4[2], bArr4[3]);
                int i3 = ByteUtils.readShort(bArr4[4], bArr4[5]);
                ((GeoRangePacket) box).minX = (double) i2 + (((double) i3) / 1024.0d);
                int i4 = ByteUtils.readShort(bArr4[6], bArr4[7]);
                int i5 = ByteUtils.readShort(bArr4[8], bArr4[9]);
                ((GeoRangePacket) box).minY = (double) i4 + (((double) i5) / 256.0d);
                int i6 = ByteUtils.readShort(bArr4[10], bArr4[11]);
                int i7 = ByteUtils.readShort(bArr4[12], bArr4[13]);
                ((GeoRangePacket) box).maxX = (double) i6 + (((double) i7) / 1024.0d);
                int i8 = ByteUtils.readShort(bArr4[14], bArr4[15]);
                int i9 = ByteUtils.readShort(bArr4[16], bArr4[17]);
                ((GeoRangePacket) box).maxY = (double) i8 + (((double) i9) / 256.0d);
            } else if (type == AlgorithmSpec.PIXEL) {
                box = new PixelBox(params);
            } else if (type == AlgorithmSpec.SAMPLE) {
                box = new SampleBox(params);
                SampleDecoder.getType(params.count);
                byte[] bArr7 = box.payload();
                byte b24 = bArr7[24];
                byte b25 = bArr7[25];
                byte b26 = bArr7[26];
                byte b27 = bArr7[27];
            } else if (type == AlgorithmSpec.CHUNK_TABLE) {
                box = new ChunkTableBox(params);
                ((ChunkTableBox) box).entryCount = params.count;
                ((ChunkTableBox) box).entries = new ArrayList();
                byte[] bArr8 = box.payload();
                int i18 = 0;
                // Each table entry is 6 bytes: 16 flag bits, whose low 14 bits and top two bits go
                // to ChunkOffset separately, then a 32-bit offset. The loop stops early if the
                // payload runs out.
                for (int h = 0; h < ((ChunkTableBox) box).entryCount && i18 + 6 <= bArr8.length; h++) {
                    int flags = ByteUtils.readShort(bArr8[i18], bArr8[i18 + 1]);
                    int offset = ByteUtils.readInt(bArr8[i18 + 2], bArr8[i18 + 3], bArr8[i18 + 4], bArr8[i18 + 5]);
                    // low 14 bits hold the value, the two top bits are flags
                    ChunkOffset entry = new ChunkOffset(flags & 0x3fff, offset, (flags & 0x4000) != 0, (flags & 0x8000) != 0);
                    i18 += 6;
                    ((ChunkTableBox) box).entries.add(entry);
                }
                // Text for flagged entries follows the table in entry order. Only an even number
                // of bytes is decoded, but the read position moves by the full length. Example:
                // length 7 decodes 6 bytes and advances 7. The first text that does not fit ends
                // the pass, and an unsupported charset leaves text empty.
                Iterator it2 = ((ChunkTableBox) box).entries.iterator();
                while (it2.hasNext()) {
                    ChunkOffset chunkOffset = (ChunkOffset) it2.next();
                    if (chunkOffset.hasText) {
                        if ((chunkOffset.length / 2) * 2 > bArr8.length - i18) {
                            break;
                        }
                        String text = "";
                        try {
                            byte[] bArr9 = new byte[((chunkOffset.length / 2) * 2)];
                            System.arraycopy(bArr8, i18, bArr9, 0, bArr9.length);
                            text = new String(bArr9, Bytes.charsetName);
                        } catch (UnsupportedEncodingException unused2) {
                        }
                        chunkOffset.text = text;
                        i18 += chunkOffset.length;
                    }
                }
            } else if (type == AlgorithmSpec.NAME) {
                box = new NameBox(params);
            } else if (type == AlgorithmSpec.EXTENSION) {
                box = new ExtensionBox(params);
            } else {
                // Any other type is kept as a generic BaseCipher.
                box = new BaseCipher(params);
            }
            children.add(box);
        }
        // parsed is set only after the loop completes. An exception partway through leaves it
        // false with some children already added.
        parsed = true;
    }

    static {
        // Loading this class first makes BoxRegistry run ensureLoaded.
        BoxRegistry.ensureLoaded();
    }
}
