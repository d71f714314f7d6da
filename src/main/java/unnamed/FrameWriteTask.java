/*
 * Task that sends an HTTP/2 WINDOW_UPDATE frame through the connection's writer. It credits the
 * given count of read bytes back to the flow-control window of one stream, where stream 0
 * addresses the whole connection.
 */
package unnamed;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.ErrorCode;
import java.io.IOException;

import kotlin.jvm.functions.Function0;

public final class FrameWriteTask implements Function0 {
    public FrameWriteTask(Http2Connection connection, int streamId, long unacknowledgedBytesRead) {
        super();
        this.connection = connection;
        this.streamId = streamId;
        this.unacknowledgedBytesRead = unacknowledgedBytesRead;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        long unacknowledgedBytesRead = this.unacknowledgedBytesRead;
        try {
            connection.getWriter().windowUpdate(streamId, unacknowledgedBytesRead);
        } catch (IOException e) {
            // A write failure closes the whole connection with PROTOCOL_ERROR as both the
            // connection and the stream code instead of propagating the IOException; invoke still
            // returns Unit afterwards.
            connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final Http2Connection connection;
    public final int streamId;
    public final long unacknowledgedBytesRead;
}
