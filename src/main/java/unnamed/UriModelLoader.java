/*
 * Adapts Glide models for another model loader: kind 0 turns a path or URI string into a Uri, any
 * other kind wraps a java.net URL in a GlideUrl, and the wrapped delegate does the actual loading.
 */
package unnamed;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;


import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.net.URL;

public final class UriModelLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final byte type;

    public UriModelLoader(ModelLoader modelLoader, byte b) {
        this.type = b;
        this.delegate = modelLoader;
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Object obj) {
        // Accepts every model of its kind; whether a load is possible is decided in buildLoadData.
        switch (this.type) {
            case 0:
                String str = (String) obj;
                return true;
            default:
                URL url = (URL) obj;
                return true;
        }
    }

    @Override // unnamed.ModelLoader
    public final LoadData buildLoadData(Object obj, int width, int height, Options decodeOptions) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                Uri uri = null;
                // An empty string leaves uri null and yields no load data.
                if (!TextUtils.isEmpty(str)) {
                    // absolute paths and scheme-less strings are treated as local files
                    if (str.charAt(0) == '/') {
                        uri = Uri.fromFile(new File(str));
                    } else {
                        uri = Uri.parse(str);
                        if (uri.getScheme() == null) {
                            uri = Uri.fromFile(new File(str));
                        }
                    }
                }
                LoadData loadData = null;
                // The delegate is asked first, so a Uri it cannot handle gives null load data
                // rather than a failed load.
                if (uri != null && this.delegate.handles(uri)) {
                    loadData = this.delegate.buildLoadData(uri, width, height, decodeOptions);
                }
                return loadData;
            default:
                // URL models skip the handles check and always go to the delegate as a GlideUrl.
                return this.delegate.buildLoadData(new GlideUrl((URL) obj), width, height, decodeOptions);
        }
    }
}
