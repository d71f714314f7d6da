package unnamed;

import java.io.File;

/**
 * Files addressed by DigestKey: look up, delete, or save from a source.
 */
public interface FileStorage {
    File fileFor(DigestKey secondaryKey);

    void delete(DigestKey secondaryKey);

    void save(DigestKey secondaryKey, WebSocketHandle source);
}
