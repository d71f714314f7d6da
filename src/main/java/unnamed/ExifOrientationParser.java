/*
 * A Glide header parser that reports only the EXIF orientation, read through ExifInterface; image
 * type is always UNKNOWN and alpha always false. The ByteBuffer overload wraps the buffer as a
 * stream and takes the stream path, so both overloads give the same result.
 */
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream inputStream, ArrayPool byteArrayPool) {
        try {
            // A missing Orientation tag yields the default 1, the EXIF value for normal
            // orientation.
            int orientation = new ExifInterface(inputStream).getAttributeInt("Orientation", 1);
            // A stored 0 is reported as -1 instead of being passed through.
            if (orientation == 0) {
                return -1;
            }
            return orientation;
        } catch (Throwable th) {
            // Any error, including a checked IOException from ExifInterface, leaves unwrapped
            // through rethrow; this throw is never reached but satisfies the compiler.
            throw rethrow(th);
        }
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
        return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
    }

    // Glide 4.16's ImageHeaderParser no longer declares hasAlpha.
    public boolean hasAlpha(InputStream inputStream, ArrayPool byteArrayPool) {
        return false;
    }

    public boolean hasAlpha(ByteBuffer byteBuffer, ArrayPool byteArrayPool) {
        return false;
    }

    @Override
    public ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is.
        throw (T) thrown;
    }
}
