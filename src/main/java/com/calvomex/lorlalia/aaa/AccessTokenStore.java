package com.calvomex.lorlalia.aaa;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.google.gson.Gson;

/**
 * The signed-in account of the older screens, kept in the app's preferences: the account info the
 * server sent (AAAManager stores it); an account is bound when there is one.
 */
public class AccessTokenStore {
    private static final String KEY_ACCOUNT_INFO = "aaa.account.info";

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AccessTokenStore(Context context) {
        prefs = context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    public static AccessTokenStore getInstance(Context context) {
        return new AccessTokenStore(context);
    }

    /** The account info, or null when no account is bound. */
    public AccountInfo getAccountInfo() {
        String json = prefs.getString(KEY_ACCOUNT_INFO, null);
        return json == null ? null : gson.fromJson(json, AccountInfo.class);
    }

    public void setAccountInfo(AccountInfo info) {
        prefs.edit().putString(KEY_ACCOUNT_INFO, info == null ? null : gson.toJson(info)).apply();
    }

    public boolean isAccountBound() {
        return getAccountInfo() != null;
    }
}
