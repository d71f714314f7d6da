/*
 * Okio sink wrapper that counts the bytes of a multipart body as they pass through and reports
 * upload progress in whole percent.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;

public final class ProgressForwardingSink extends ForwardingSink {
    public long bytesWritten;
    public long contentLength;
    public int lastProgress;
    public final MultipartFormEntity entity;

    public ProgressForwardingSink(BufferedSink sink, MultipartFormEntity entity) {
        super(sink);
        this.entity = entity;
    }

    @Override
    public final void write(Buffer buffer, long byteCount) throws IOException {
        super.write(buffer, byteCount);
        long total = this.contentLength;
        // The total is read from the body on the first write and cached; a zero total is looked up
        // again on the next write.
        if (total == 0L) {
            total = entity.body.contentLength();
            this.contentLength = total;
        }

        // percentage of the body written so far
        int progress = (int) ((bytesWritten += byteCount) * 100L / total);
        int last = this.lastProgress;
        // Progress is posted only when it rises, so repeated writes within the same percent send
        // nothing.
        if (last < progress) {
            DayCountUtil.postProgress(progress * 100L / 100.0F);
            this.lastProgress = progress;
        }
    }
}
