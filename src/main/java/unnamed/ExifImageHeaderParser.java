/*
 * Image header parser that answers only the orientation question, by reading the EXIF Orientation
 * tag with ExifInterface; it reports no alpha for any input and UNKNOWN for every image type. The
 * buffer variant wraps the buffer as a stream with Glide's ByteBufferUtil and reuses the stream
 * logic.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifImageHeaderParser implements ImageTypeParser {
    @Override
    public final boolean hasAlphaInBuffer(ByteBuffer byteBuffer, ArrayPool bufferPool) {
        return false;
    }

    @Override
    public final boolean hasAlphaInStream(InputStream inputStream, ArrayPool bufferPool) {
        return false;
    }

    @Override
    public final int getOrientationFromBuffer(ByteBuffer byteBuffer, ArrayPool bufferPool) {
        return getOrientationFromStream(ByteBufferUtil.toStream(byteBuffer), bufferPool);
    }

    @Override
    public final int getOrientationFromStream(InputStream inputStream, ArrayPool bufferPool) {
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            // A missing tag yields 1; a stored 0 is reported as -1, and any other value is passed
            // through unchanged.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
            if (attributeInt == 0) {
                return -1;
            }
            return attributeInt;
        } catch (Throwable thrown) {
            // Checked exceptions from ExifInterface, such as an IOException from the stream, leave
            // unwrapped even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream stream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer buffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
