/*
 * Glide data fetcher that opens one file from the app's assets: fetchType 0 yields an
 * AssetFileDescriptor through openFd, and any other value yields an InputStream through open.
 * loadData keeps the opened object in data and passes it to the callback, and cleanup later closes
 * that same object. The type chosen at construction therefore has to steer getDataClass, loadData
 * and cleanup alike. An open failure is logged at debug level and reported through onLoadFailed.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String assetPath;
    /**
     * Holds the descriptor or stream from the last successful open until cleanup closes it; it
     * stays null if no open has succeeded.
     */
    public Object data;
    public final int fetchType;

    public AssetFetcher(AssetManager assetManager, String str, int i) {
        this.fetchType = i;
        this.assetManager = assetManager;
        this.assetPath = str;
    }

    @Override
    public final Class getDataClass() {
        // Must agree with the branch loadData takes, because Glide picks what consumes the data by
        // this class.
        switch (this.fetchType) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Asset opens here run synchronously inside loadData, so there is nothing in flight to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        Object obj = this.data;
        if (obj == null) {
            return;
        }
        // The cast follows fetchType, matching what loadData stored, and a failing close is
        // swallowed so cleanup never throws.
        try {
            switch (this.fetchType) {
                case 0:
                    ((AssetFileDescriptor) obj).close();
                    return;
                default:
                    ((InputStream) obj).close();
                    return;
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void loadData(Priority priority, DataCallback dataCallback) {
        Object open;
        switch (this.fetchType) {
            case 0:
                try {
                    // openFd works only for assets stored uncompressed in the package; a
                    // compressed asset throws IOException and lands in the catch below.
                    open = this.assetManager.openFd(this.assetPath);
                    this.data = open;
                    dataCallback.onDataReady(open);
                    return;
                } catch (IOException e) {
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // enabled for this tag.
                    if (Log.isLoggable("AssetPathFetcher", 3)) {
                        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
                    }
                    dataCallback.onLoadFailed(e);
                    return;
                }
            default:
                try {
                    open = this.assetManager.open(this.assetPath);
                    this.data = open;
                    dataCallback.onDataReady(open);
                    return;
                } catch (IOException e2) {
                    if (Log.isLoggable("AssetPathFetcher", 3)) {
                        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e2);
                    }
                    dataCallback.onLoadFailed(e2);
                    return;
                }
        }
    }
}
