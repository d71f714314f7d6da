/*
 * Adapts a PrivacyConfigHolder to the SDK's custom controller, answering each permission and
 * device-identifier query from the holder's config. The config is read through the delegate on
 * every call, so a replaced config takes effect on the next query. Empty identifier lists and
 * missing locations become null, and lists are turned into arrays where the SDK expects them.
 */
package unnamed;

import android.location.Location;

import com.bytedance.msdk.adapter.ks.base.config.IMediationLocation;
import com.kwad.sdk.api.KsCustomController;

import java.util.List;

public final class KsCustomControllerAdapter extends KsCustomController {
    public final PrivacyConfigHolder delegate;

    public KsCustomControllerAdapter(PrivacyConfigHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean canReadInstalledPackages() {
        // Permission to read installed packages comes from the config's appList flag.
        return delegate.config.appList();
    }

    @Override
    public final boolean canReadLocation() {
        return delegate.config.isCanUseLocation();
    }

    @Override
    public final boolean canUseMacAddress() {
        return delegate.config.isCanUseMacAddress();
    }

    @Override
    public final boolean canUseNetworkState() {
        // Network-state permission is answered by the Wi-Fi-state flag.
        return delegate.config.isCanUseWifiState();
    }

    @Override
    public final boolean canUseOaid() {
        return delegate.config.isCanUseOaid();
    }

    @Override
    public final boolean canUsePhoneState() {
        return delegate.config.isCanUsePhoneState();
    }

    @Override
    public final boolean canUseStoragePermission() {
        return delegate.config.isCanUseWriteExternal();
    }

    @Override
    public final String getAndroidId() {
        return delegate.config.getAndroidId();
    }

    @Override
    public final String getImei() {
        return delegate.config.getDevImei();
    }

    @Override
    public final String[] getImeis() {
        // Returns null for a missing or empty list, otherwise a fresh array copy in list order.
        List<String> imeis = delegate.config.getDevImeis();
        if (imeis == null || imeis.isEmpty()) {
            return null;
        } else {
            String[] imeisArray = new String[imeis.size()];
            for (int i = 0; i < imeisArray.length; i++) {
                imeisArray[i] = imeis.get(i);
            }
            return imeisArray;
        }
    }

    @Override
    public final List getInstalledPackages() {
        List<String> pkgs = delegate.config.getAppList();
        // An empty list is reported as null, not as an empty list.
        if (pkgs == null || pkgs.isEmpty()) {
            return null;
        } else {
            return pkgs;
        }
    }

    @Override
    public final Location getLocation() {
        IMediationLocation location = delegate.config.getLocation();
        if (location == null) {
            return null;
        } else {
            // Provider name is empty; only latitude and longitude are copied, other fields keep
            // Location defaults.
            Location result = new Location("");
            result.setLatitude(location.getLatitude());
            result.setLongitude(location.getLongitude());
            return result;
        }
    }

    @Override
    public final String getMacAddress() {
        return delegate.config.getMacAddress();
    }

    @Override
    public final String getOaid() {
        return delegate.config.getDevOaid();
    }
}
