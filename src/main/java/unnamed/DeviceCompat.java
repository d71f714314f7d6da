/*
 * Thin static wrappers around platform calls on notification channels, notification builders,
 * services, windows and text paint, each forwarding one call with fixed arguments. The wrappers
 * share no state and can be called in any order. Some of them make the same call, such as
 * disableChannelVibration and disableVibration, or disableChannelLights and disableLights. The
 * wrapped methods exist only on newer platform levels, so the calls belong behind a level check.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DeviceCompat {

    public static NotificationChannel getPushChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this fixed id has been created.
        return notificationManager.getNotificationChannel("vivo_push_channel");
    }

    public static NotificationChannel createChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * The started service must call startForeground soon afterwards, or the platform stops it and
     * raises an error.
     */
    public static ComponentName startForegroundService(Intent service, Application application) {
        return application.startForegroundService(service);
    }

    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    public static void disableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void muteChannel(NotificationChannel channel) {
        // A null sound removes the channel's sound; channel settings like this only take effect
        // before the channel is registered with the notification manager.
        channel.setSound(null, null);
    }

    public static void setDefaultSound(NotificationChannel channel) {
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void disableChannelLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void disableLights(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setWideColorMode(Window window) {
        window.setColorMode(2);
    }

    public static void setImportantForAutofill(TextInputLayout layout) {
        layout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static void setFontVariation(TextPaint textPaint, String value) {
        // The string uses the font-variation-settings syntax, for example "'wght' 700", and only
        // affects fonts that have those variable axes.
        textPaint.setFontVariationSettings(value);
    }

    public static void resetFontVariation(TextPaint textPaint) {
        // Null clears any variation settings applied earlier.
        textPaint.setFontVariationSettings(null);
    }
}
