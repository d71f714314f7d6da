package unnamed;

import java.io.Closeable;

/**
 * Base for key holders that also need closing; subclasses supply close().
 */
public abstract class ClosableResource extends AbstractKeyHolder implements Closeable, AutoCloseable {
    // Makes sure the key of the holder is initialized
    static {
        AbstractKeyHolder.Key.getClass();
    }
}
