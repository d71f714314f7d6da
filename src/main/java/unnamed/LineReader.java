/*
 * Reads lines from a file stream through an 8192-byte buffer, returning each line without its line
 * feed or a carriage return directly before it. readLine and close both synchronize on the stream,
 * and close marks the reader closed by dropping the buffer, so a second close does nothing. Only
 * the Encodings.DEFAULT charset is accepted.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final FileInputStream stream;
    public final Charset charset;
    public byte[] buf;
    /**
     * pos is the next unread byte and limit the end of valid bytes; pos at or past limit means the
     * buffer must be refilled.
     */
    public int pos;
    public int limit;

    public LineReader(FileInputStream stream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Any other charset fails construction.
        if (!charset.equals(Encodings.DEFAULT)) {
            Checks.fail("Unsupported encoding");
            throw new NullPointerException();
        }
        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.limit) {
                int read = this.stream.read(this.buf, 0, this.buf.length);
                // If the stream has ended and nothing is buffered, reading ends with EOFException
                // rather than a null line.
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
            }

            // Fast path for a line held wholly in the buffer: with ab\r\ncd\n buffered, the first
            // call finds the feed at 3, drops the carriage return at 2 and returns ab with pos 4;
            // the next call returns cd with pos 7.
            for (int i = this.pos; i != this.limit; ++i) {
                if (this.buf[i] == 10) {
                    int end;
                    if (i != this.pos && this.buf[i - 1] == 13) {
                        end = i - 1;
                    } else {
                        end = i;
                    }

                    String line = new String(this.buf, this.pos, end - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return line;
                }
            }

            // no line end in the buffered bytes: collect them across refills
            LineBuffer line = new LineBuffer(this, this.limit - this.pos + 80);
            while (true) {
                line.write(this.buf, this.pos, this.limit - this.pos);
                // The leftover bytes now live in the line buffer, so the buffer is marked empty
                // before reading; if the read throws, the next call refills instead of copying
                // those bytes again.
                this.limit = -1;
                int read = this.stream.read(this.buf, 0, this.buf.length);
                // A last line with no feed is not returned: its bytes are dropped and EOFException
                // is thrown.
                if (read == -1) {
                    throw new EOFException();
                }

                this.pos = 0;
                this.limit = read;

                for (int i = 0; i != this.limit; ++i) {
                    if (this.buf[i] == 10) {
                        // Skips an empty write when the feed is the first byte of the refill.
                        if (i != this.pos) {
                            line.write(this.buf, this.pos, i - this.pos);
                        }

                        this.pos = i + 1;
                        return line.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }
        }
    }
}
