/*
 * Adapts either a bitmap or a wrapped bitmap resource to Glide's Resource and Initializable
 * interfaces, picking each behaviour from the kind the constructor sets. Kind 0 owns a Bitmap and
 * returns it to its BitmapPool on recycle. Kind 1 keeps Resources plus an inner Resource and
 * forwards size, initialisation and recycling to that inner resource.
 */
package unnamed;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Kind is set by the constructor. Kind 0 holds a Bitmap and its reuse pool; kind 1 holds Resources
 * and a wrapped Resource and serves BitmapDrawables.
 */
public final class BitmapResource implements Resource, Initializable {

    /**
     * Set only by the constructors: 0 from the pool-and-bitmap constructor, 1 from the
     * Resources-and-resource constructor; every method switches on it.
     */
    public final byte kind;
    /**
     * Kind 0 stores the Bitmap here, kind 1 stores the Resources used to build drawables.
     */
    public final Object payload;
    /**
     * Kind 0 stores the BitmapPool here, kind 1 stores the wrapped Resource whose get() must yield
     * a Bitmap.
     */
    public final Object pool;

    public BitmapResource(BitmapPool bitmapPool, Bitmap bitmap) {
        this.kind = (byte) 0;
        Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.payload = bitmap;
        Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }

    /**
     * Returns null for a null bitmap instead of letting the constructor's non-null check throw; a
     * null pool still fails in the constructor.
     */
    public static BitmapResource obtain(BitmapPool bitmapPool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmapPool, bitmap);
    }

    @Override
    public final void initialize() {
        switch (this.kind) {
            case 0: {
                ((Bitmap) payload).prepareToDraw();
                return;
            }
            default: {
                Resource obj = (Resource) pool;
                // Forwards only when the wrapped resource is Initializable.
                if (obj instanceof Initializable) {
                    ((Initializable) obj).initialize();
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
                // Builds a fresh BitmapDrawable on each call, around whatever bitmap the wrapped
                // resource currently returns.
                return new BitmapDrawable((Resources) this.payload, (Bitmap) ((Resource) this.pool).get());
            }
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0: {
                // The byte size is computed from the bitmap, for example a 100 by 100 ARGB_8888
                // bitmap gives 40000.
                return Util.getBitmapByteSize((Bitmap) this.payload);
            }
            default: {
                return ((Resource) this.pool).getSize();
            }
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0: {
                ((BitmapPool) this.pool).put((Bitmap) payload);
                return;
            }
            default: {
                ((Resource) this.pool).recycle();
                return;
            }
        }
    }


    public BitmapResource(Resources res, Resource resource) {
        this.kind = (byte) 1;
        Preconditions.checkNotNull(res, "Argument must not be null");
        this.payload = res;
        Preconditions.checkNotNull(resource, "Argument must not be null");
        this.pool = resource;
    }


}
