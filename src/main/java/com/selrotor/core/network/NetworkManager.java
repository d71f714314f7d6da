/*
 * Keeps a registry of named network managers and runs, for each, a request queue with a disk
 * cache, an HTTP stack and a private HandlerThread. createInstance registers a manager under a
 * key, a decoded default when null, and getInstance and removeInstance use the same key. start
 * must succeed before addToRequestQueue does anything, since it builds the queue and sets started;
 * it also registers a receiver whose message makes the manager stop itself on another thread.
 * Texts come from decodeString over a static table filled once at class load.
 */
package com.selrotor.core.network;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.async.ICallback;
import com.selrotor.core.async.SuccessCallback;
import com.selrotor.core.log.ILogger;
import com.selrotor.core.log.Logger;
import com.selrotor.core.messaging.LocalMessageReceiver;
import com.selrotor.core.messaging.LocalMessagesManager;
import com.selrotor.core.volley.DefaultRetryPolicy;
import com.selrotor.core.volley.ExecutorDelivery;
import com.selrotor.core.volley.Request;
import com.selrotor.core.volley.RequestQueue;
import com.selrotor.core.volley.toolbox.BasicNetwork;
import com.selrotor.core.volley.toolbox.DiskBasedCache;
import com.selrotor.core.volley.toolbox.HttpClientStack;
import com.selrotor.core.volley.toolbox.HttpStack;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("JavaDoc")
public class NetworkManager implements INetworkManager {

    protected static final String defaultUniqueIdentifier = "Default";

    protected static final String USER_AGENT = "CoreUtils/0";
    public final static String CERTIFICATE_CHANGE_KEY = "";
    protected static final ILogger logger = new Logger();
    /**
     * Shared by the static methods, which synchronize on the class to read or change it; each key
     * maps to at most one manager.
     */
    private static final Map<String, INetworkManager> instances = new HashMap<String, INetworkManager>();
    protected final String uniqueKey;
    private volatile boolean started = false;
    /**
     * Set while start builds its resources so a second caller returns early instead of building
     * another queue; both flags are volatile because start(Context, SuccessCallback) itself is not
     * synchronized.
     */
    private volatile boolean starting = false;
    protected Context ctx;
    private RequestQueue mRequestQueue;
    private HandlerThread handlerThread;
    private Handler handler;
    private AndroidHttpClient httpClient;
    private LocalMessageReceiver receiver = new NetworkManager$5(this);

    protected NetworkManager(String uniqueKey) {
        this.uniqueKey = uniqueKey;

    }


    public static synchronized INetworkManager createInstance(String uniqueKey) {
        INetworkManager manager;
        decodeString('\0', 16, 0).intern();
        if (uniqueKey == null) uniqueKey = decodeString('\0', 7, 16).intern();
        decodeString('\ufee4', 23, 23).intern();
        // A duplicate key returns the manager already registered rather than replacing it.
        if (instances.containsKey(uniqueKey))
            return getInstance(uniqueKey);

        manager = new NetworkManager(uniqueKey);

        instances.put(uniqueKey, manager);
        return manager;
    }

    public static synchronized INetworkManager getInstance(String uniqueKey) {
        if (uniqueKey == null) uniqueKey = decodeString('\0', 7, 16).intern();
        return instances.get(uniqueKey);
    }

    public static synchronized INetworkManager removeInstance(String uniqueKey) {
        if (uniqueKey == null) uniqueKey = decodeString('\0', 7, 16).intern();
        return instances.remove(uniqueKey);
    }

    public static void startAll(Context context) {
        for (INetworkManager manager : instances.values()) {
            manager.start(context);
        }
    }

    public static void stopAll() {
        for (INetworkManager manager : instances.values()) {
            manager.stop();
        }
    }

    @Override
    public <T, P extends Request<T>> void addToRequestQueue(IRequest<T, P> request) {
        addToRequestQueue(request, decodeString('\u330f', 11, 333).intern());
    }

    @Override
    public <T, P extends Request<T>> void addToRequestQueue(IRequest<T, P> request, String tag) {
        // Before start succeeds, or after stop, the request is dropped without error or callback.
        if (!started) {
            decodeString('\0', 35, 246).intern();
            return;
        }
        try {
            decodeString('\0', 52, 281).intern();
            // A null or empty tag gets the same default tag the one-argument overload passes, so
            // cancelPendingRequests can match it.
            tag = TextUtils.isEmpty(tag) ? decodeString('\u330f', 11, 333).intern() : tag;
            request.setRequestTag(tag);
            // Every request is set not to cache and gets the same retry policy and whatever error
            // callback the subclass supplies.
            request.setRequestShouldCache(false);
            request.setRequestRetryPolicy(new RetryPolicyWrapper<>(new DefaultRetryPolicy(30000, 1, 1.0F)));
            request.setErrorCallback(getNetworkErrorCallback());

            mRequestQueue.add(request.getRequest());
        } catch (Exception e) {
            CaughtExceptionManager.handleException(e);
            decodeString('\0', 28, 344).intern();
        }
    }

    /**
     * Subclasses override this to receive network errors; here it returns null.
     */
    protected ICallback<Exception> getNetworkErrorCallback() {
        return null;
    }

    @Override
    public void cancelPendingRequests(String tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Builds the user agent from the package name and an int field read from package info obtained
     * by reflection on the context, then wraps a new AndroidHttpClient in an HttpClientStack.
     */
    protected HttpStack createHttpStack(Context ctx) {
        try {
            String userAgent = decodeString('\u8866', 11, 381).intern();

            try {
                String packageName;
                Object pm;
                Object packageInfo;
                try {
                    packageName = (String) Class.forName(decodeString('\ue2ae', 23, 392).intern())
                            .getMethod(decodeString('\0', 14, 415).intern()).invoke(ctx);
                    pm = Class.forName(decodeString('\ue2ae', 23, 392).intern())
                            .getMethod(decodeString('\u5bb7', 17, 429).intern()).invoke(ctx);
                    packageInfo = Class.forName(decodeString('\ue86d', 33, 446).intern())
                            .getMethod(decodeString('\u99ec', 14, 479).intern(), String.class, int.class)
                            .invoke(pm, packageName, 0);
                } catch (Throwable e) {
                    // reflection wraps the real failure, rethrow its cause when there is one
                    Throwable cause = e.getCause();
                    // Unwrapping turns, for example, an invocation failure caused by
                    // NameNotFoundException back into that exception, so the catch below can keep
                    // the default agent.
                    throw cause != null ? cause : e;
                }

                userAgent = packageName + decodeString('\0', 1, 493).intern()
                        + Class.forName(decodeString('\0', 30, 494).intern())
                        .getField(decodeString('\0', 11, 524).intern()).getInt(packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default user agent
            }

            // Kept in a field so stop can close it.
            httpClient = AndroidHttpClient.newInstance(userAgent);
            return new HttpClientStack(httpClient);

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    protected LocalMessageReceiver getReceiver() {
        return receiver;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public boolean isRunning() {
        return started;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    /**
     * Start the network operation handler
     *
     * @param ctx - a context .
     */
    @Override
    public synchronized void start(Context ctx) {
        start(ctx, null);
    }

    @Override
    public void start(Context ctx, SuccessCallback<Boolean> callback) {
        decodeString('\0', 31, 46).intern();
        if (ctx == null) {
            throw new NullPointerException(decodeString('\u49a4', 21, 77).intern());
        }
        if (started) {
            decodeString('\ueabe', 23, 98).intern();
            // An already started manager reports success at once.
            if (callback != null) callback.onFinished(true);
            return;
        }
        if (starting) {
            // A start already in progress returns without calling the callback.
            decodeString('\u452a', 24, 121).intern();
            return;
        }
        starting = true;
        this.ctx = ctx;
        try {
            handlerThread = new HandlerThread(decodeString('\0', 12, 145).intern() + uniqueKey);
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        } catch (Throwable error) {
            CaughtExceptionManager.handleException(error);
            decodeString('\0', 53, 157).intern();
        }

        try {
            File rootCache = new File(ctx.getCacheDir(), decodeString('\ua419', 9, 372).intern());
            BasicNetwork network = new BasicNetwork(createHttpStack(ctx));

            Handler tmpHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
            // The queue keeps its cache in a subdirectory of the app cache directory, is given 4
            // as its size argument and delivers results through tmpHandler.
            mRequestQueue = new RequestQueue(new DiskBasedCache(rootCache), network, 4,
                    new ExecutorDelivery(tmpHandler));
            mRequestQueue.start();
            // started is set only after the queue is running, and that flag is what
            // addToRequestQueue checks before using the queue.
            started = true;
            starting = false;

            // A matching local message reaches NetworkManager$5.onReceive, whose runnable stops
            // the manager registered under this key.
            LocalMessagesManager.getInstance(ctx).registerReceiver(getReceiver(), new IntentFilter(decodeString('\0', 36, 210).intern()));

            // The callback is called only when every step above succeeded; failures are handled
            // without it.
            if (callback != null) callback.onFinished(true);
        } catch (Throwable ex) {
            CaughtExceptionManager.handleException(ex);
            decodeString('\0', 53, 157).intern();
        }
    }

    @Override
    public synchronized void stop() {
        // Clearing started first makes addToRequestQueue drop new requests during teardown; each
        // resource is null-checked and cleared, so a second stop only resets the flags.
        started = false;
        if (httpClient != null) {
            httpClient.close();
            httpClient = null;
        }
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
        starting = false;
    }

    // Decodes a string stored masked in the character table
    private static String decodeString(char key, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (int) (chars[offset + i] ^ i * seed ^ key);
        }
        return new String(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static char[] chars;
    private static long seed;
    private static final String encodedChars = "";

    static {
        initTables();
    }

    private static void initTables() {
        seed = 9221185657901682084L;
        chars = new char[535];
        // Each pair of bytes becomes one big-endian char, and the first 535 are copied into the
        // table that decodeString reads.
        ByteBuffer.wrap(encodedChars.getBytes(Charset.forName("ISO-8859-1"))).asCharBuffer().get(chars, 0, 535);
    }
}
