/*
 * Wraps a MultipartBody so that its bytes pass through a ProgressForwardingSink on the way out,
 * while content length and media type come straight from the wrapped body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class MultipartRequestBody extends RequestBody {
    public BufferedSink cachedSink;
    public final MultipartBody body;

    public MultipartRequestBody(MultipartBody body) {
        this.body = body;
    }

    @Override
    public final long contentLength() throws IOException {
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        // The wrapping sink is built anew on each writeTo, around the sink of that write.
        this.cachedSink = Okio.buffer(new ProgressForwardingSink(bufferedSink, this));
        BufferedSink it = this.cachedSink;
        if (it != null) {
            this.body.writeTo(it);
            // Flushing pushes the buffered bytes through the forwarding sink before writeTo
            // returns.
            it.flush();
        }
    }
}
