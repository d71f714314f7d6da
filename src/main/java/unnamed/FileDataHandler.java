/*
 * Contract for a resource type that reports its class, is read from a File and is written back,
 * with checked I/O failures.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileDataHandler {
    Class getResourceClass();

    Object read(File file) throws FileNotFoundException;

    void write(Object obj) throws IOException;
}
