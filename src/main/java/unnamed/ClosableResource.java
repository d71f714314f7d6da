package unnamed;

import java.io.Closeable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base for key holders that also need closing; subclasses supply close().
 */
public abstract class ClosableResource extends CoroutineDispatcher implements Closeable, AutoCloseable {
    // Makes sure the key of the holder is initialized
    static {
        CoroutineDispatcher.Key.getClass();
    }
}
