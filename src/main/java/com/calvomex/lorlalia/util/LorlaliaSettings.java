package com.calvomex.lorlalia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.consumption.CarSpec;
import com.calvomex.lorlalia.consumption.CarSpecPreference;

/**
 * The settings of the older screens (preference screen keys) and the stored car models.
 */
public class LorlaliaSettings {
    private static final String KEY_CONSUMPTION_UNIT = "key_consumption_unit";
    private static final String KEY_DISPLAYED_MONTHS = "key_diplayed_months";
    private static final String KEY_DISPLAYED_YEARS = "key_displayed_years";
    /** The key CarSpecPreference reads a model's spec from. */
    private static final String PREF_SPEC_OF_CHEXING = "pref_spec_of_chexing_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    /** "Liter_per_100KM" (default) or "KM_per_Liter". */
    public static String getConsumptionUnit(Context context) {
        return prefs(context).getString(KEY_CONSUMPTION_UNIT, "Liter_per_100KM");
    }

    /** How many months the monthly expense chart shows (default 12). */
    public static int getMonthlyExpDisplayMonth(Context context) {
        return parseInt(prefs(context).getString(KEY_DISPLAYED_MONTHS, "12"), 12);
    }

    /** How many years the consumption chart shows (default 1). */
    public static int getConsumptionDisplayYear(Context context) {
        return parseInt(prefs(context).getString(KEY_DISPLAYED_YEARS, "1"), 1);
    }

    /** The stored spec of the car model, or null. */
    public static CarSpec getCarSpec(Context context, long model) {
        return new CarSpecPreference(context).getCarSpec(model);
    }

    /** Keeps the model's spec (the JSON the car model server answered). */
    public static void setCarModel(Context context, long model, String json) {
        prefs(context).edit().putString(PREF_SPEC_OF_CHEXING + model, json).apply();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
