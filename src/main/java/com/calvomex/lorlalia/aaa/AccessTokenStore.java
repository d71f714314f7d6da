package com.calvomex.lorlalia.aaa;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.model.AccessToken;
import com.calvomex.lorlalia.database.model.UserInfo;
import com.calvomex.lorlalia.models.NotificationBean;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in account of the older screens, kept in the app's preferences: the third-party
 * access token the login stored, the server's auth token (AAAManager's authorization), the login
 * and authorized flags, the user's profile, the account info the server sent (an account is bound
 * when there is one), and which notifications were already shown or listed.
 */
public class AccessTokenStore {
    private static final String KEY_ACCOUNT_INFO = "aaa.account.info";
    private static final String KEY_ACCESS_TOKEN = "aaa.access.token";
    private static final String KEY_AUTH_TOKEN = "aaa.auth.token";
    private static final String KEY_AUTHORIZED = "aaa.authorized";
    private static final String KEY_LOGGED_IN = "aaa.logged.in";
    private static final String KEY_USER_INFO = "aaa.user.info";
    private static final String KEY_SHOWN_NOTIFICATIONS = "aaa.notifications.shown";
    private static final String KEY_READ_NOTIFICATIONS = "aaa.notifications.read";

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

    /** The third-party access token the login stored, or null. */
    public AccessToken getAccessToken() {
        String json = prefs.getString(KEY_ACCESS_TOKEN, null);
        return json == null ? null : gson.fromJson(json, AccessToken.class);
    }

    /** Stores the login's access token; a token means logged in, null logs out. */
    public void setAccessToken(AccessToken token) {
        prefs.edit().putString(KEY_ACCESS_TOKEN, token == null ? null : gson.toJson(token))
                .putBoolean(KEY_LOGGED_IN, token != null).apply();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(KEY_LOGGED_IN, false) && getAccessToken() != null;
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    /** The server's auth token from the last authorization, or null. */
    public String getAuthToken() {
        return prefs.getString(KEY_AUTH_TOKEN, null);
    }

    public void setAuthToken(String authToken) {
        prefs.edit().putString(KEY_AUTH_TOKEN, authToken).apply();
    }

    public boolean isAuthorized() {
        return prefs.getBoolean(KEY_AUTHORIZED, false);
    }

    public void setAuthorized(boolean authorized) {
        prefs.edit().putBoolean(KEY_AUTHORIZED, authorized).apply();
    }

    public UserInfo getUserInfo() {
        String json = prefs.getString(KEY_USER_INFO, null);
        return json == null ? null : gson.fromJson(json, UserInfo.class);
    }

    public void setUserInfo(UserInfo info) {
        prefs.edit().putString(KEY_USER_INFO, info == null ? null : gson.toJson(info)).apply();
    }

    public boolean isNotificationShown(NotificationBean notification) {
        return prefs.getStringSet(KEY_SHOWN_NOTIFICATIONS, new HashSet<String>())
                .contains(String.valueOf(notification.getId()));
    }

    public void markNotificationShown(NotificationBean notification) {
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_SHOWN_NOTIFICATIONS, new HashSet<String>()));
        ids.add(String.valueOf(notification.getId()));
        prefs.edit().putStringSet(KEY_SHOWN_NOTIFICATIONS, ids).apply();
    }

    /** Remembers the listed notifications as read (the user has seen them in the list). */
    public void bind(List<NotificationBean> notifications) {
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_READ_NOTIFICATIONS, new HashSet<String>()));
        for (NotificationBean n : notifications) {
            ids.add(String.valueOf(n.getId()));
        }
        prefs.edit().putStringSet(KEY_READ_NOTIFICATIONS, ids).apply();
    }

    public boolean isNotificationRead(NotificationBean notification) {
        return prefs.getStringSet(KEY_READ_NOTIFICATIONS, new HashSet<String>())
                .contains(String.valueOf(notification.getId()));
    }
}
