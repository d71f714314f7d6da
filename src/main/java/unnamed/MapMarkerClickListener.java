/*
 * Routes a tap on a map marker to one of two static handlers of MapFragment, chosen by the type
 * fixed at construction, and returns that handler's boolean result.
 */
package unnamed;

import com.calvomex.lorlalia.app.discount_fuel.fragments.MapFragment;

import org.osmdroid.views.MapView;

public final class MapMarkerClickListener implements OverlayTapListener {
   public final MapFragment owner;
   public final byte type;

   public MapMarkerClickListener(MapFragment owner, byte type) {
      this.type = type;
      this.owner = owner;
   }

   @Override
   public boolean onTap(MarkerOverlay p, MapView view) {
      byte type = this.type;
      MapFragment local = this.owner;
      // Only type 1 handles station markers. Every other value falls through to the user marker
      // handler.
      switch (type) {
         case 1:
            return MapFragment.onStationMarkerTap(local, p, view);
         default:
            return MapFragment.onUserMarkerTap(local, p, view);
      }
   }
}
