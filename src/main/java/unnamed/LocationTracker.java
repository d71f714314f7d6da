/*
 * Tracks device location through a lifecycle: onStart registers GPS and network listeners, and
 * onStop drops them only when tracking is off. Manager and locating flag are static, so one
 * registration is shared by every caller. handleLocation converts each Location into a BRLocation,
 * adds a geocoded address when it can, stores it in AccountStore, saves it as JSON and then calls
 * onLocationResolved. stopUpdates resets the shared state so a later onStart can register again.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.calvomex.lorlalia.utils.location.BRLocation;

import java.util.List;
import java.util.Locale;

public final class LocationTracker extends LifecycleBase {
    public static LocationManager locationManager;

    /**
     * Guards against registering the listeners twice while updates are running.
     */
    public static boolean locating;

    public static final LocationTracker instance = new LocationTracker(null);

    public static final LocationUpdateListener gpsListener = new LocationUpdateListener((byte) 0);

    public static final LocationUpdateListener networkListener = new LocationUpdateListener((byte) 1);

    public static void stopUpdates() {
        locating = false;
        LocationManager lm = locationManager;
        if (lm != null) {
            lm.removeUpdates(gpsListener);
        }
        LocationManager lm1 = locationManager;
        if (lm1 != null) {
            lm1.removeUpdates(networkListener);
        }
        locationManager = null;
    }

    @Override
    public final void onStart(LifecycleHost owner) {
        super.onStart(owner);
        Context context = AppContext.get();
        // Returns early when tracking is off or listeners are already registered.
        if (!isTrackingEnabled() || locating) {
            return;
        }
        locating = true;

        LocationManager lm = (LocationManager) (context.getSystemService(Context.LOCATION_SERVICE));

        try {
            // Asks for updates every 5000 ms or 10 metres; each provider has its own try, so a
            // failure on one still lets the other register.
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 10.0F, gpsListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000L, 10.0F, networkListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved only after both requests so stopUpdates can unregister both listeners later.
        locationManager = lm;

        String workerName = "粗略位置";

        AppUtils2.startWorker(workerName);
    }

    @Override
    public final void onStop(LifecycleHost owner) {
        super.onStop(owner);
        if (!isTrackingEnabled()) {
            // While tracking stays enabled, updates keep running after the owner stops.
            stopUpdates();
        }
    }

    public final void handleLocation(Location location) {
        BRLocation brLocation = new BRLocation();
        brLocation.setLatitude(location.getLatitude());
        brLocation.setLongitude(location.getLongitude());
        // -1.0 marks a missing altitude.
        brLocation.setAltitude(location.hasAltitude() ? location.getAltitude() : -1.0);
        brLocation.setAccuracy(location.getAccuracy());

        brLocation.resetLocationType();

        // Starts as "wgs84" and switches to CoordinateTypes.DEFAULT only when the geocoder returns
        // an address.
        brLocation.setCoordinateType("wgs84");

        // Converts milliseconds to whole seconds, for example 12345 ms gives 12.
        brLocation.setDetectedTime(location.getTime() / 1000L);

        Context context = AppContext.get();
        try {
            Locale chineseLocale = Locale.SIMPLIFIED_CHINESE;

            // Address parts come back in the simplified Chinese locale.
            Geocoder geocoder = new Geocoder(context, chineseLocale);
            List<Address> addresses = geocoder.getFromLocation(brLocation.getLatitude(), brLocation.getLongitude(), 1);
            if (addresses != null) {
                Address address = addresses.get(0);
                if (address != null) {
                    brLocation.setCoordinateType(CoordinateTypes.DEFAULT);

                    brLocation.setCountry(address.getCountryName());
                    brLocation.setProvince(address.getAdminArea());
                    brLocation.setCity(address.getLocality());
                    brLocation.setDistrict(address.getSubLocality());
                    brLocation.setStreetName(address.getThoroughfare());
                    brLocation.setStreetNumber(address.getSubThoroughfare());
                    brLocation.setAddress(address.getAddressLine(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountStore.currentLocation = brLocation;

        String key = "USER_LOCATION_KEY";
        String json = DateUtils.INSTANCE.toJson(brLocation);

        // Persists the JSON so the last location is kept in key-value storage.
        KeyValueUtils.writeKeyValue(key, json);

        onLocationResolved(brLocation);
    }

    public LocationTracker(Object owner) {
        super(owner);
    }
}
