/*
 * Builds a LoadData for any input when mode is 0 or 1, keying it with an ObjectKey around the
 * input and fetching through a ModelDataFetcher. Any other mode handles nothing and returns null.
 */
package unnamed;

import java.io.File;

public final class FileModelFactory implements ModelLoader {
    public static final FileModelFactory DEFAULT = new FileModelFactory(0);
    public final int mode;

    public FileModelFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        switch (mode) {
            case 0:
                return new LoadData(new ObjectKey(obj), new ModelDataFetcher(obj, 1));
            case 1: {
                // Mode 1 casts the input to File, so a non-File input throws ClassCastException
                // here; the fetcher gets 0 as its second argument here and 1 in mode 0.
                File file = (File) obj;
                return new LoadData(new ObjectKey(file), new ModelDataFetcher(file, 0));
            }
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (mode) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }
}
