package unnamed;

import android.content.Context;

public interface ImageTransformation extends CacheKey {

    /**
     * Extends CacheKey, so each transformation also identifies itself in cache keys.
     */
    public DecodeResult transform(Context context, DecodeResult resource, int outWidth, int outHeight);

}
