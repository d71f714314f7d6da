package com.calvomex.lorlalia.appEngine.sinaapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvomex.lorlalia.JSONDataManager;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.aaa.AccessTokenStore;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClientUtil;

/**
 * The cloud side of JSONDataManager: sends its JSON of all local data to the server as the
 * account's next backup version (/api/backup.php, "bjsondata"), and fetches a stored version
 * ("getbjsondata") to restore it through JSONDataManager. The request runs on a worker thread; the
 * callback comes back on the calling thread's Looper (the main one when the caller has none).
 */
public class SAEJSONDataManager {
    private static final String TAG = SAEJSONDataManager.class.getSimpleName();
    private static final String URL = "https://www.app-server.example/api/backup.php";

    public interface BackupCallback {
        void onSuccess(int newClientVersion);

        void onFailure(String errorMessage);
    }

    public interface RestoreCallback {
        void onSuccess();

        void onFailure(String errorMessage);
    }

    private static SAEJSONDataManager instance;

    private final Context context;

    private SAEJSONDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SAEJSONDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new SAEJSONDataManager(context);
        }
        return instance;
    }

    /** Uploads all local data as a new backup; the callback gets the version the server gave it. */
    public void backup(final BackupCallback callback) {
        final Handler handler = callerHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = JSONDataManager.getInstance(context).encodeDataForHttp();
                final JSONObject rsp = data == null ? null : request("bjsondata", "data", data);
                final String error = errorOf(rsp);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error != null) {
                            callback.onFailure(error);
                        } else {
                            callback.onSuccess(rsp.optInt("backupVersion"));
                        }
                    }
                });
            }
        }).start();
    }

    /** Fetches backup {@code version} from the server and puts it in place of the local data. */
    public void fetchBackupByVersion(final int version, final RestoreCallback callback) {
        final Handler handler = callerHandler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject rsp = request("getbjsondata", "backupVersion", String.valueOf(version));
                String error = errorOf(rsp);
                if (error == null
                        && !JSONDataManager.getInstance(context).restoreDataFromHttp(rsp.optString("data"))) {
                    error = context.getString(R.string.invalid_backup_data, "HTTP JSON");
                }
                final String result = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onFailure(result);
                        } else {
                            callback.onSuccess();
                        }
                    }
                });
            }
        }).start();
    }

    private static Handler callerHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** The server's reply, or null when there is none or it is not JSON. */
    private JSONObject request(String action, String key, String value) {
        String token = AccessTokenStore.getInstance(context).getAuthToken();
        if (token == null) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", action);
        params.put("authToken", token);
        params.put(key, value);
        String text = HttpClientUtil.postForm(URL, params, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "Unexpected reply to " + action + ": " + text);
            return new JSONObject();
        }
    }

    /** Null when the reply says the request succeeded (status 0), else the message to show. */
    private String errorOf(JSONObject rsp) {
        if (AccessTokenStore.getInstance(context).getAuthToken() == null) {
            return context.getString(R.string.aaa_sync_request_failure_not_authorized);
        }
        if (rsp == null) {
            return context.getString(R.string.aeBackup_connection_2_server_lost);
        }
        if (rsp.optInt("status", -1) != 0) {
            String message = rsp.optString("message");
            return message.length() > 0 ? message
                    : context.getString(R.string.aeBackup_unresolved_server_message);
        }
        return null;
    }
}
