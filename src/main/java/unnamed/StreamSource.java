package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Headers;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * Incoming data of one stream; state shared with the stream is guarded by the stream's monitor.
 */
public final class StreamSource implements Source {
    public final Buffer readBuffer;
    public final FramedStream stream;
    public final long maxByteCount;
    public boolean closed;
    public boolean finished;
    public final Buffer receiveBuffer;
    public Headers trailers;

    public StreamSource(FramedStream stream, long maxByteCount, boolean finishedReceiving) {
        this.stream = stream;
        this.maxByteCount = maxByteCount;
        this.finished = finishedReceiving;
        this.readBuffer = new Buffer();
        this.receiveBuffer = new Buffer();
    }

    @Override
    public final void close() throws IOException {
        FramedStream lock = stream;
        long j;
        // Closing under the lock and notifying wakes readers blocked in read, which then throw
        // "stream closed".
        synchronized (lock) {
            closed = true;
            j = this.receiveBuffer.size();
            receiveBuffer.clear();
            lock.notifyAll();
        }
        // Discarded unread bytes are credited back to the connection so its flow-control window is
        // not lost.
        if (j > 0) {
            TimeZone utc = HttpUtil.UTC;
            this.stream.connection.updateFlowControl(j);
        }
        this.stream.cancelIfNecessary();
    }

    @Override
    public final Timeout timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        boolean again;
        while (true) {
            again = false;
            // A negative byteCount is reported and 0 is returned without touching the buffers.
            if (!(byteCount >= 0)) {
                ErrorLogger.fail(ErrorMessages.format(byteCount, "byteCount < 0: "));
                return 0L;
            }
            long read = -1;
            IOException rst = null;
            synchronized (this.stream) {
                // The read timeout applies only once the outgoing side is closed or finished.
                boolean doReadTimeout = this.stream.sink.closed || this.stream.sink.finished;
                if (doReadTimeout) {
                    this.stream.readTimeout.enter();
                }
                try {
                    // A reset is recorded but not thrown yet, so data already buffered is still
                    // delivered first.
                    if (this.stream.getErrorCode() != null && !this.finished) {
                        rst = this.stream.errorException;
                        if (rst == null) {
                            rst = new StreamResetError(Objects.requireNonNull(this.stream.getErrorCode()));
                        }
                    }
                    if (this.closed) {
                        throw new IOException("stream closed");
                    }
                    if (this.receiveBuffer.size() > 0) {
                        // Reads at most byteCount and never more than is buffered.
                        read = this.receiveBuffer.read(sink, Math.min(byteCount, this.receiveBuffer.size()));
                        WindowTracker.update(this.stream.readWindow, read, 0L, 2);
                        long j = this.stream.readWindow.unacknowledged();
                        // A window update is sent once unacknowledged bytes reach half the initial
                        // window, e.g. 65535 / 2 = 32767; none after a reset.
                        if (rst == null && j >= this.stream.connection.localSettings.initialWindowSize() / 2) {
                            this.stream.connection.writeWindowUpdateLater(this.stream.id, j);
                            WindowTracker.update(this.stream.readWindow, 0L, j, 1);
                        }
                    } else if (!this.finished && rst == null) {
                        try {
                            // Waits until data, close or reset arrives; the loop then rechecks
                            // every condition.
                            stream.wait();
                            again = true;
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag before reporting the interruption as an
                            // InterruptedIOException.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    // Exits the timeout even when the body threw, so it never stays entered.
                    if (doReadTimeout) {
                        this.stream.readTimeout.exitOrThrow();
                    }
                }
            }
            WindowListener listener = this.stream.connection.windowListener;
            this.receiveBuffer.size();
            Objects.requireNonNull(listener);
            if (again) continue;
            // Data wins over a pending reset; -1 means finished with nothing buffered.
            if (read != -1) return read;
            if (rst != null) {
                throw rst;
            }
            return -1;
        }
    }
}
