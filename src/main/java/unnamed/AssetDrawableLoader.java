/*
 * Loads a tile's drawable from the app's assets: the owner's listener, used as a resource decoder,
 * maps the tile key to an asset path and decodes the opened stream.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class AssetDrawableLoader extends DrawableLoader {

    public final TileCacheSource owner;

    public final AssetManager assets;

    public AssetDrawableLoader(TileCacheSource tileCacheSource, AssetManager assetManager) {
        super(tileCacheSource);
        this.owner = tileCacheSource;
        this.assets = assetManager;
    }

    @Override
    public final Drawable loadDrawable(long j) throws DrawableException {
        DrawableDecoder drawableDecoder = (DrawableDecoder) this.owner.listenerRef.get();
        // With no listener present, no asset is opened and null is returned.
        if (drawableDecoder != null) {
            try {
                AssetManager assetManager = this.assets;
                // The listener must also be a ResourceDecoder for this cast to succeed.
                ResourceDecoder resourceDecoder = (ResourceDecoder) drawableDecoder;
                return resourceDecoder.decode(assetManager.open(resourceDecoder.getPath(j)));
            } catch (IOException e) {
                // A missing or unreadable asset yields null rather than an error.
                return null;
            } catch (WrappedException er) {
                // Decoder failures surface to callers as DrawableException.
                throw new DrawableException(er);
            }
        }
        return null;
    }
}
