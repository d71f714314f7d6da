/*
 * Base for a tile provider that keeps Drawables in a t61 cache keyed by a long tile key and sends
 * empty messages to a set of Handlers. Subclasses supply getTile, putTile and clearTiles.
 * putDrawable stores a tile unless the cached copy ranks above the new state, and clearCache
 * passes each key that f collects to the cache's g before emptying its map.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public abstract class TileCache {
   /**
    * Keeps insertion order; it starts with a null entry, which sendMessageToHandlers skips.
    */
   public final LinkedHashSet handlers = new LinkedHashSet();
   public boolean enabled = true;
   public final t61 cache;
   public nm0 owner;

   public TileCache(nm0 owner) {
      br.C();
      t61 tileCache = new t61();
      tileCache.b = new HashMap();
      tileCache.c = new n61();
      tileCache.d = new q61();
      tileCache.e = new y61();
      tileCache.f = new ArrayList();
      tileCache.g = new ArrayList();
      tileCache.c(9);
      tileCache.h = new zx2(tileCache);
      this.cache = tileCache;
      this.handlers.add(null);
      this.owner = owner;
   }

   public abstract Drawable getTile(long tileKey);

   public abstract void putTile(f71 request, Drawable tile);

   public abstract void clearTiles();

   public final void clearCache() {
      y61 tileList = new y61();
      t61 cache = this.cache;
      cache.f(tileList);

      for (int i = 0; i < tileList.b; i++) {
         cache.g(tileList.a[i]);
      }

      ((HashMap) cache.b).clear();
   }

   public final void putDrawable(long tileKey, Drawable tile, int tileState) {
      t61 cache = this.cache;
      if (tile != null) {
         Drawable existing = cache.d(tileKey);
         // Returns without storing when dx1.b of the cached tile is greater than tileState, so a
         // tile with an equal or higher state replaces it.
         if (existing != null && dx1.b(existing) > tileState) {
            return;
         }

         int[] pressedStates = dx1.d;
         // The tile's drawable state becomes the single value tileState before it is stored.
         tile.setState(new int[]{tileState});
         // Puts happen while holding the map's own monitor.
         synchronized ((HashMap) cache.b) {
            ((HashMap) cache.b).put(tileKey, tile);
         }
      }

   }

   public final void sendMessageToHandlers(int what) {
      int i = 0;

      // retries when the handler set changes while it is being iterated
      while(i < 3) {
         try {
            Iterator iter = this.handlers.iterator();

            do {
               if (!iter.hasNext()) {
                  return;
               }

               Handler handler = (Handler)iter.next();
               if (handler != null) {
                  handler.sendEmptyMessage(what);
               }
            } while(true);
         } catch (ConcurrentModificationException e) {
            // After three failed passes the message is dropped. Handlers already reached before
            // the exception on a failed pass get the message again on the retry.
            ++i;
         }
      }

   }

}
