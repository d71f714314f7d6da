/*
 * Lets a bitmap transformation run on drawable resources. The drawable is drawn into a bitmap
 * taken from Glide's pool, the wrapped transformation runs on that bitmap, and the result is
 * wrapped back as a drawable resource. Equality, hashCode and updateDigest all delegate to the
 * wrapped transformation, so two adapters around equal transformations give the same cache key.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ImageTransformation {
    public final boolean required;
    public final ImageTransformation wrapped;

    public DrawableTransformation(ImageTransformation transformation, boolean z) {
        this.wrapped = transformation;
        this.required = z;
    }

    @Override // ImageTransformation
    public void updateDigest(MessageDigest messageDigest) {
        this.wrapped.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            DrawableTransformation drawableTransformation = (DrawableTransformation) obj;
            return this.wrapped.equals(drawableTransformation.wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }

    @Override // ImageTransformation
    public DecodeResult transform(Context context, DecodeResult resource, int i, int i2) {
        BitmapCache bitmapPool = com.bumptech.glide.a_2.a(context).a;
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource
                = AppUtils4.toBitmap(bitmapPool, drawable, i, i2);
        // A null bitmap means the drawable could not be converted. With required set, this is
        // reported through ErrorLogger.fail and null is returned; otherwise the original resource
        // passes through untransformed.
        if (bitmapResource == null) {
            if (this.required) {
                ErrorLogger.fail("Unable to convert ", drawable, " to a Bitmap");
                return null;
            }
            return resource;
        }
        DecodeResult
                transformed = this.wrapped.transform(context, bitmapResource, i, i2);
        // If the transformation returned the same bitmap resource it was given, nothing changed.
        // The temporary bitmap is recycled and the original drawable resource is returned instead
        // of a new wrapper.
        if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
        }
        Resources resources = context.getResources();
        BitmapResource bitmapResource2 = new BitmapResource(resources, transformed);
        return bitmapResource2;
    }
}
