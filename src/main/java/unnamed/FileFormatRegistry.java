/*
 * Static table, filled when the class loads, mapping lowercase archive file extensions to the
 * osmdroid archive classes that read them; HashMap lookup is case-sensitive, so "ZIP" finds
 * nothing.
 */
package unnamed;

import org.osmdroid.tileprovider.modules.DatabaseFileArchive;
import org.osmdroid.tileprovider.modules.GEMFFileArchive;
import org.osmdroid.tileprovider.modules.MBTilesFileArchive;
import org.osmdroid.tileprovider.modules.ZipFileArchive;

import java.util.HashMap;

public abstract class FileFormatRegistry {
    public static final HashMap<String, Class<?>> formatClasses = new HashMap<>();

    static {
        formatClasses.put("zip", ZipFileArchive.class);
        formatClasses.put("sqlite", DatabaseFileArchive.class);
        formatClasses.put("mbtiles", MBTilesFileArchive.class);
        formatClasses.put("gemf", GEMFFileArchive.class);
    }
}
