package unnamed;

import java.io.File;

// A storage root found by AccountStore.getStorageVolumes()/getAppStorageVolumes(): its number
// (-1 when not numbered from /proc/mounts), path, whether it is internal (not removable),
// whether it is mounted read-only, and the free space on it when it was found.
public class StorageVolume {

    public final int number;

    public final String path;

    public final boolean internal;

    public final boolean readOnly;

    public final long freeSpace;

    public StorageVolume(int number, String path, boolean internal, boolean readOnly) {
        this.number = number;
        this.path = path;
        this.internal = internal;
        this.readOnly = readOnly;
        long space = 0L;
        try {
            space = new File(path).getFreeSpace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.freeSpace = space;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StorageVolume)) return false;
        return path != null && path.equals(((StorageVolume) o).path);
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
