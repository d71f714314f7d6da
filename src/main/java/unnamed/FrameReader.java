/*
 * Acts as an okio Source over the payload of an HTTP/2 header block that continues across
 * CONTINUATION frames. length, flags, streamId and padding describe the current frame and must be
 * set from the first frame before reading starts. Each read gives out bytes of the current frame
 * only. When a frame runs out, read skips its padding and either ends the block on the END_HEADERS
 * flag or parses the next frame header, which must be a CONTINUATION frame on the same stream.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2;
import okhttp3.internal.http2.Http2Reader;
import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class FrameReader implements Source {
    public final BufferedSource source;
    public int length;
    public int flags;
    public int streamId;
    public int padding;

    public FrameReader(BufferedSource source) {
        this.source = source;
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        while (true) {
            long r;
            if (this.length != 0) {
                // The read is capped at the bytes left in this frame, so it never reaches the next
                // frame header: with length 10 and byteCount 8192, at most 10 bytes are read.
                r = this.source.read(sink, Math.min(byteCount, (long)this.length));
                if (r == -1L) {
                    return -1L;
                } else {
                    this.length -= (int)r;
                    return r;
                }
            } else {
                // The finished frame's padding is discarded before its flags are checked, so no
                // padding bytes are taken as the next header.
                this.source.skip((long)this.padding);
                this.padding = 0;
                // 4 is the END_HEADERS flag of the finished frame, so the block is over and read
                // reports end of stream.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }

                int previousStreamId = this.streamId;
                // The header is read in wire order: a 24-bit length, a type byte, a flags byte,
                // then the stream id.
                this.length = Util.readMedium(this.source);
                int type = this.source.readByte() & 255;
                this.flags = this.source.readByte() & 255;
                Logger logger = Http2Reader.Companion.getLogger();
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(Http2.INSTANCE.frameLog(true, this.streamId, this.length, type, this.flags));
                }

                // The mask drops the reserved top bit of the 31-bit stream identifier.
                this.streamId = this.source.readInt() & 2147483647;
                // Type 9 on the same stream loops to read that frame's payload; any other type or
                // a changed stream id is reported through throwIOError.
                if (type == 9) {
                    if (this.streamId != previousStreamId) {
                        ExceptionThrowers.throwIOError("TYPE_CONTINUATION streamId changed");
                        return 0L;
                    }
                    continue;
                }

                ExceptionThrowers.throwIOError(type + " != TYPE_CONTINUATION");
                return 0L;
            }
        }
    }

    @Override
    public final void close() {
    }
}
