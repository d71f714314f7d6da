/*
 * Wraps MobclickAgent.onEvent so that callers can send an event with one key/value attribute
 * without building the map themselves.
 */
package com.calvomex.lorlalia.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** Analytics events with one attribute, sent through UMeng. */
public final class AnalyticsUtil {
    private AnalyticsUtil() {
    }

    public static void onEvent(Context context, String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        // A null value is sent as an empty string.
        map.put(key, value == null ? "" : value);
        MobclickAgent.onEvent(context, eventId, map);
    }
}
