/*
 * Network callback that, when a network becomes available, sends a stored request (url, body,
 * headers and an extra string) over that network on a background thread. The send happens only if
 * the network's capabilities report transport type 0. Otherwise it logs and stops.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashMap;

public final class ChinaMobileNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkBridge bridge;
    public final ConnectivityManager connectivityManager;
    public final String url;
    public final String body;
    public final HashMap headers;
    public final String extra;

    public ChinaMobileNetworkCallback(NetworkBridge networkBridge, ConnectivityManager connectivityManager, String url, String body, HashMap headers, String extra) {
        this.bridge = networkBridge;
        this.connectivityManager = connectivityManager;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.extra = extra;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        AppUtils.resetState("mspl", "AlipayChinaMobileBridge checkNetworkAndRequest onAvailable");
        try {
            // getNetworkCapabilities can return null for a network that is already gone. The
            // exception this causes is absorbed by the catch below.
            if (this.connectivityManager.getNetworkCapabilities(network).hasTransport(0)) {
                NetworkBridge networkBridge = this.bridge;
                String url = this.url;
                String body = this.body;
                HashMap headers = this.headers;
                String extra = this.extra;
                // This callback object is passed as both of the first two arguments of the
                // RequestCallback.
                RequestCallback callback = new RequestCallback(this, this, (byte) 4);
                AppUtils.resetState("mspl", "AlipayChinaMobileBridge sendNetworkAsync");
                // The request runs on the thread pool, not on the connectivity callback thread.
                // The Network object travels with the task.
                ThreadPool.execute(new NetworkRequestTask(networkBridge, network, url, body, headers, extra, callback));
                return;
            }
            AppUtils.resetState("mspl", "AlipayChinaMobileBridge sendNetworkByWifiBridge net error ");
        } catch (Throwable th) {
            // Any failure, including one while submitting the task, is only turned into a string.
            // Nothing is rethrown into ConnectivityManager.
            AppUtils.stackTraceToString(th);
        }
    }
}
