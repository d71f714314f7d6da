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

    private CarModelLookup() {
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
