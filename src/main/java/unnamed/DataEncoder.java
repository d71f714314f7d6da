/*
 * Contract for writing an object to a file under Glide options, reporting the outcome as a
 * boolean.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface DataEncoder {
    boolean saveTo(Object obj, File file, Options options);
}
