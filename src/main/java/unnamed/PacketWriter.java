/*
 * Turns a packet into bytes and hands them to output in a single write. Bodies over 8224 bytes are
 * first split into continuation chunks, and the result gets a 4-byte header of type id and length.
 * The native library is loaded once, when the class initialises.
 */
package unnamed;

import java.io.FileOutputStream;

public final class PacketWriter {

    public OutputSink output;

    public FileOutputStream fileOut;

    public int bytesWritten;

    public int packetCount;

    public CryptoSession session;

    static {
        NativeLoader.load();
    }

    public final void writePacket(Packet packet) {
        byte[] packetData = ((PacketBase) packet).toBytes();
        int length = packetData.length;

        // Payloads over 8224 bytes are split into continuation chunks with their own 4-byte headers.
        if (packetData.length > 8224) {
            int chunkCount = length - 8224;
            // Number of continuation chunks. For a 20000-byte body, (20000 - 8224) / 8224 + 1 = 2,
            // and the chunks carry 8224 and 3552 bytes.
            int remainingChunks = (chunkCount / 8224) + 1;

            byte[] result = new byte[packetData.length + remainingChunks * 4];
            System.arraycopy(packetData, 0, result, 0, 8224);

            int sourceOffset = 8224;
            int destOffset = 8224;

            for (int i = 0; i < remainingChunks; i++) {
                int remaining = packetData.length - sourceOffset;
                int chunkSize = Math.min(remaining, 8224);

                // Each chunk header is the CONTINUE id followed by the chunk size, two bytes each.
                ByteUtils.putShort(PacketContext.CONTINUE.id, destOffset, result);
                ByteUtils.putShort(chunkSize, destOffset + 2, result);
                System.arraycopy(packetData, sourceOffset, result, destOffset + 4, chunkSize);

                sourceOffset += chunkSize;
                destOffset += chunkSize + 4;
            }

            packetData = result;
            // The outer header's length then counts only the first 8224 bytes, not the
            // continuation chunks.
            length = 8224;
        }
        byte[] final_packet = new byte[packetData.length + 4];
        System.arraycopy(packetData, 0, final_packet, 4, packetData.length);
        // The outer header is a two-byte type id at offset 0 and a two-byte length at offset 2.
        ByteUtils.putShort(((PacketBase) packet).typeId, 0, final_packet);
        ByteUtils.putShort(length, 2, final_packet);
        this.output.write(final_packet);
    }
}
