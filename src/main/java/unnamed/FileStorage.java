package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Files addressed by Key: look up, delete, or save from a source.
 */
public interface FileStorage {
    File fileFor(Key secondaryKey);

    void delete(Key secondaryKey);

    void save(Key secondaryKey, DiskCache.Writer source);
}
