package unnamed;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reports only orientation. Alpha is always false, and the type is always UNKNOWN so that another
 * parser decides it.
 */
public final class ExifImageHeaderParser implements ImageTypeParser {
    @Override
    public final boolean hasAlphaInBuffer(ByteBuffer byteBuffer, BufferPool bufferPool) {
        return false;
    }

    @Override
    public final boolean hasAlphaInStream(InputStream inputStream, BufferPool bufferPool) {
        return false;
    }

    @Override
    public final int getOrientationFromBuffer(ByteBuffer byteBuffer, BufferPool bufferPool) {
        AtomicReference atomicReference = ByteArrayPoolHolder.POOL_REF;
        // The buffer is wrapped as a stream so both entry points share one reading path.
        return getOrientationFromStream(new ByteBufferInputStream(byteBuffer), bufferPool);
    }

    @Override
    public final int getOrientationFromStream(InputStream inputStream, BufferPool bufferPool) {
        try {
            ExifInterface exifInterface = new ExifInterface(inputStream);
            // A missing tag defaults to 1, and 0 is returned as -1.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
            if (attributeInt == 0) {
                return -1;
            }
            return attributeInt;
        } catch (Throwable thrown) {
            // Read errors are rethrown unwrapped even though the signature declares no checked
            // exception.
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
