/*
 * Resource fetcher with three modes chosen by kind: 0 resolves a content Uri to a File through the
 * _data column, 1 decodes a byte array with a ResourceLoader, and any other kind decodes a string
 * with DataUriDecoder into a stream. source and payload mean different things per mode, loadData
 * reports through the DecodeResult callback, and cleanup closes the decoded stream only in the
 * string mode.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UriStreamFetcher implements ResourceFetcher {
    public static final String[] PROJECTION = {"_data"};
    public final byte kind;
    /**
     * Context in mode 0, byte array in mode 1, data string otherwise.
     */
    public final Object source;
    /**
     * Uri in mode 0 and ResourceLoader in mode 1; in the string mode it starts null and holds the
     * decoded stream after loadData so that cleanup can close it.
     */
    public Object payload;

    public UriStreamFetcher(Object source, Object payload, byte kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    private void skipFileStep() {
    }

    private void skipBytesStep() {
    }

    private void skipStreamStep() {
    }

    private void skipCancelStep() {
    }

    private void skipCleanupStep() {
    }

    @Override
    public final void cancel() {
        byte kind = this.kind;
    }

    @Override
    public final void cleanup() {
        byte kind = this.kind;
        if (kind != 0) {
            // A payload still null because loadData never succeeded is skipped, and a failure to
            // close is ignored.
            if (kind != 1 && this.payload != null) {
                try {
                    ((ByteArrayInputStream) this.payload).close();
                } catch (IOException ignored) {
                    return;
                }
            }
        }
    }

    @Override
    public final Class getDataClass() {
        byte kind = this.kind;
        if (kind == 0) {
            return File.class;
        }
        if (kind != 1) {
            return InputStream.class;
        }
        return ((ResourceLoader) this.payload).getResourceClass();
    }

    @Override
    public final int getDataSource() {
        byte kind = this.kind;
        if (kind == 0) {
            return 1;
        }
        if (kind != 1) {
            return 1;
        }
        return 1;
    }

    @Override
    public final void loadData(LoadPriority priority, DecodeResult decodeResult) {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Only the _data column is requested; a null cursor, an empty result or an empty
                // path all end in a FileNotFoundException passed to onLoadFailed.
                Cursor query = ((Context) source).getContentResolver().query((Uri) this.payload, PROJECTION, (String) null, (String[]) null, (String) null);
                String str = null;
                if (query != null) {
                    try {
                        if (query.moveToFirst()) {
                            // A missing _data column throws IllegalArgumentException out of
                            // loadData, but the finally block still closes the cursor.
                            str = query.getString(query.getColumnIndexOrThrow("_data"));
                        }
                    } finally {
                        query.close();
                    }
                }

                if (TextUtils.isEmpty(str)) {
                    decodeResult.onLoadFailed(new FileNotFoundException("Failed to find file path for: " + ((Uri) this.payload)));
                } else {
                    decodeResult.onDataReady(new File(str));
                }
                return;
            case 1:
                decodeResult.onDataReady(((ResourceLoader) this.payload).decodeBytes((byte[]) source));
                return;
            default:

                try {
                    Object decoded = DataUriDecoder.decode((String) source);
                    this.payload = decoded;
                    decodeResult.onDataReady(decoded);
                } catch (IllegalArgumentException e) {
                    decodeResult.onLoadFailed(e);
                }
        }

    }

    /**
     * Builds a string-mode fetcher; payload stays null until loadData decodes the string.
     */
    public UriStreamFetcher(String str, DataUriDecoder decoder) {
        this.source = str;
        this.kind = 2;
    }
}
