package com.calvomex.lorlalia.carmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;

/**
 * The car model data kept from the car model server, in the preferences CarSpecPreference and
 * LorlaliaSettings use: the brand list, the series of a brand, the models of a series and the spec
 * of a model.
 */
public final class CarModelLookup {
    private static final String PREF_PINPAI_LIST = "pref_pinpai_list";
    private static final String PREF_CHEXI_LIST_OF_PINPAI = "pref_chexi_list_of_pinpai_";
    private static final String PREF_CHEXING_LIST_OF_CHEXI = "pref_chexing_list_of_chexi_";
    private static final String PREF_SPEC_OF_CHEXING = "pref_spec_of_chexing_";

    private static final String PREF_SPEC_UPDATED_AT = "pref_spec_updated_at_";
    /** Days between two downloads of a model's spec. */
    private static final int UPDATE_INTERVAL_DAYS = 30;

    private Context context;

    private CarModelLookup() {
    }

    /** A lookup that can download specs (update). */
    public CarModelLookup(Context context) {
        this.context = context;
    }

    /** Hears the result of update: stored, refused by the server, or not reached. */
    public interface CarModelUpdateCallback2 {
        void onSuccess();

        void onError(int errorNo, String error);

        void onFailure();
    }

    /** True when the model's spec was never downloaded or is older than the update interval. */
    public static boolean isUpdateDue(Context context, long modelId) {
        long last = prefs(context).getLong(PREF_SPEC_UPDATED_AT + modelId, -1);
        return last < 0 || System.currentTimeMillis() - last > UPDATE_INTERVAL_DAYS * 24L * 60 * 60 * 1000;
    }

    /**
     * Downloads the model's spec from the car model server (as CarSpecAct does) and stores it.
     * Blocking: call it off the main thread. A reply whose status is 0 is the server's refusal.
     */
    public void update(long modelId, CarModelUpdateCallback2 callback) {
        String body;
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(
                    "http://www.carspec.example/models/spec.php?cheXing=" + modelId).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (java.io.InputStream in = conn.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                body = out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (java.io.IOException e) {
            callback.onFailure();
            return;
        }
        try {
            body = body.substring(Math.max(0, body.indexOf('{')));
            org.json.JSONObject json = new org.json.JSONObject(body);
            int status = json.getInt("status");
            if (status == 0) {
                callback.onError(status, json.optString("message", ""));
                return;
            }
        } catch (org.json.JSONException e) {
            callback.onError(-1, e.getMessage());
            return;
        }
        cacheCarSpec(context, modelId, body);
        prefs(context).edit().putLong(PREF_SPEC_UPDATED_AT + modelId, System.currentTimeMillis()).apply();
        callback.onSuccess();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    /** The stored model with this id, or null when none is stored. */
    public static CarModel find(Context context, long modelId) {
        if (modelId < 0) {
            return null;
        }
        return CarModel.fromJson(prefs(context).getString(PREF_SPEC_OF_CHEXING + modelId, null));
    }

    public static CarModel findByModel(Context context, long modelId) {
        return find(context, modelId);
    }

    public static CarModel loadCarSpec(Context context, long modelId) {
        return find(context, modelId);
    }

    public static void cacheCarSpec(Context context, long modelId, String json) {
        prefs(context).edit().putString(PREF_SPEC_OF_CHEXING + modelId, json).apply();
    }

    public static String getCachedPinPaiSpec(Context context) {
        return prefs(context).getString(PREF_PINPAI_LIST, null);
    }

    public static void cachePinPaiSpec(Context context, String json) {
        prefs(context).edit().putString(PREF_PINPAI_LIST, json).apply();
    }

    public static String getCachedCheXiOnPinPai(Context context, long brandId) {
        return prefs(context).getString(PREF_CHEXI_LIST_OF_PINPAI + brandId, null);
    }

    public static void cacheCheXiOnPinPai(Context context, long brandId, String json) {
        prefs(context).edit().putString(PREF_CHEXI_LIST_OF_PINPAI + brandId, json).apply();
    }

    public static String getCachedCheXingOnCheXi(Context context, long seriesId) {
        return prefs(context).getString(PREF_CHEXING_LIST_OF_CHEXI + seriesId, null);
    }

    public static void cacheCheXingOnCheXi(Context context, long seriesId, String json) {
        prefs(context).edit().putString(PREF_CHEXING_LIST_OF_CHEXI + seriesId, json).apply();
    }
}
