/*
 * Builds a Glide ModelLoader from the given multi-model factory, through which the loader can use
 * other registered loaders.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface i91 {
    ModelLoader J(MultiModelLoaderFactory multiFactory);
}
