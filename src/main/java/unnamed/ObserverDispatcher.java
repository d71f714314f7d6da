/*
 * Single callback type whose kind picks target and action: kind 0 forwards location fixes only
 * after enough movement, kind 1 posts the fragment's current location to its view model, kind 2
 * posts a refresh event, and any other kind refreshes a unit text view or unregisters it once
 * detached.
 */
package unnamed;

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.utils.location.BRLocation;
import com.calvomex.lorlalia.views.UnitTextView;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements ResultCallback2 {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BRLocation it = (BRLocation) obj;
                LocationFilterState locationFilterState = (LocationFilterState) this.target;
                Function1 function1 = locationFilterState.callback;
                // With no callback set the fix is dropped and lastLocation stays unchanged.
                if (function1 != null) {
                    BRLocation bRLocation = locationFilterState.lastLocation;
                    // The first fix, or any fix when minDistance is 0 or less, passes unfiltered.
                    if (bRLocation != null && locationFilterState.minDistance > 0) {
                        double latitude = it.getLatitude();
                        double longitude = it.getLongitude();
                        double lastLatitude = bRLocation.getLatitude();
                        double lastLongitude = bRLocation.getLongitude();
                        // Approximate distance in metres (equirectangular projection on a sphere)
                        double latRad = latitude * 0.017453292519944444;
                        // 0.017453292519944444 is π/180, turning degrees into radians.
                        double lastLatRad = lastLatitude * 0.017453292519944444;
                        double deltaLng = longitude * 0.017453292519944444 - lastLongitude * 0.017453292519944444;
                        // A longitude gap wider than π is measured the short way round; its sign
                        // may flip, which does not matter since dx is squared.
                        if (deltaLng > 3.14159265359) {
                            deltaLng = 6.28318530718 - deltaLng;
                        } else if (deltaLng < -3.14159265359) {
                            deltaLng += 6.28318530718;
                        }
                        // 6.3706935E06 metres is the sphere radius; dx scales the longitude gap by
                        // the cosine of the new latitude.
                        double dx = Math.cos(latRad) * 6.3706935E06 * deltaLng;
                        double dy = (latRad - lastLatRad) * 6.3706935E06;
                        // Distance is truncated to int before comparing: with minDistance 50, a
                        // move of 49.9 m counts as 49 and is dropped.
                        if ((int) Math.sqrt(dy * dy + dx * dx) < locationFilterState.minDistance) {
                            return;
                        }
                    }
                    // Stored only on delivery, so later distances are measured from the last
                    // forwarded fix, not the last received one.
                    locationFilterState.lastLocation = it;
                    function1.invoke(it);
                    return;
                }
                return;
            case 1:
                CsptDiscountFragment fragment = (CsptDiscountFragment) this.target;
                fragment.getVm().location.postValue(fragment.getLocationBiz().getLocation());
                return;
            case 2:
                GlobalHolder.INSTANCE.getClass();
                FuelListActivity fuelListActivity = (FuelListActivity) this.target;
                int i = FuelListActivity.defaultValue;
                fuelListActivity.getViewModel().refreshEvent.postValue(null);
                return;
            default:
                UnitTextView unitTextView = (UnitTextView) this.target;
                // A detached view stops listening by removing its own observer instead of
                // updating.
                if (unitTextView.isAttachedToWindow()) {
                    unitTextView.updateUnit();
                    return;
                } else {
                    ErrorReporter.INSTANCE.remove(unitTextView.observer);
                    return;
                }
        }
    }
}
