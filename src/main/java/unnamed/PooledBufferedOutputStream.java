/*
 * Buffers writes to a FileOutputStream in a byte array borrowed from a Glide array pool, and hands
 * the array back on close. Small writes collect in buffer, with count bytes pending, and go out
 * when the buffer fills or on flush. A write at least one buffer long that arrives with nothing
 * pending skips the buffer. close must be the last call, because it clears buffer.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buffer;
    public int count;
    public final ArrayPool pool;
    public final FileOutputStream out;

    public PooledBufferedOutputStream(FileOutputStream outputStream, ArrayPool bufferPool) {
        this.out = outputStream;
        this.pool = bufferPool;
        // Asks the pool for 65536 bytes. Every size check uses buffer.length, so a larger array
        // from the pool also works.
        this.buffer = ((LruArrayPool) bufferPool).get(65536, byte[].class);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        OutputStream outputStream = this.out;
        try {
            // The finally block closes the file even when flushing fails. Only after that does the
            // buffer go back to the pool, and setting it to null stops a second close from
            // returning it twice.
            flush();
        } finally {
            outputStream.close();
        }
        byte[] bytes = this.buffer;
        if (bytes != null) {
            ((LruArrayPool) this.pool).put(bytes);
            this.buffer = null;
        }
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        int i = this.count;
        OutputStream outputStream = this.out;
        if (i > 0) {
            outputStream.write(this.buffer, 0, i);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int i, int i2) throws IOException {
        int i3 = 0;
        do {
            int i4 = i2 - i3;
            int i5 = i + i3;
            int i6 = this.count;
            OutputStream outputStream = this.out;
            // Example with a 65536-byte buffer: with count at 100, a 70000-byte write copies 65436
            // bytes, writes out the full buffer, then buffers the last 4564. With count at 0, the
            // same write goes straight to the file.
            if (i6 == 0 && i4 >= this.buffer.length) {
                outputStream.write(bytes, i5, i4);
                return;
            }
            int chunk = Math.min(i4, this.buffer.length - i6);
            System.arraycopy(bytes, i5, this.buffer, this.count, chunk);
            int i7 = this.count + chunk;
            this.count = i7;
            i3 += chunk;
            byte[] buf = this.buffer;
            if (i7 == buf.length && i7 > 0) {
                outputStream.write(buf, 0, i7);
                this.count = 0;
            }
        } while (i3 < i2);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        byte[] buf = this.buffer;
        int i2 = this.count;
        int i3 = i2 + 1;
        this.count = i3;
        buf[i2] = (byte) i;
        // The byte is stored first, and the buffer is written out as soon as that byte fills it.
        if (i3 == buf.length && i3 > 0) {
            this.out.write(buf, 0, i3);
            this.count = 0;
        }
    }
}
