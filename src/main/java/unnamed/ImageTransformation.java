package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

/**
 * Glide Key that can also turn a resource into one sized to outWidth by outHeight using a Context.
 */
public interface ImageTransformation extends Key {

    public Resource transform(Context context, Resource resource, int outWidth, int outHeight);

}
