/*
 * Gathers device readings and hands them, with a JSON config and a JSON data payload, to native
 * entry points in a bundled library. init takes a file lock in app-private storage and restores or
 * picks a port. It then queues a task on a single background thread that loads the library and, on
 * API 19 and above, registers a signal-strength listener and one-shot sensor listeners whose
 * readings go to native code. go and report check connectivity and queue a task on that same
 * thread. The task fills the shared static config from an asset JSON file and manifest meta-data,
 * stores the caller's message under "custom", and calls run or reportRun. Because the one thread
 * runs tasks in order, a library load queued by an earlier init runs before any later go or report
 * task.
 */
package cn.shuzilm.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileLock;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PhoneStateListener so the single instance can be passed to TelephonyManager.listen and
 * receive signal-strength callbacks.
 */
public class Stats extends PhoneStateListener {

    public final static int MAIN_DU_SYNCHRONOUS = 0;
    public final static int MAIN_DU_ASYNCHRONOUS = 1;

    /**
     * The only instance, since the constructor is private; it carries the instance helpers and the
     * mInit flag.
     */
    private final static Stats mHandler = new Stats();
    /**
     * Taken with tryLock in go and report; a caller that finds it held returns at once without
     * queuing a task.
     */
    private final static Lock mLock = new ReentrantLock();
    private final static ReentrantReadWriteLock mRWLock = new ReentrantReadWriteLock();
    /**
     * Passed to System.loadLibrary in the init task; every native method below needs it loaded
     * first.
     */
    private static final String MAIN_DU_NATIVE_NAME = "ehd4t3";
    /**
     * Created with openFileOutput in the app's internal files; its FileLock makes init give up
     * when another process holds it.
     */
    private static final String MAIN_DU_SYNC_FILE_NAME = "ehd4t3.lock";
    private static Context mContext = null;
    private static String mAPIKEY = null;
    /**
     * Shared payload that setData and setOptMsg write into; nothing here clears it, so keys
     * persist across go and report calls.
     */
    private static final JSONObject mData = new JSONObject();
    /**
     * Shared config that setConfig and parseConfig write into; it also persists, and parseConfig
     * only fills keys that are absent.
     */
    private static final JSONObject mConfig = new JSONObject();
    /**
     * Loaded lazily from the asset on first use; if the asset cannot be read it stays null, and
     * the load is retried on every lookup.
     */
    private static JSONObject mDefaultConfig = null;

    /**
     * Runs every queued task on one worker thread, in submission order.
     */
    private static final ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set by initSyncPort; it stays 0 until init gets past the file lock.
     */
    public static int mPort = 0;

    private Stats() {
    }

    /**
     * Set after the init task finishes loading the library, so a repeated init skips listener
     * registration; it is set even below API 19, where nothing is registered.
     */
    private boolean mInit = false;

    /**
     * Returns null when the default "store" is a plain string, so parseConfig then uses that
     * string directly. An object such as {"metadata":{"name":"CH"}} yields the manifest meta-data
     * value under "CH". A missing store or any parse failure also returns null.
     */
    private String getChannelCode(Context context) {
        String channelCode = null;
        try {
            Object store = this.getDefaultConfigValue(context, "store");
            if (store instanceof String) {
                return null;
            }
            JSONObject storeJson = new JSONObject(store.toString());
            JSONObject data = storeJson.getJSONObject("metadata");
            channelCode = this.getMetaData(context, data.getString("name"));
        } catch (Exception e) {
        }
        return channelCode;
    }

    /**
     * Returns null when the asset cannot be read; malformed JSON throws, and getDefaultConfigValue
     * catches it.
     */
    private JSONObject getDefaultConfig(final Context context) throws JSONException {
        String config = this.readFileFromAsset(context, "cn.shuzilm.config.json");
        if (config != null) {
            return new JSONObject(config);
        }

        return null;
    }

    /**
     * With no cached config, opt on null throws, which is caught and yields null, so every key
     * reads as null until the asset loads.
     */
    private Object getDefaultConfigValue(final Context context, String name) {
        Object object = null;

        try {
            if (mDefaultConfig == null) {
                mDefaultConfig = getDefaultConfig(context);
            }
            object = mDefaultConfig.opt(name);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Returns null when the app has no meta-data bundle (the NPE is caught) or lacks the key;
     * non-string values such as an integer 123 come back as "123".
     */
    private String getMetaData(Context context, String name) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;

        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData.get(name);
            if (object != null) {
                return object.toString();
            }
        } catch (Exception e) {

        }

        return null;
    }

    /** go **/
    public static void go(Context context, final String sID, final String optMsg) throws Exception {
        final Context appCtx;
        try {
            // The application context is captured for the queued task, so the caller's context is
            // not held after go returns.
            appCtx = context.getApplicationContext();
            if (!mHandler.isNetworkAvailable(appCtx)) {
                Log.e("[shuzilm]", "network is unavailable.");
                return;
            }

            // The lock guards only the quick submission and is released right after it, so it
            // drops concurrent callers rather than serialising the work.
            if (!mLock.tryLock()) {
                return;
            }

            try {
                mSingleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Stats.setConfig("type", "0");
                            // Overwrites any apiKey set through setConfig; when mAPIKEY is null,
                            // Android's JSONObject.put removes the key and parseConfig then fills
                            // it from the asset defaults.
                            Stats.setConfig("apiKey", mAPIKEY);

                            mHandler.parseConfig(appCtx, mConfig, sID);
                            mHandler.setOptMsg(mData, optMsg);

                            // Both JSON objects are passed as strings, so later changes to the
                            // shared objects do not affect this call.
                            Stats.run(appCtx, mConfig.toString(), mData.toString());

                        } catch (Exception e) {
                            e.printStackTrace();

                        } catch (UnsatisfiedLinkError e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }

            mLock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** init **/
    public static void init(final Context context, String apiKey) {
        // Stored before the lock attempt, so unResListener and the signal callback have a context
        // even when this process loses the lock.
        mContext = context.getApplicationContext();

        try {
            FileOutputStream fileOutputStream = context.openFileOutput(MAIN_DU_SYNC_FILE_NAME, Context.MODE_PRIVATE);
            // Returns null when another process holds the lock; a second lock from this same
            // process throws instead, and the outer catch handles it.
            FileLock fileLock = fileOutputStream.getChannel().tryLock();
            if (fileLock == null || !fileLock.isValid()) {
                fileOutputStream.close();
                return;
            }

            // Runs before mAPIKEY is set and before the task is queued, so mPort is known before
            // any native call.
            initSyncPort(mContext);

            mAPIKEY = apiKey;

            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        System.loadLibrary(MAIN_DU_NATIVE_NAME);

                        if (!mHandler.mInit) {
                            // Telephony and sensor registration happen only on API 19 and above,
                            // and only once the library load above has succeeded.
                            if (Build.VERSION.SDK_INT >= 19) {
                                TelephonyManager telephonyManager = (TelephonyManager) mContext
                                        .getSystemService(Context.TELEPHONY_SERVICE);
                                telephonyManager.listen(mHandler, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

                                // Uses the caller's context rather than mContext for the sensor
                                // service.
                                mHandler.sensorInit(context);
                            }
                        }

                        mHandler.mInit = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            // The lock is released as soon as the task is queued, not after it runs.
            fileLock.release();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /** initSyncPort **/
    private static int initSyncPort(final Context context) {
        int res = 0;
        int port = 0;
        try {
            // Preferences are named after the package plus "_dna" and hold the port as a string
            // under "pt".
            SharedPreferences spf = context.getSharedPreferences(context.getPackageName() + "_dna", 0);
            if (spf != null) {
                String v = spf.getString("pt", null);
                if (v != null) {
                    // A stored non-numeric value makes parseInt throw; the catch returns -1 and
                    // mPort keeps its previous value.
                    port = Integer.parseInt(v);
                    mPort = port;

                    return res;
                }
            }

            Random rand = new Random();
            // nextInt(10000) gives 0..9999, so the port falls in 20000..29999; a draw of 4321
            // gives 24321.
            port = rand.nextInt(10000) + 20000;
            mPort = port;

            SharedPreferences.Editor editor = spf.edit();
            editor.putString("pt", String.valueOf(port));
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        }

        return res;
    }

    /** isNetworkAvailable **/
    private boolean isNetworkAvailable(Context context) {
        // True only when an active network exists, reports connected and is in state CONNECTED;
        // any exception yields false.
        boolean ret = false;
        try {
            ConnectivityManager mgrConn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgrConn != null) {
                NetworkInfo networkInfo = mgrConn.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /** parseConfig **/
    private void parseConfig(Context context, JSONObject config, String id) throws Exception {
        // Fills only keys that are missing or JSON null, except that a non-null id always replaces
        // "store", so values set earlier with setConfig take precedence over the asset defaults.
        try {
            // url
            if (config.isNull("url")) {
                // A non-string default makes this cast throw; the outer catch then skips every
                // later key.
                String url = (String) getDefaultConfigValue(context, "url");
                if (url != null) {
                    config.put("url", url);
                }
            }

            // store
            if (config.isNull("store") || id != null) {
                // Lookup order is the explicit id, then the manifest value named by the default
                // store, then the default store string itself.
                if (id == null) {
                    id = getChannelCode(context);
                    if (id == null) {
                        // When the default store is an object whose meta-data lookup failed, this
                        // cast throws and the apiKey step is skipped.
                        id = (String) getDefaultConfigValue(context, "store");
                    }
                }
                if (id != null) {
                    config.put("store", id);
                }
            }

            // apiKey
            if (config.isNull("apiKey")) {
                String url = (String) getDefaultConfigValue(context, "apiKey");
                if (url != null) {
                    config.put("apiKey", url);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** putData **/
    private void putData(JSONObject json, String key, String value) throws JSONException {
        // On Android, a null value removes the key rather than storing JSON null.
        json.put(key, value);
    }

    /** readFileFromAsset **/
    private String readFileFromAsset(Context context, String fileName) {
        // Lines are joined without separators, which keeps JSON valid; any IOException, including
        // a missing asset, gives null.
        try {
            InputStream is = context.getAssets().open(fileName);
            StringBuffer sb = new StringBuffer();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            is.close();

            return sb.toString();
        } catch (IOException e) {

        }

        return null;
    }

    /** report **/
    public static void report(Context context, final String sID, final String optMsg) throws Exception {
        final Context appCtx;
        try {
            appCtx = context.getApplicationContext();
            if (!mHandler.isNetworkAvailable(appCtx)) {
                Log.e("[shuzilm]", "network is unavailable.");
                return;
            }

            if (!mLock.tryLock()) {
                return;
            }

            try {
                mSingleThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Stats.setConfig("type", "0");
                            Stats.setConfig("apiKey", mAPIKEY);

                            mHandler.parseConfig(appCtx, mConfig, sID);
                            mHandler.setOptMsg(mData, optMsg);

                            // reportRun receives the same config and data strings that go passes
                            // to run.
                            Stats.reportRun(appCtx, mConfig.toString(), mData.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (UnsatisfiedLinkError e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }

            mLock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onEvent
     *
     * @return String
     * **/
    private native static String onEvent(Context context, String info, String event, String config);

    /**
     * onIEvent
     *
     * @return String
     * **/
    private native static String onIEvent(Context context, String info, String event, String config);

    /**
     * onWake
     *
     * @return String
     * **/
    private native static String onWake(Context context, String config);

    /**
     * run
     *
     * @return String
     * **/
    private native static String run(Context context, String config, String data);

    /**
     * reportRun
     *
     * @return String
     * **/
    private native static String reportRun(Context context, String config, String data);

    /**
     * query
     *
     * @return String
     * **/
    private native static String query(Context context, String type, String id);

    /**
     * sensorInit
     **/
    private void sensorInit(Context context) {
        // Each of six sensor types is registered only if the device has it; a failure here
        // propagates to the init task's Throwable catch.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        Sensor mGRVSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (mGRVSensor != null) {
            sensorRegisterListener(context, sensorManager, mGRVSensor);
        }

        Sensor mTTRSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (mTTRSensor != null) {
            sensorRegisterListener(context, sensorManager, mTTRSensor);
        }

        Sensor mRVSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (mRVSensor != null) {
            sensorRegisterListener(context, sensorManager, mRVSensor);
        }

        Sensor mSCSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (mSCSensor != null) {
            sensorRegisterListener(context, sensorManager, mSCSensor);
        }

        Sensor mPSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (mPSensor != null) {
            sensorRegisterListener(context, sensorManager, mPSensor);
        }

        Sensor mMFSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (mMFSensor != null) {
            sensorRegisterListener(context, sensorManager, mMFSensor);
        }

    }

    /**
     * sensorRegisterListener
     **/
    private void sensorRegisterListener(final Context ctx, final SensorManager sensorManager, Sensor mRVectorSensor) {
        // Uses SENSOR_DELAY_GAME, but each listener removes itself after its first event, so
        // native code gets one reading per sensor.
        sensorManager.registerListener(new SensorEventListener() {
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            public void onSensorChanged(SensorEvent event) {
                try {
                    Stats.onSensorChanged(ctx, event);
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }

                // Unregisters even when the native call failed, so a missing library does not
                // leave listeners running.
                sensorManager.unregisterListener(this);
            }
        }, mRVectorSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * onSensorChanged
     * **/
    private native static void onSensorChanged(Context context, SensorEvent event);

    /**
     * setConfig
     *
     * @return int
     * **/
    public static int setConfig(String key, String value) throws Exception {
        // Always returns 0; the value persists in mConfig for later go and report calls, except
        // that those tasks overwrite "type" and "apiKey".
        mHandler.putData(mConfig, key, value);

        return 0;
    }

    /**
     * setData
     *
     * @return int
     * **/
    public static int setData(String key, String value) throws Exception {
        // Always returns 0; the value persists in mData, and a null value removes the key.
        mHandler.putData(mData, key, value);

        return 0;
    }

    /**
     * setOptMsg
     *
     * @return void
     * **/
    private void setOptMsg(JSONObject json, String optMsg) throws JSONException {
        // A null optMsg removes "custom", so a message from an earlier call is not resent.
        putData(json, "custom", optMsg);
    }

    /**
     * unResListener
     *
     * @return int
     * **/
    public static int unResListener() {
        // Needs init to have run first, since mContext is null before then.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mHandler, PhoneStateListener.LISTEN_NONE);

        return 0;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        try {
            // If the library failed to load, the UnsatisfiedLinkError is caught and the callback
            // does nothing further.
            onSSChanged(mContext, signalStrength);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /*** onSSChanged **/
    private native static void onSSChanged(Context context, SignalStrength signalStrength);
}
