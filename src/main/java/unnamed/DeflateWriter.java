/*
 * Compresses bytes written to deflaterSink into an in-memory okio Buffer, where the compressed
 * output waits for the caller to read it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

public final class DeflateWriter implements Closeable {
  public final boolean raw;
  public final Buffer buffer;
  public final Deflater deflater;
  public final DeflaterSink deflaterSink;

  public DeflateWriter(boolean useRawDeflate) {
    this.raw = useRawDeflate;
    this.buffer = new Buffer();
    // Level -1 selects the default compression level, and true drops the zlib header and checksum,
    // so the output is raw deflate.
    this.deflater = new Deflater(-1, true);
    this.deflaterSink = new DeflaterSink((Sink) this.buffer, this.deflater);
  }

  @Override
  public void close() throws IOException {
    // Closing the sink finishes the compressed stream, so the buffer only holds complete output
    // after this call.
    deflaterSink.close();
  }
}
