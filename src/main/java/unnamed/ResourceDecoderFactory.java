/*
 * Decoder whose mode byte fixes the model type: 0 for File, 1 for Bitmap and any other value for
 * Drawable. It accepts every model of that type. Its decode result depends only on the mode and
 * the model, not on the size or options.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceDecoderFactory implements ResourceDecoder {
    public final byte mode;

    public ResourceDecoderFactory(byte b) {
        mode = b;
    }

    @Override
    public final boolean handles(Object obj, Options options) {
        switch (mode) {
            case 0:
                // The cast throws ClassCastException when the model is not of the mode's type, so
                // a wrong model fails here instead of returning false.
                File model = (File) obj;
                return true;
            case 1:
                Bitmap model2 = (Bitmap) obj;
                return true;
            default:
                Drawable model3 = (Drawable) obj;
                return true;
        }
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, Options options) {
        switch (mode) {
            case 0:
                File file = (File) obj;
                return new FileResource(file);
            case 1:
                Bitmap b = (Bitmap) obj;
                return new FileResource(b, (byte) 3);
            default:
                Drawable drawable = (Drawable) obj;
                if (drawable != null) {
                    return new DrawableResource(drawable, (byte) 1);
                }
                // A null drawable yields no resource rather than an error.
                return null;
        }
    }
}
