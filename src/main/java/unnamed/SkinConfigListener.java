/*
 * Reacts to configuration changes. While the stored skin mode is FollowSystem, it reloads the skin
 * named for that mode unless MXSkinManager already has it loaded. Low-memory callbacks are
 * ignored.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import com.mx.vellevio.MXSkinManager;

/** Reloads the skin on configuration changes while the skin follows the system. */
public final class SkinConfigListener implements ComponentCallbacks {
   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      configuration.getClass();
      Object lock = TypeCodec.Companion;
      synchronized (lock) {
         SkinMode current = TypeCodec.getSkinMode();
         if (current == SkinMode.FollowSystem) {
            // Matching names mean there is nothing to do, and the early return also releases the
            // lock.
            if (TypeCodec.getSkinModeName(current).equals(MXSkinManager.INSTANCE.getSkinName())) {
               return;
            }

            MXSkinManager.INSTANCE.loadSkin(TypeCodec.getSkinModeName(current));
         }
      }
   }

   @Override
   public final void onLowMemory() {
   }
}
