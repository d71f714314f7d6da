package unnamed;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns one decode result into another.
 */
public interface ProviderInterface {
    Resource transform(Resource result, Options options);
}
