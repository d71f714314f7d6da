/*
 * Returns the active network's info from the ConnectivityManager, looked up through the
 * application context, in a form any Callable executor can run; the result is null when no network
 * is active.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public final class NetworkInfoCallable implements Callable {
    public final Context context;

    public NetworkInfoCallable(Context context) {
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        return ((ConnectivityManager) context.getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
    }
}
