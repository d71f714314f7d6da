/*
 * Abstract base for HTTP/2 connection callbacks: onStream by default refuses each incoming stream
 * by closing it with REFUSED_STREAM, and onSettings only null-checks the settings.
 * DEFAULT_LISTENER exposes okhttp's stream-refusing listener.
 */
package unnamed;

import okhttp3.internal.http2.Settings;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.ErrorCode;
import java.io.IOException;

public abstract class StreamErrorHandler {

  public static final Http2Connection.Listener DEFAULT_LISTENER = Http2Connection.Listener.REFUSE_INCOMING_STREAMS;

  public void onSettings(Http2Connection session, Settings settings) {
    settings.getClass();
  }

  /** Refuses incoming streams unless overridden. */
  public void onStream(Http2Stream stream) throws IOException {
    stream.close(ErrorCode.REFUSED_STREAM, null);
  }
}
