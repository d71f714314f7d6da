/*
 * Wraps another okio FileSystem and forwards every call to it, overriding only sink.
 */
package unnamed;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

// Creates missing parent directories before opening a sink.
public final class DirCreatingFileSystem extends ForwardingFileSystem {

    public DirCreatingFileSystem(FileSystem delegate) {
        super(delegate);
    }

    @Override
    public Sink sink(Path path, boolean mustCreate) throws IOException {
        Path parent = path.parent();
        // A path without a parent skips directory creation and is opened directly.
        if (parent != null) {
            createDirectories(parent);
        }
        // The delegate opens the sink only after the directories exist, so it does not fail on a
        // missing parent.
        return super.sink(path, mustCreate);
    }
}
