package unnamed;

import java.io.IOException;

/**
 * The reset reason is kept both in the message and as a field.
 */
public final class StreamResetException extends IOException {
    public final c70 reason;

    public StreamResetException(c70 reason) {
        super("stream was reset: " + reason);
        this.reason = reason;
    }
}
