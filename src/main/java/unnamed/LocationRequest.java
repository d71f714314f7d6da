/*
 * Checks whether the wrapped activity can get a location fix. That needs location services on
 * through GPS or network, plus every location permission granted. requestLocation hands the actual
 * request to locate.
 */
package unnamed;

import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;

public final class LocationRequest {
    public final BaseActivity activity;
    public LocationRequest(BaseActivity activity){
        this.activity = activity;
    }
    public final boolean isReady(){
        return this.isLocationEnabled() && this.hasPermissions();
    }
    public final boolean hasPermissions(){
        // Collects each permission whose check is not 0, the granted value, and returns true only
        // when none were collected. An empty permission set therefore counts as granted.
        String[] permissions = (String[])((Collection)PermissionDialog.LOCATION_PERMISSION.permissions).toArray(new String[0]);
        ArrayList denied = new ArrayList();
        String[] array = permissions;
        int count = permissions.length;

        int index;
        for(index = 0; index < count; ++index){
            String permission = array[index];
            if (ContextCompat.checkSelfPermission(this.activity, permission) != 0) {
                denied.add(permission);
            }
        }
        return denied.isEmpty();
    }
    public final boolean isLocationEnabled(){
        // "location" is the system location service; the result is cast without a null check.
        Object service = this.activity.getSystemService("location");
        LocationManager manager = (LocationManager)service;
        boolean gpsEnabled = manager.isProviderEnabled("gps");
        boolean networkEnabled = manager.isProviderEnabled("network");
        // Either provider alone is enough.
        return gpsEnabled || networkEnabled;
    }
    public final Object requestLocation(kotlin.coroutines.Continuation<? super Boolean> continuation) {
        // The Boolean result comes from locate, which receives this object and its activity.
        return LocationRequestLocateKt.locate(this, continuation);
    }
    public final BaseActivity getActivity() {
        return this.activity;
    }
}
