/*
 * Decodes images into bitmap results in three modes. Mode 0 decodes an ImageDecoder.Source at a
 * target size. Mode 1 wraps a ByteBuffer in a source and hands it to an inner mode-0 adapter. Mode
 * 2 takes a ready bitmap from a provider and pairs it with a bitmap store. The constructor sets
 * the delegate to fit the mode, and decode casts it back to that type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderAdapter implements SourceDecoder {
    /**
     * Holds a PlatformAdapter for mode 0, an inner mode-0 adapter for mode 1, or the BitmapStore
     * for mode 2.
     */
    public final Object delegate;
    public final byte mode;

    public ImageDecoderAdapter(byte mode) {
        this.mode = mode;
        // This constructor is meant for modes 0 and 1; mode 2 comes only from the BitmapStore
        // constructor, since decode's default branch casts the delegate to BitmapStore.
        switch (mode) {
            case 1:
                this.delegate = new ImageDecoderAdapter((byte) 0);
                return;
            default:
                this.delegate = new PlatformAdapter((byte) 16);
                return;
        }
    }

    public ImageDecoderAdapter(BitmapStore bitmapStore) {
        this.mode = 2;
        this.delegate = bitmapStore;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        // handles returns true once its mode's check or cast has passed.
        switch (mode) {
            case 0:
                ApiCompat.checkSource(source);
                break;
            case 1: {
                ByteBuffer src = (ByteBuffer) source;
                break;
            }
            default: {
                BitmapProvider bitmapProvider = (BitmapProvider) source;
                break;
            }
        }
        return true;
    }

    @Override
    public final DecodeResult decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        byte mode = this.mode;
        Object delegate = this.delegate;
        switch (mode) {
            case 0: {
                ImageDecoder.Source bitmapSource = (ImageDecoder.Source) source;
                return this.decodeBitmap(bitmapSource, width, height, options);
            }
            case 1: {
                ImageDecoder.Source byteBufferSource = ImageDecoder.createSource((ByteBuffer) source);
                return ((ImageDecoderAdapter) delegate).decodeBitmap(byteBufferSource, width, height, options);
            }
            default: {
                BitmapProvider bitmapProvider = (BitmapProvider) source;
                Bitmap bitmap = bitmapProvider.getBitmap();
                return BitmapHolder.obtain((BitmapStore) delegate, bitmap);
            }
        }
    }

    public BitmapHolder decodeBitmap(ImageDecoder.Source imageSource, final int width, final int height, final DecodeOptions options) throws IOException {
        // TargetSizeListener receives the requested size and options and is given to ImageDecoder
        // for this decode.
        Bitmap bitmap = ImageDecoder.decodeBitmap(imageSource, new TargetSizeListener(width, height, options));
        // Level 2 is Log.VERBOSE, matching the Log.v call below.
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            Log.v("BitmapImageDecoder", "Decoded [" + bitmap.getWidth() + "x" + bitmap.getHeight()  + "] for [" + width + "x" + height + "]");
        }
        // This cast holds only for mode 0, so mode 1 calls decodeBitmap on its inner mode-0
        // adapter instead of on itself.
        return new BitmapHolder((PlatformAdapter) this.delegate, bitmap);
    }
}
