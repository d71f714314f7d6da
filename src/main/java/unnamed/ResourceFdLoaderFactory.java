/*
 * Serves both as a loader factory chosen by an integer kind and as a fetcher that opens raw
 * resources as AssetFileDescriptors and later closes them. In build, kind 0 gives the loader this
 * object as its fetcher and 2 yields a context loader. Any other value, such as the default 4,
 * uses the registry's Integer-to-InputStream loader.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceFdLoaderFactory implements LoaderFactory, ResourceFetcher {
    public final int kind;
    public Context context;

    /**
     * Leaves context null.
     */
    public ResourceFdLoaderFactory() {
        this.kind = 4;
    }

    public ResourceFdLoaderFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final LoaderInstance build(LoaderRegistry registry) {
        switch (this.kind) {
            case 0:
                return new RawResourceModelLoader(context, this);
            case 2:
                return new ContextModelLoader(context, 0);
            default:
                return new RawResourceModelLoader(context, registry.buildLoader(Integer.class, InputStream.class));
        }
    }

    @Override
    public final Class getResourceClass() {
        return AssetFileDescriptor.class;
    }

    @Override
    public final Object loadResource(Resources resources, int i, Resources.Theme theme) {
        return resources.openRawResourceFd(i);
    }

    @Override
    public final void close(Object obj) throws IOException {
        ((AssetFileDescriptor) obj).close();
    }
}
