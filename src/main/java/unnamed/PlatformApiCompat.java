/*
 * Static one-line wrappers around Android framework calls for notifications, window insets,
 * navigation bar contrast, TLS session tickets and service binding, each forwarding its arguments
 * to the matching platform method. The class holds no state and needs no call order; the insets
 * setters act on whatever WindowInsets.Builder is passed, such as one from newInsetsBuilder.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.net.ssl.SSLSockets;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import javax.net.ssl.SSLSocket;

public abstract class PlatformApiCompat {

    public static void notifyAsPackage(NotificationManager notificationManager, String s, int i, Notification notification) {
        // The tag is always null, so the notification is identified by the given package and id
        // alone.
        notificationManager.notifyAsPackage(s, null, i, notification);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets windowInsets) {
        // Starts a builder from the values of the given insets; the setters here then replace
        // single inset types on it.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        // Always turns session tickets on for the given socket; nothing here turns them off.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void disableNavigationBarContrastEnforced(Window window) {
        // Always passes false, turning off enforced contrast for the navigation bar of this
        // window.
        window.setNavigationBarContrastEnforced(false);
    }

    // Binds with BIND_AUTO_CREATE, delivering callbacks on the given executor.
    public static boolean bindService(Context context, Intent intent, java.util.concurrent.Executor executor, android.content.ServiceConnection connection) {
        return context.bindService(intent, Context.BIND_AUTO_CREATE, executor, connection);
    }

}
