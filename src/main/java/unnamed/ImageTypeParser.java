package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Each query comes in an InputStream form and a ByteBuffer form; only the type queries declare
 * IOException.
 */
public interface ImageTypeParser {
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) throws IOException;

    int getOrientationFromStream(InputStream is, ArrayPool arrayPool);

    int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool arrayPool);

    boolean hasAlphaInStream(InputStream is, ArrayPool arrayPool);

    boolean hasAlphaInBuffer(ByteBuffer byteBuffer, ArrayPool arrayPool);
}
