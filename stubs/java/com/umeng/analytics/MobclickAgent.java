// Stand-in for the UMeng analytics SDK (not served): records nothing.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

/**
 * All of these have empty bodies in this stub, unlike UMeng's SDK, which reports the events, pages
 * and sessions and can catch crashes.
 */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {}

    public static void onEvent(Context context, String eventId, String label) {}

    public static void onEvent(Context context, String eventId, Map<String, String> map) {}

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {}

    public static void onEventBegin(Context context, String eventId) {}

    public static void onEventEnd(Context context, String eventId) {}

    public static void onPageStart(String pageName) {}

    public static void onPageEnd(String pageName) {}

    public static void onResume(Context context) {}

    public static void onPause(Context context) {}

    public static void openActivityDurationTrack(boolean enable) {}

    public static void setCatchUncaughtExceptions(boolean enable) {}
}
