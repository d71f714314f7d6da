/*
 * Immutable triple tying a key class and a value class to the Glide ModelLoaderFactory given to
 * the constructor.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ClassBundle {
    public final Class keyClass;
    public final Class valueClass;
    public final ModelLoaderFactory handler;

    public ClassBundle(Class cls, Class cls2, ModelLoaderFactory loaderFactory) {
        this.keyClass = cls;
        this.valueClass = cls2;
        this.handler = loaderFactory;
    }
}
