/*
 * Collects written bytes in memory in a growable array that can later be copied to a file, with an
 * extra method to overwrite bytes already written.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class ByteArrayWriter implements OutputSink {
    public byte[] buffer;
    public int count;
    public int growthStep;

    static {
        LibraryInit.ensureInitialized();
    }

    @Override // unnamed.OutputSink
    public final void close() {
    }

    @Override // unnamed.OutputSink
    public final int getPosition() {
        return this.count;
    }

    @Override // unnamed.OutputSink
    public final void write(byte[] bytes) {
        // grow the buffer step by step until the bytes fit
        while (true) {
            int i = this.count;
            // The array grows by growthStep per pass and only the count valid bytes are copied;
            // e.g. buffer 8, count 6, step 4 and a 5-byte write: 11 > 8, grow to 12, then the copy
            // fits and count becomes 11.
            if (bytes.length + i <= this.buffer.length) {
                System.arraycopy(bytes, 0, this.buffer, i, bytes.length);
                this.count += bytes.length;
                return;
            }
            byte[] grown = new byte[this.buffer.length + this.growthStep];
            System.arraycopy(this.buffer, 0, grown, 0, this.count);
            this.buffer = grown;
        }
    }

    @Override // unnamed.OutputSink
    public final void writeAt(byte[] bytes, int i) {
        // Overwrites in place without moving count, so it patches earlier bytes; the range must
        // already lie within the buffer.
        System.arraycopy(bytes, 0, this.buffer, i, bytes.length);
    }

    @Override // unnamed.OutputSink
    public final void writeTo(FileOutputStream fos) throws IOException {
        // Writes only the first count bytes, leaving out spare capacity.
        fos.write(this.buffer, 0, this.count);
    }
}
