package unnamed;

import java.io.IOException;

public abstract class StreamErrorHandler {

  public static final DefaultStreamListener DEFAULT_LISTENER = new DefaultStreamListener();

  public void onSettings(Http2Session session, Http2Settings settings) {
    // Only checks settings for null; a null argument throws NullPointerException.
    settings.getClass();
  }

  /** Refuses incoming streams unless overridden. */
  public void onStream(Http2StreamHandle stream) throws IOException {
    stream.close(Http2ErrorCode.REFUSED_STREAM, null);
  }
}
