package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.calvomex.lorlalia.app.upgrade.BRUpgradeInfo;

/**
 * The current network kind for request failure logs, and the upgrade info of this run (kept once
 * the server answered it successfully, so later checks skip the request).
 */
public final class NetworkTypeHelper {
    public static BRUpgradeInfo cachedUpgradeInfo;

    private NetworkTypeHelper() {
    }

    /** Unknown when there is no active network, or it can't be read. */
    public static NetworkType networkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return NetworkType.Unknown;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkType.Wifi;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return NetworkType.Mobile;
            }
            return NetworkType.Other;
        } catch (Exception e) {
            return NetworkType.Unknown;
        }
    }
}
