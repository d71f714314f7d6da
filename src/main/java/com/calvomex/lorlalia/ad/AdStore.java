package com.calvomex.lorlalia.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.JsonUtil;

/** The splash ad received last, kept for the next start. */
public class AdStore {
    private static final String KEY_SPLASH_AD = "splash_ad_model";
    private final SharedPreferences prefs;

    public AdStore(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    public boolean saveAd(AdModel ad) {
        return prefs.edit().putString(KEY_SPLASH_AD, JsonUtil.toJson(ad)).commit();
    }

    /** The stored ad, or null. */
    public AdModel loadAd() {
        String json = prefs.getString(KEY_SPLASH_AD, null);
        if (json == null) return null;
        try {
            return JsonUtil.fromJson(json, AdModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** An ad can be shown when there is one with a picture. */
    public boolean isValid(AdModel ad) {
        return ad != null && !TextUtils.isEmpty(ad.imgUrl);
    }
}
