package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Kind is set by the constructor. Kind 0 holds a Bitmap and its reuse pool; kind 1 holds Resources
 * and a wrapped DecodeResult and serves BitmapDrawables.
 */
public final class BitmapResource implements DecodeResult, Recyclable {

    public final byte kind;
    public final Object payload;
    public final Object pool;

    public BitmapResource(BitmapReusePool bitmapPool, Bitmap bitmap) {
        this.kind = (byte) 0;
        DeviceInfo.checkNotNull(bitmap, "Bitmap must not be null");
        this.payload = bitmap;
        DeviceInfo.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }

    /**
     * A null bitmap yields null instead of failing the not-null check.
     */
    public static BitmapResource obtain(BitmapReusePool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    @Override
    public final void prepareForDraw() {
        switch (this.kind) {
            case 0: {
                ((Bitmap) payload).prepareToDraw();
                return;
            }
            default: {
                DecodeResult obj = (DecodeResult) pool;
                // Forwards only when the wrapped resource is Recyclable.
                if (obj instanceof Recyclable) {
                    ((Recyclable) obj).prepareForDraw();
                }
                return;

            }
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0: {
                return Bitmap.class;
            }
            default: {
                return BitmapDrawable.class;
            }
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                return (Bitmap) this.payload;
            }
            default: {
                // Builds a new BitmapDrawable around the wrapped bitmap on every call.
                return new BitmapDrawable((Resources) this.payload, (Bitmap) ((DecodeResult) this.pool).get());
            }
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0: {
                // Size of kind 0 is the bitmap's own size; kind 1 reports the wrapped resource's
                // size.
                return ComparatorFactory.getBitmapSize((Bitmap) this.payload);
            }
            default: {
                return ((DecodeResult) this.pool).getSize();
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0: {
                ((BitmapReusePool) this.pool).put((Bitmap) payload);
                return;
            }
            default: {
                ((DecodeResult) this.pool).recycle();
                return;
            }
        }
    }


    public BitmapResource(Resources res, DecodeResult resource) {
        this.kind = (byte) 1;
        DeviceInfo.checkNotNull(res, "Argument must not be null");
        this.payload = res;
        DeviceInfo.checkNotNull(resource, "Argument must not be null");
        this.pool = resource;
    }


}
