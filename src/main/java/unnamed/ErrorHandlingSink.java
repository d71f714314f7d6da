/*
 * Wraps an okio sink so that I/O errors go to a callback instead of being thrown, after which the
 * sink stays in a failed state.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ErrorHandlingSink extends ForwardingSink {
    /**
     * Set on the first caught IOException and never cleared; flush and write then stop reaching
     * the delegate.
     */
    public boolean failed;
    public final Function1 onError;

    public ErrorHandlingSink(Sink sink, Function1 onError) {
        super(sink);
        this.onError = onError;
    }

    @Override // okio.ForwardingSink, okio.Sink, java.io.Closeable
    public final void close() {
        // close still tries the delegate after a failure, so the underlying sink is still closed.
        try {
            super.close();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override // okio.ForwardingSink, okio.Sink, java.io.Flushable
    public final void flush() {
        if (this.failed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }

    @Override // okio.ForwardingSink, okio.Sink
    public final void write(Buffer buffer, long byteCount) throws EOFException {
        buffer.getClass();
        // after a failure the data is dropped instead of written
        if (this.failed) {
            // Skipping consumes the bytes from the caller's buffer, so the caller sees them as
            // written and does not retry.
            buffer.skip(byteCount);
            return;
        }
        try {
            super.write(buffer, byteCount);
        } catch (IOException e) {
            this.failed = true;
            this.onError.invoke(e);
        }
    }
}
