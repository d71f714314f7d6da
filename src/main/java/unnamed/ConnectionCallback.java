/*
 * Hooks a connection attempt exposes: cancel, a failed-connect report for a call, a release
 * notice, and its route.
 */
package unnamed;

import okhttp3.internal.connection.RealCall;
import java.io.IOException;

import okhttp3.Route;

public interface ConnectionCallback {
    void cancel();

    void onConnectFailed(RealCall call, IOException exception);

    void onConnectionReleased();

    Route getRoute();
}
