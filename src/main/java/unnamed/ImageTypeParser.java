package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each query comes in an InputStream form and a ByteBuffer form; only the type queries declare
 * IOException.
 */
public interface ImageTypeParser {
    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;

    int getOrientationFromStream(InputStream is, ByteArrayPool arrayPool);

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ByteArrayPool arrayPool);

    boolean hasAlphaInStream(InputStream is, ByteArrayPool arrayPool);

    boolean hasAlphaInBuffer(ByteBuffer byteBuffer, ByteArrayPool arrayPool);
}
