package unnamed;

import java.io.IOException;

import okhttp3.Route;

/**
 * Lets a pending connection attempt be cancelled and report failure or release.
 */
public interface ConnectionCallback {
    void cancel();

    void onConnectFailed(CallTransmitter call, IOException exception);

    void onConnectionReleased();

    Route getRoute();
}
