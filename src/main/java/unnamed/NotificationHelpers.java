/*
 * Static one-line wrappers over Android platform calls. They cover notification channel settings
 * (vibration, lights, sound), creating and looking up channels, a builder's channel id, exported
 * receiver registration, TextPaint font variation, window color mode and autofill importance.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextPaint;
import android.view.View;
import android.view.Window;

import com.google.android.material.textfield.TextInputLayout;

public abstract class NotificationHelpers {
    /**
     * Channel settings like this only take effect if applied before the channel is registered with
     * NotificationManager.
     */
    public static void enableVibration(NotificationChannel ch) { ch.enableVibration(true); }
    public static void disableLights(NotificationChannel ch) { ch.enableLights(false); }
    public static void enableLights(NotificationChannel ch) { ch.enableLights(true); }
    public static void disableLightsOnChannel(NotificationChannel ch) { ch.enableLights(false); }
    public static NotificationChannel getVivoPushChannel(NotificationManager nm) {
        // Returns null when no channel with this id exists.
        return nm.getNotificationChannel("vivo_push_channel");
    }
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
    public static void setHeytapChannelId(Notification.Builder builder) {
        builder.setChannelId("Heytap PUSH");
    }

    public static void disableVibration(NotificationChannel ch) { ch.enableVibration(false); }
    /**
     * The exported flag lets the receiver get broadcasts from other apps.
     */
    public static void registerReceiverExported(Context ctx, BroadcastReceiver recv, IntentFilter f) { ctx.registerReceiver(recv, f, Context.RECEIVER_EXPORTED); }
    /**
     * Passing null clears any font variation settings.
     */
    public static void clearFontVariation(TextPaint tp) { tp.setFontVariationSettings(null); }
    public static void setFontVariation(TextPaint tp, String v) { tp.setFontVariationSettings(v); }
    /**
     * 2 is the platform's ActivityInfo.COLOR_MODE_HDR.
     */
    public static void setHdrColorMode(Window win) { win.setColorMode(2); }
    public static void setAutofillImportant(TextInputLayout til) { til.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES); }
    /**
     * A null sound with null attributes makes the channel silent.
     */
    public static void silenceChannel(NotificationChannel ch) { ch.setSound(null, null); }
    /**
     * Uses the system default notification sound with the default notification audio attributes.
     */
    public static void setDefaultSound(NotificationChannel ch) { ch.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT); }
    public static void disableChannelVibration(NotificationChannel ch) { ch.enableVibration(false); }
}
