/*
 * Packs many unrelated roles into one final class, choosing the role by the `kind` byte and
 * keeping that role's state in the untyped `payload`. Each constructor fixes `kind` and `payload`,
 * and each interface method casts `payload` to the type its role expects, so calling a method on
 * an instance built for a different role fails with ClassCastException. The roles are an auth-SDK
 * client with session and token handling, ad-SDK and picker callbacks, a byte-buffer reader, a
 * stream-to-file encoder, window-insets listeners, declaration-rendering visitors, a metadata
 * reader, a reflective instance constructor and a connection-attempt loop. The auth flow starts in
 * `createInstance2`, which builds the shared kind-0 client in `instance`. Its `payload` is a
 * PushCallback holding the AccessToken that the login, token, open-id, session and logout methods
 * all read and change.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.sdk.app.AuthTask;
import com.google.android.material.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mx.solravel.picker.IMXSelect;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OpenAuthClient implements OnApplyWindowInsetsListener, ConnectionFinder, ModelLoaderProvider, InstanceConstructor, IMXSelect, ImageHeaderReader, StreamDataEncoder, NeighborProvider, MetadataArgumentVisitor, DescriptorVisitor, AuthAction, StateCallback, NativeADUnifiedListener, NativeADMediaListener, NativeADEventListener {
    // Selects which role this instance plays; the type of payload depends on it.
    public final byte kind;
    /**
     * Role-specific state. It is a PushCallback for the auth client, a ByteBuffer for kind 8, a
     * DescriptorRenderer for the rendering visitors and a NativeAdSlot or VideoAdHolder for ad
     * callbacks; a wrong cast throws ClassCastException.
     */
    public Object payload;

    /**
     * Shared auth client. Only `createInstance2` assigns it, under the class lock, and later calls
     * reuse it instead of building a new one.
     */
    public static OpenAuthClient instance;
    /**
     * Lazily built kind-24 instance returned by `getDefault`.
     */
    public static OpenAuthClient fallbackInstance;
    public static OpenAuthClient sessionInstance;
    public static boolean initialized;

    /**
     * Kind 11 only wraps an ApplicationHolder. Every other kind runs the auth bootstrap: store the
     * application context, build the token and its holders, wire the statistics library by
     * reflection, fill the reporter's identity fields, replay queued events and initialise
     * OpenSdkCore. The context must be stored first because later helpers such as
     * AppContextHolder.getPackageName read it.
     */
    public OpenAuthClient(Context context, byte byt) {
        this.kind = byt;
        switch (this.kind) {
            case 11:
                this.payload = new ApplicationHolder(context, (byte) 1);
                return;
            default:
                AppContextHolder.appContext = context.getApplicationContext();
                LogUtil.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
                PushCallback callback = new PushCallback((byte) 23, false);
                LogUtil.info("openSDK_LOG.QQAuth", "new QQAuth() --start");
                AccessToken accessToken = new AccessToken();
                // The token starts with an expiry of -1 before the background thread is started
                // with it.
                accessToken.expiresAt = -1L;
                // A failure to start the thread is swallowed so that construction still finishes.
                try {
                    new NotificationThread(accessToken, (byte) 0).start();
                } catch (Exception ignored) {
                }
                // The callback and the TokenStore share this one AccessToken, so values set later
                // through setAccessToken2 or setOpenId2 are what `login2` sees through the
                // TokenStore.
                callback.accessToken = accessToken;
                callback.tokenStore = new TokenStore(accessToken);
                // Every class and method handle is looked up and stored in GdtAdapterUtil statics
                // before any of them is invoked. If any lookup or call throws, the catch logs it
                // and `qqReportEnabled` is left unchanged.
                try {
                    GdtAdapterUtil.statConfigClass = Class.forName("com.tencent.stat.StatConfig");
                    GdtAdapterUtil.statServiceClass = Class.forName("com.tencent.stat.StatService");
                    GdtAdapterUtil.reportQqMethod = GdtAdapterUtil.statServiceClass.getMethod("reportQQ", Context.class, String.class);
                    GdtAdapterUtil.trackCustomEventMethod = GdtAdapterUtil.statServiceClass.getMethod("trackCustomEvent", Context.class, String.class, String[].class);
                    // The result is discarded; the lookup only confirms that the method exists,
                    // and a NoSuchMethodException here aborts the rest of the block.
                    GdtAdapterUtil.statServiceClass.getMethod("commitEvents", Context.class, Integer.TYPE);
                    GdtAdapterUtil.enableStatServiceMethod = GdtAdapterUtil.statConfigClass.getMethod("setEnableStatService", Boolean.TYPE);
                    GdtAdapterUtil.updateStatEnabled(context, accessToken);
                    GdtAdapterUtil.statConfigClass.getMethod("setAutoExceptionCaught", Boolean.TYPE).invoke(GdtAdapterUtil.statConfigClass, Boolean.FALSE);
                    GdtAdapterUtil.statConfigClass.getMethod("setEnableSmartReporting", Boolean.TYPE).invoke(GdtAdapterUtil.statConfigClass, Boolean.TRUE);
                    // A send period of 1440 minutes is 24 hours, used together with the PERIOD
                    // strategy set next.
                    GdtAdapterUtil.statConfigClass.getMethod("setSendPeriodMinutes", Integer.TYPE).invoke(GdtAdapterUtil.statConfigClass, 1440);
                    GdtAdapterUtil.statConfigClass.getMethod("setStatSendStrategy", Class.forName("com.tencent.stat.StatReportStrategy")).invoke(GdtAdapterUtil.statConfigClass, Class.forName("com.tencent.stat.StatReportStrategy").getField("PERIOD").get(null));
                    GdtAdapterUtil.statServiceClass.getMethod("startStatService", Context.class, String.class, String.class).invoke(GdtAdapterUtil.statServiceClass, context, "AqcYOUR_QQ_APP_ID", Class.forName("com.tencent.stat.common.StatConstants").getField("VERSION").get(null));
                    // Reached only when every reflective step above succeeded.
                    GdtAdapterUtil.qqReportEnabled = true;
                } catch (Exception e) {
                    LogUtil.error("OpenConfig", "start4QQConnect exception: " + e.toString());
                }
                // Mode 0 is Context.MODE_PRIVATE, and apply() writes the value asynchronously.
                SharedPreferences sharedPreferences = context.getSharedPreferences("BuglySdkInfos", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("bcb3903995", "3.5.16.lite");
                edit.apply();
                LogUtil.info("openSDK_LOG.QQAuth", "new QQAuth() --end");
                LogUtil.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
                // The payload is assigned only after the bootstrap, so a non-11 instance always
                // carries a PushCallback from here on.
                this.payload = callback;
                AttaReporter reporter = AttaReporter.getInstance();
                LogUtil.info("AttaReporter", "init");
                reporter.appId = "YOUR_QQ_APP_ID";
                reporter.appName = SdkUtils.getAppName(context);
                ReflectUtil.loadVersionInfo(context, AppContextHolder.getPackageName());
                reporter.appVersion = ReflectUtil.appVersionName;
                reporter.packageName = AppContextHolder.getPackageName();
                SdkUtils.initSystemInfo();
                // Installed means the package lookup returned non-null; the reporter stores this
                // as the text "1" or "0".
                boolean installed = SdkUtils.getInstalledPackage(context, "com.tencent.mobileqq") != null;
                LogUtil.info("openSDK_LOG.SystemUtils", "isQQInstalled " + installed);
                reporter.qqInstalled = installed ? "1" : "0";
                ReflectUtil.loadVersionInfo(context, "com.tencent.mobileqq");
                reporter.qqVersion = ReflectUtil.qqVersionName;
                // Drains the queued events front to back with remove(0). Each event is stamped
                // with the identity fields just filled and then moved to `events`. For example, an
                // event whose time is "100", with appId A and openId X, gets time_appid_openid
                // "100_A_X"; a null openId appears as the text "null".
                List<ReportEvent> dirtyEvents = reporter.dirtyEvents;
                while (true) {
                    if (dirtyEvents.isEmpty()) {
                        break;
                    }
                    ReportEvent event = dirtyEvents.remove(0);
                    HashMap<String, String> params = event.params;
                    params.put("appid", reporter.appId);
                    params.put("app_name", reporter.appName);
                    params.put("app_ver", reporter.appVersion);
                    params.put("pkg_name", reporter.packageName);
                    params.put("qq_install", reporter.qqInstalled);
                    params.put("qq_ver", reporter.qqVersion);
                    params.put("openid", reporter.openId);
                    params.put("time_appid_openid", ((String) params.get("time")) + "_" + reporter.appId + "_" + reporter.openId);
                    LogUtil.info("AttaReporter", "fixDirtyData--------------------------" + event);
                    reporter.events.add(event);
                }
                // The report database is deleted only when an application context has been stored.
                Context appContext = AppContextHolder.appContext;
                Context reportContext = null;
                if (appContext != null) {
                    reportContext = appContext;
                }
                if (reportContext != null) {
                    reportContext.deleteDatabase("sdk_report.db");
                }
                // OpenSdkCore is initialised last, after the token, statistics and reporter state
                // above are in place.
                OpenSdkCore.instance.initialize(context);
                return;
        }
    }

    private void onAdLoaded() {
    }

    private void onAdError(AdError adError) {
    }

    private void onAdFailed(AdError adError) {
    }

    private void onAdDismissed() {
    }

    /**
     * Delegates to `createInstance2` and then only logs and reports the authorities string. The
     * result is returned unchanged, so a null from failed setup is passed on to the caller.
     */
    public static synchronized OpenAuthClient createWithAuthorities(Context context) {
        OpenAuthClient client = createInstance2(context);
        LogUtil.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + "YOUR_QQ_APP_ID" + ", authorities=" + "com.example.app.fileprovider");
        reportEvent("createInstance_authority", "appid", "YOUR_QQ_APP_ID", "authorities", "com.example.app.fileprovider");
        if (client == null) {
            LogUtil.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
        }
        return client;
    }

    /**
     * The method lock and the inner block use the same class monitor; re-entry is allowed, so the
     * block adds no extra blocking. The first call builds the kind-0 client and keeps it in
     * `instance`. Later calls only touch its token and report a getAppId event. A failed manifest
     * check returns null, but the instance built before the check stays cached.
     */
    public static synchronized OpenAuthClient createInstance2(Context context) {
        synchronized (OpenAuthClient.class) {
            AppContextHolder.appContext = context.getApplicationContext();
            LogUtil.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = YOUR_QQ_APP_ID");
            if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
                LogUtil.error("openSDK_LOG.Tencent", "appId should not be empty!");
                return null;
            }
            if (instance == null) {
                instance = new OpenAuthClient(context, (byte) 0);
            } else {
                ((AccessToken) ((PushCallback) instance.payload).accessToken).getClass();
                LogUtil.info("openSDK_LOG.Tencent", "getAppId() appid =YOUR_QQ_APP_ID");
                AttaReporter.getInstance().report("getAppId", "", "YOUR_QQ_APP_ID");
            }
            // Runs after the instance exists, so a missing manifest entry makes this call return
            // null without clearing `instance`.
            if (!checkManifestConfig(context)) {
                return null;
            }
            reportEvent("createInstance", "appid", "YOUR_QQ_APP_ID");
            // The proxy config is attached to the config center before update() so that the update
            // uses it.
            ProxyConfig proxyConfig = ProxyConfig.forApp(context, "YOUR_QQ_APP_ID");
            OpenConfigCenter configCenter = OpenConfigCenter.getInstance();
            configCenter.proxyConfig = proxyConfig;
            configCenter.update();
            LogUtil.info("openSDK_LOG.Tencent", "createInstance()  -- end");
            return instance;
        }
    }

    /**
     * Clears the in-memory token and open id first and then removes the persisted session keys.
     * Each key is the Base64 text of the app id bytes plus a suffix. Flag 2 is Base64.NO_WRAP, so
     * no line break is added to the key.
     */
    public void logout2() {
        LogUtil.info("openSDK_LOG.Tencent", "logout()");
        reportEvent("logout");
        PushCallback callback = (PushCallback) this.payload;
        AccessToken accessToken = (AccessToken) callback.accessToken;
        // A null token with an expiry of "0" is how the session is cleared in memory.
        accessToken.setAccessToken(null, "0");
        AccessToken currentToken = (AccessToken) callback.accessToken;
        currentToken.setOpenId(null);
        // getClass() serves only as a null check on the token after the open id is cleared.
        currentToken.getClass();
        SharedPreferences preferences = AccessToken.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(Base64.encodeToString(ReflectUtil.toBytes("YOUR_QQ_APP_ID"), 2) + "_spkey");
        edit.remove(Base64.encodeToString(ReflectUtil.toBytes("YOUR_QQ_APP_ID"), 2) + "_spkey");
        edit.remove(Base64.encodeToString(ReflectUtil.toBytes("YOUR_QQ_APP_ID"), 2) + "_aes_google");
        edit.apply();
        LogUtil.info("QQToken", "removeSession sucess");
    }

    /**
     * `str` is the token and `str2` the expires-in value in seconds as text; both are passed to
     * the shared AccessToken unchanged.
     */
    public void setAccessToken2(String str, String str2) {
        LogUtil.info("openSDK_LOG.Tencent", "setAccessToken(), expiresIn = " + str2);
        reportEvent("setAccessToken");
        PushCallback callback = (PushCallback) this.payload;
        callback.getClass();
        LogUtil.info("openSDK_LOG.QQAuth", "setAccessToken(), validTimeInSecond = " + str2);
        AccessToken accessToken = (AccessToken) callback.accessToken;
        accessToken.setAccessToken(str, str2);
    }

    /**
     * Sets the open id on the shared token and then reports config with the stored application
     * context. That context is null if nothing has stored one yet.
     */
    public void setOpenId2(String str) {
        LogUtil.info("openSDK_LOG.Tencent", "setOpenId() --start");
        reportEvent("setOpenId");
        PushCallback callback = (PushCallback) this.payload;
        Context context = AppContextHolder.appContext;
        if (context == null) {
            context = null;
        }
        callback.getClass();
        LogUtil.info("openSDK_LOG.QQAuth", "setOpenId() --start");
        AccessToken accessToken = (AccessToken) callback.accessToken;
        accessToken.setOpenId(str);
        GdtAdapterUtil.reportOpenConfig(context, accessToken);
        LogUtil.info("openSDK_LOG.QQAuth", "setOpenId() --end");
        LogUtil.info("openSDK_LOG.Tencent", "setOpenId() --end");
    }

    /**
     * isSessionValid is called twice, once for the log line and once for the value that is
     * reported and returned; both calls read the same token.
     */
    public boolean isSessionValid2() {
        PushCallback callback = (PushCallback) this.payload;
        AccessToken accessToken = (AccessToken) callback.accessToken;
        LogUtil.info("openSDK_LOG.QQAuth", "isSessionValid(), result = " + (accessToken.isSessionValid() ? "true" : "false"));
        boolean valid = accessToken.isSessionValid();
        LogUtil.info("openSDK_LOG.Tencent", "isSessionValid() isvalid =" + valid);
        AttaReporter.getInstance().report("isSessionValid", "", Boolean.valueOf(valid));
        return valid;
    }

    /**
     * Used by an instance whose payload is a Map from action to ListenerHolder. Request code 11101
     * is turned into an action; if there is none, nothing is registered. The put runs under the
     * map's lock and replaces any holder already registered for that action.
     */
    public void setListener(LoginCallback loginCallback) {
        String action = SdkUtils.getActionForRequestCode(11101);
        if (action == null) {
            LogUtil.error("openSDK_LOG.UIListenerManager", "setListener action is null! rquestCode=11101");
            return;
        }
        synchronized (((Map) this.payload)) {
            Map map = (Map) this.payload;
            ListenerHolder holder = new ListenerHolder();
            holder.listener = loginCallback;
            ListenerHolder previous = (ListenerHolder) map.put(action, holder);
        }
    }

    /**
     * Get and remove run under the same lock as setListener, so a registered listener is handed
     * out at most once. A null action or a missing entry gives null.
     */
    public LoginCallback removeListener(String str) {
        ListenerHolder holder;
        if (str == null) {
            LogUtil.error("openSDK_LOG.UIListenerManager", "getListnerWithAction action is null!");
            return null;
        }
        synchronized (((Map) this.payload)) {
            holder = (ListenerHolder) ((Map) this.payload).get(str);
            ((Map) this.payload).remove(str);
        }
        if (holder == null) {
            return null;
        }
        return holder.listener;
    }

    /**
     * Reads a channel id from the installed APK. A non-empty id switches the request bundle into
     * OEM mode and records it as both the channel and the install channel before logging in. A
     * missing APK path, an empty id or any Throwable while reading falls through to a plain
     * non-OEM login through the same TokenStore.
     */
    public void login2(Activity activity, QqLoginCallback qqLoginCallback) {
        LogUtil.info("openSDK_LOG.Tencent", "login() with activity, scope is all");
        reportEvent("login_scope", "scope", "all");
        PushCallback callback = (PushCallback) this.payload;
        callback.getClass();
        TokenStore tokenStore = (TokenStore) callback.tokenStore;
        LogUtil.info("openSDK_LOG.QQAuth", "login()");
        LogUtil.info("openSDK_LOG.QQAuth", "-->login activity: " + activity);
        try {
            String apkPath = SdkUtils.getApkPath(activity);
            if (apkPath != null) {
                String channelId = ChannelReader.readChannel(new File(apkPath));
                if (!TextUtils.isEmpty(channelId)) {
                    LogUtil.verbose("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                    LogUtil.info("openSDK_LOG.QQAuth", "loginWithOEM");
                    ApiRequestBundle.isOem = true;
                    String str2 = channelId.equals("") ? "null" : channelId;
                    ApiRequestBundle.channelId = channelId.equals("") ? "null" : channelId;
                    ApiRequestBundle.installChannel = str2;
                    // The register channel is always the literal text "null" in the OEM path.
                    ApiRequestBundle.registerChannel = "null";
                    tokenStore.login(activity, qqLoginCallback);
                    return;
                }
            }
        } catch (Throwable th) {
            LogUtil.exception("openSDK_LOG.QQAuth", "-->login get channel id exception.", th);
        }
        LogUtil.debug("openSDK_LOG.QQAuth", "-->login channelId is null ");
        ApiRequestBundle.isOem = false;
        tokenStore.login(activity, qqLoginCallback);
    }

    /**
     * Takes alternating keys and values and joins them as key:value separated by '|'.
     * ("scope","all") gives "scope:all", and ("a",1,"b",2) gives "a:1|b:2". An empty array or an
     * odd count such as ("a",1,"b") leaves the detail string empty. The event is still reported
     * with that empty detail.
     */
    public static void reportEvent(String str, Object... pairs) {
        String str2 = "";
        if (pairs.length != 0 && pairs.length % 2 == 0) {
            StringBuilder sb = new StringBuilder();
            int length = pairs.length;
            for (int i = 0; i < length; i += 2) {
                if (i > 0) {
                    sb.append('|');
                }
                sb.append(pairs[i]);
                sb.append(':');
                sb.append(pairs[i + 1]);
            }
            str2 = sb.toString();
        }
        AttaReporter.getInstance().report(str, str2, "");
    }

    /**
     * Looks up two activities under the app's own package. A NameNotFoundException logs setup
     * instructions and returns false, and the first failure returns before the second activity is
     * checked. Any other Throwable is only logged, and that activity counts as present.
     */
    public static boolean checkManifestConfig(Context context) {
        try {
            ComponentName componentName = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            context.getPackageManager().getActivityInfo(componentName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException notFound) {
            LogUtil.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到" + "com.tencent.tauth.AuthActivity" + "没有在AndroidManifest.xml中检测到" + "com.tencent.tauth.AuthActivity" + ",请加上" + "com.tencent.tauth.AuthActivity" + ",并配置<data android:scheme=\"tencent" + "YOUR_QQ_APP_ID" + "\" />,详细信息请查看官网文档." + "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent" + "YOUR_QQ_APP_ID" + "\" />\n</intent-filter>\n</activity>");
            return false;
        } catch (Throwable th) {
            LogUtil.exception("openSDK_LOG.Tencent", "checkManifestConfig exception", th);
        }
        try {
            ComponentName componentName2 = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            context.getPackageManager().getActivityInfo(componentName2, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException notFound) {
            LogUtil.error("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到" + "com.tencent.connect.common.AssistActivity" + "\n" + "没有在AndroidManifest.xml中检测到" + "com.tencent.connect.common.AssistActivity" + ",请加上" + "com.tencent.connect.common.AssistActivity" + ",详细信息请查看官网文档." + "\n" + "配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>");
            return false;
        } catch (Throwable th2) {
            LogUtil.exception("openSDK_LOG.Tencent", "checkManifestConfig exception", th2);
        }
        return true;
    }

    /**
     * Reads the inset, color, stroke and shape attributes of a MaterialCalendarItem style. A
     * styleResId of 0 is rejected by Preconditions with IllegalArgumentException. The attributes
     * are recycled before the object is built, so none of them may be read after recycle(). The
     * kind-4 constructor checks the insets and keeps only the shape as payload.
     */
    public static OpenAuthClient createCalendarItemStyle(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray attributes = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
        // Attributes missing from the style default to 0 pixels.
        int insetLeft = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0);
        int insetTop = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0);
        int insetRight = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0);
        int insetBottom = attributes.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0);
        Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        ColorStateList backgroundColor = ColorStateLists.fromAttribute(context, attributes, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = ColorStateLists.fromAttribute(context, attributes, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = ColorStateLists.fromAttribute(context, attributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = attributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // Shape and overlay resource ids default to 0 when absent before being passed to the shape
        // builder.
        ShapeAppearanceModel itemShape = ShapeAppearanceModel.builder(context, attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0), attributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).build();
        attributes.recycle();
        return new OpenAuthClient(backgroundColor, textColor, strokeColor, strokeWidth, itemShape, insets);
    }

    /**
     * Builds the kind-24 instance only on first use. If the first obtain() returns null it is
     * called once more, and whatever the second call returns is cached.
     */
    public static OpenAuthClient getDefault() {
        OpenAuthClient client = fallbackInstance;
        if (client == null) {
            OpenAuthClient created = new OpenAuthClient((byte) 24);
            created.payload = DefaultConstructorMarker2.obtain();
            if (((DefaultConstructorMarker2) created.payload) == null) {
                created.payload = DefaultConstructorMarker2.obtain();
            }
            fallbackInstance = created;
            return created;
        }
        return client;
    }

    /**
     * Concatenates 12 byte parts: version (1), prefix (2), little-endian value (8), random (2),
     * request kind (1), request version (1), body, little-endian short (2), random (2), zero (1),
     * empty (0) and random (4). The total is 24 plus the body length, so a 10-byte body gives a
     * 34-byte packet. `str` needs at least two characters, or charAt throws
     * StringIndexOutOfBoundsException.
     */
    public static OpenAuthClient buildPacket(String str, long j, Request2 request2, short s, KeyValueStore keyValueStore) throws UnsupportedEncodingException {
        byte[] version = {1};
        // Only the low 8 bits of each of the first two characters are kept.
        byte[] prefix = {(byte) (str.charAt(0) & 255), (byte) (str.charAt(1) & 255)};
        // little-endian encoding of the 64-bit value
        byte[] value = new byte[8];
        for (int i = 0; i < 8; i++) {
            // j = 1 gives {1,0,0,0,0,0,0,0}; the shift takes each byte from lowest to highest.
            value[i] = (byte) (j >> (i * 8));
        }
        byte[] randomA = new byte[2];
        GdtAdapterUtil.getSecureRandom().nextBytes(randomA);
        // update() runs before the request's kind, version and body are read, so the packet
        // reflects the updated request.
        request2.update();
        byte[] requestKind = {request2.kind};
        byte[] requestVersion = {request2.version};
        // The clone keeps later changes to the request body out of the packet.
        byte[] requestBody = (byte[]) request2.body.clone();
        // Little-endian: s = 0x1234 gives {0x34, 0x12}.
        byte[] shortValue = {(byte) s, (byte) (s >> 8)};
        byte[] randomB = new byte[2];
        GdtAdapterUtil.getSecureRandom().nextBytes(randomB);
        byte[] empty = new byte[0];
        byte[] zero = {0};
        byte[] emptyCopy = (byte[]) empty.clone();
        byte[] randomC = new byte[4];
        GdtAdapterUtil.getSecureRandom().nextBytes(randomC);
        byte[][] parts = {version, prefix, value, randomA, requestKind, requestVersion, requestBody, shortValue, randomB, zero, emptyCopy, randomC};
        byte[] packet = null;
        int totalLength = 0;
        // The sizes are summed first so the packet is allocated once at full length.
        for (int i3 = 0; i3 < 12; i3++) {
            totalLength += parts[i3].length;
        }
        int offset = 0;
        for (int i5 = 0; i5 < 12; i5++) {
            byte[] part = parts[i5];
            if (packet == null) {
                // The first part, the one-byte version, seeds the array through copyOf, which pads
                // with zeros up to totalLength; later parts are copied in at the running offset.
                packet = Arrays.copyOf(part, totalLength);
                offset = part.length;
            } else {
                System.arraycopy(part, 0, packet, offset, part.length);
                offset += part.length;
            }
        }
        return new OpenAuthClient(packet, (byte) 25);
    }

    /**
     * Passes the payload AuthTask to the library's static entry method.
     */
    @Override
    public void startAuthTask() {
        AuthTask.a((AuthTask) this.payload);
    }

    @Override
    public void onADStatusChanged() {
        byte b = this.kind;
    }

    /**
     * Only the first ad in the list is used; with no callback, or a null or empty list, nothing is
     * delivered. The map sent to the callback carries 60000 under key -99999987, null under
     * -99999985 and a VideoAdHolder under 50005.
     */
    @Override
    public void onADLoaded(List list) {
        CollectionUtils.log("onADLoaded native list = " + list + " list.size = " + (list != null ? list.size() : 0));
        NativeAdSlot slot = (NativeAdSlot) this.payload;
        if (slot.callback != null && list != null && list.size() > 0) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60000);
            sparseArray.put(-99999985, null);
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) list.get(0);
            VideoAdHolder holder = new VideoAdHolder();
            holder.bound = false;
            // The kind-27 wrapper has the holder as payload, so the video callbacks below reach
            // this holder.
            holder.mediaListener = new OpenAuthClient(holder, (byte) 27);
            holder.adData = nativeUnifiedADData;
            sparseArray.put(50005, holder);
            slot.callback.apply(sparseArray);
        }
    }

    @Override
    public void onADError(AdError adError) {
        byte b = this.kind;
    }

    /**
     * Kind 28 sends the click to a TaskSource; every other kind treats the payload as an
     * InterstitialAdHolder.
     */
    @Override
    public void onADClicked() {
        switch (this.kind) {
            case 28:
                ((TaskSource) this.payload).notifyOnClickAd();
                return;
            default:
                CollectionUtils.log("onADClicked");
                ((InterstitialAdHolder) this.payload).notifyClicked();
                return;
        }
    }

    /**
     * Kind 28 notifies a TaskSource. Otherwise code 60009 is sent through the interstitial
     * holder's callback, and only when that callback is set.
     */
    @Override
    public void onADExposed() {
        switch (this.kind) {
            case 28:
                ((TaskSource) this.payload).notifyOnShowAd();
                return;
            default:
                CollectionUtils.log("onADExposed");
                InterstitialAdHolder holder = (InterstitialAdHolder) this.payload;
                if (holder.callback != null) {
                    SparseArray sparseArray = new SparseArray();
                    AdEventSender.fill(60009, sparseArray, -99999987, -99999985, Void.class);
                    holder.callback.apply(sparseArray);
                    return;
                }
                return;
        }
    }

    /**
     * Forwards the error to the NativeAdSlot payload; the slot handles it from here.
     */
    @Override
    public void onNoAD(AdError adError) {
        CollectionUtils.log("onNoAD adError = " + adError);
        ((NativeAdSlot) this.payload).onError(adError);
    }

    /**
     * This and the next three video callbacks each send one code to the holder's callback when it
     * is set: 60005 here, then 60018 for start, 60019 for pause and 60020 for resume.
     */
    @Override
    public void onVideoCompleted() {
        CollectionUtils.log("onVideoCompleted");
        VideoAdHolder holder = (VideoAdHolder) this.payload;
        if (holder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fill(60005, sparseArray, -99999987, -99999985, Void.class);
            holder.callback.apply(sparseArray);
        }
    }

    /**
     * Builds its map directly instead of through AdEventSender: 60010 under -99999987, Void.class
     * under -99999985 and the wrapped error under 50006.
     */
    @Override
    public void onVideoError(AdError adError) {
        CollectionUtils.log("onVideoError adError = " + adError);
        VideoAdHolder holder = (VideoAdHolder) this.payload;
        if (holder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            sparseArray.put(-99999987, 60010);
            sparseArray.put(-99999985, Void.class);
            sparseArray.put(50006, new VideoError(adError));
            holder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoStart() {
        CollectionUtils.log("onVideoStart");
        VideoAdHolder holder = (VideoAdHolder) this.payload;
        if (holder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fill(60018, sparseArray, -99999987, -99999985, Void.class);
            holder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoPause() {
        CollectionUtils.log("onVideoPause");
        VideoAdHolder holder = (VideoAdHolder) this.payload;
        if (holder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fill(60019, sparseArray, -99999987, -99999985, Void.class);
            holder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoResume() {
        CollectionUtils.log("onVideoResume");
        VideoAdHolder holder = (VideoAdHolder) this.payload;
        if (holder.callback != null) {
            SparseArray sparseArray = new SparseArray();
            AdEventSender.fill(60020, sparseArray, -99999987, -99999985, Void.class);
            holder.callback.apply(sparseArray);
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoStop() {
    }

    /**
     * Forwards the click to the VideoAdHolder payload.
     */
    @Override
    public void onVideoClicked() {
        CollectionUtils.log("onVideoCompleted");
        ((VideoAdHolder) this.payload).notifyClicked();
    }

    /**
     * Kinds 7 and 15 look up the text at index `i` in their picker list. When the lookup gives
     * null, the selection and display stay as they were; otherwise the dialog stores the text and
     * refreshes. Any other kind stores `i + 1` on a TimePickerDialog, so index 0 becomes 1.
     */
    @Override
    public void onSelect(int i) {
        switch (this.kind) {
            case 7:
                DatePickerDialog dateDialog = (DatePickerDialog) this.payload;
                String str = (String) CollectionUtils2.getOrNull(i, dateDialog.picker.getList());
                if (str != null) {
                    dateDialog.selectedValue = str;
                    dateDialog.refresh();
                    return;
                }
                return;
            case 15:
                MonthPickerDialog monthDialog = (MonthPickerDialog) this.payload;
                String str2 = (String) CollectionUtils2.getOrNull(i, monthDialog.picker.getList());
                if (str2 != null) {
                    monthDialog.selectedValue = str2;
                    monthDialog.refresh();
                    return;
                }
                return;
            default:
                ((TimePickerDialog) this.payload).selectedIndex = i + 1;
                return;
        }
    }

    @Override
    public void reset() {
    }

    /**
     * Big-endian: the high byte is read first into a local, so bytes 0x01, 0x02 give 258. An empty
     * buffer throws from readUnsignedByte.
     */
    @Override
    public int readUnsignedShort() {
        int high = readUnsignedByte() << 8;
        return readUnsignedByte() | high;
    }

    /**
     * The mask maps a signed byte into 0..255, so 0xFF gives 255, not -1. With nothing left,
     * EndOfStreamException is thrown through sneakyThrow without being declared.
     */
    @Override
    public short readUnsignedByte() {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        if (byteBuffer.remaining() >= 1) {
            return (short) (byteBuffer.get() & 255);
        }
        throw sneakyThrow(new EndOfStreamException());
    }

    /**
     * Copies up to `i` bytes into the start of `buffer`. With 3 bytes left and i = 10 it returns
     * 3. It returns -1 when nothing is left or when i is 0.
     */
    @Override
    public int readBytes(byte[] buffer, int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        int min = Math.min(i, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, min);
        return min;
    }

    /**
     * Clamped to what remains: with 5 bytes left, a request to skip 8 moves 5 bytes and returns 5.
     */
    @Override
    public long skip(long j) {
        ByteBuffer byteBuffer = (ByteBuffer) this.payload;
        int min = (int) Math.min(byteBuffer.remaining(), j);
        byteBuffer.position(byteBuffer.position() + min);
        return min;
    }

    /**
     * `f` is the scale factor and (f2, f3) the focus point. Scaling is applied when the current
     * scale is below maxScale, or when zooming out (f < 1) even at the limit. At scale 3 with
     * maxScale 3, f = 1.2 is ignored and f = 0.8 is applied.
     */
    public void applyZoom(float f, float f2, float f3) {
        ZoomAttacher attacher = (ZoomAttacher) this.payload;
        if (attacher.getScale() < attacher.maxScale || f < 1.0f) {
            attacher.matrix.postScale(f, f, f2, f3);
            attacher.applyMatrix();
        }
    }

    /**
     * Copies the input stream into `file` through a 64 KiB buffer taken from the pool. It returns
     * true only after every byte is written and the file closes. An IOException is logged at DEBUG
     * (level 3), when that level is enabled, and gives false. The input stream is not closed here.
     */
    @Override
    public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream input = (InputStream) data;
        ByteArrayPool pool = (ByteArrayPool) this.payload;
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            // Closing inside the try makes a close failure count as failure; the second close in
            // finally then does nothing.
            output.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            pool.put(buffer);
        }
        return success;
    }

    @Override
    public void recordMapping(Identifier name, Input classId, Identifier entryName) {
    }

    @Override
    public void recordAnnotation(Identifier name, ClassLiteral literal) {
    }

    /**
     * Returning null means no nested visitor is supplied for this argument.
     */
    @Override
    public MetadataArgumentVisitor resolveClass(Input classId, Identifier name) {
        return null;
    }

    /**
     * Kind 1 updates an AppBarLayout; the insets are kept only when the layout fits system
     * windows, and the layout is refreshed only when that value changes. Any other kind replaces
     * the bottom sheet's status-bar callback for the new insets. Both branches return the insets
     * unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 1:
                AppBarLayout appBarLayout = (AppBarLayout) this.payload;
                WindowInsetsCompat newInsets = appBarLayout.getFitsSystemWindows() ? windowInsetsCompat : null;
                if (!ObjectsCompat.equals(appBarLayout.lastInsets, newInsets)) {
                    appBarLayout.lastInsets = newInsets;
                    // Drawing stays enabled only when there is a status-bar foreground and a
                    // positive top inset to draw it into.
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            default:
                BottomSheetHost bottomSheetHost = (BottomSheetHost) this.payload;
                BottomSheetStatusBarCallback previousCallback = bottomSheetHost.statusBarCallback;
                // The old callback is removed before the new one is created, so at most one
                // status-bar callback stays registered. Null insets only remove it.
                if (previousCallback != null) {
                    bottomSheetHost.behavior.callbacks.remove(previousCallback);
                }
                if (windowInsetsCompat != null) {
                    (bottomSheetHost.statusBarCallback = new BottomSheetStatusBarCallback(bottomSheetHost.bottomSheet, windowInsetsCompat)).setWindow(bottomSheetHost.getWindow());
                    BottomSheetBehavior behavior = bottomSheetHost.behavior;
                    BottomSheetStatusBarCallback currentCallback = bottomSheetHost.statusBarCallback;
                    ArrayList callbacks = behavior.callbacks;
                    // The contains check keeps the same callback from being added twice.
                    if (!callbacks.contains(currentCallback)) {
                        callbacks.add(currentCallback);
                    }
                }
                return windowInsetsCompat;
        }
    }

    /**
     * Maps each supertype of a ClassDeclaration to the resolver's result, keeping their order.
     * Supertypes whose declaration is missing or is not a ClassDeclaration are skipped, and so are
     * those the resolver returns null for.
     */
    @Override
    public Iterable collectSupertypes(Object obj) {
        ClassifierResolver resolver = (ClassifierResolver) this.payload;
        Collection supertypes = ((ClassDeclaration) obj).getTypeConstructor().getSupertypes();
        supertypes.getClass();
        Iterable<Annotations> iterable = (Iterable<Annotations>) supertypes;
        ArrayList arrayList = new ArrayList();
        for (Annotations supertype : iterable) {
            ValueWrapper declaration = supertype.getConstructor().getDeclaration();
            ResolvedClass resolved = null;
            ValueWrapper original = null;
            if (declaration != null) {
                original = declaration.getOriginal();
            }
            if (!(original instanceof ClassDeclaration)) {
                original = null;
            }
            ClassDeclaration classDeclaration = (ClassDeclaration) original;
            if (classDeclaration != null) {
                resolved = resolver.resolve(classDeclaration);
            }
            if (resolved != null) {
                arrayList.add(resolved);
            }
        }
        return arrayList;
    }

    /**
     * Writes a function signature. When the renderer starts from the name, the prefix is skipped.
     * Otherwise, unless the declaration keyword starts the output, annotations, context receivers,
     * visibility, modality, modifiers and member kind come first, and then "fun", type parameters
     * and receiver. The name, value parameters, receiver-after-name, return type and where-clause
     * always follow.
     */
    public void renderFunction(FunctionDeclaration function, StringBuilder sb) {
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        RendererOptions options = renderer.options;
        if (!renderer.startsFromName()) {
            options.startFromDeclarationKeyword.getClass();
            if (!((Boolean) options.startFromDeclarationKeyword.value).booleanValue()) {
                renderer.renderAnnotations(sb, function, null);
                List contextReceivers = function.getContextReceivers();
                contextReceivers.getClass();
                renderer.renderContextReceivers(sb, contextReceivers);
                DescriptorVisibility visibility = function.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, sb);
                renderer.renderCallableModality(function, sb);
                options.renderFunctionModifiers.getClass();
                if (((Boolean) options.renderFunctionModifiers.value).booleanValue()) {
                    renderer.renderMemberModifiers(function, sb);
                }
                renderer.renderOverride(function, sb);
                options.renderFunctionModifiers.getClass();
                if (((Boolean) options.renderFunctionModifiers.value).booleanValue()) {
                    // "operator"/"infix" are only shown when no overridden function already declares them
                    boolean isOperator = false;
                    if (function.isOperator()) {
                        isOperator = true;
                        Collection overridden = function.getOverridden();
                        overridden.getClass();
                        for (Object item : overridden) {
                            if (((FunctionDeclaration) item).isOperator()) {
                                options.alwaysRenderModifiers.getClass();
                                if (!((Boolean) options.alwaysRenderModifiers.value).booleanValue()) {
                                    isOperator = false;
                                }
                                break;
                            }
                        }
                    }
                    boolean isInfix = false;
                    if (function.isInfix()) {
                        isInfix = true;
                        Collection overridden2 = function.getOverridden();
                        overridden2.getClass();
                        for (Object item : overridden2) {
                            if (((FunctionDeclaration) item).isInfix()) {
                                options.alwaysRenderModifiers.getClass();
                                if (!((Boolean) options.alwaysRenderModifiers.value).booleanValue()) {
                                    isInfix = false;
                                }
                                break;
                            }
                        }
                    }
                    // The modifiers are written in this fixed order. When renderFunctionModifiers
                    // is off, only "suspend" is written.
                    renderer.renderModifier(sb, function.isTailrec(), "tailrec");
                    renderer.renderModifier(sb, function.isSuspend(), "suspend");
                    renderer.renderModifier(sb, function.isInline(), "inline");
                    renderer.renderModifier(sb, isInfix, "infix");
                    renderer.renderModifier(sb, isOperator, "operator");
                } else {
                    renderer.renderModifier(sb, function.isSuspend(), "suspend");
                }
                renderer.renderMemberKind(function, sb);
                if (renderer.isVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        sb.append("/*isHiddenToOvercomeSignatureClash*/ ");
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        sb.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ");
                    }
                }
            }
            sb.append(renderer.renderKeyword("fun"));
            sb.append(" ");
            List typeParameters = function.getTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(typeParameters, sb, true);
            renderer.renderReceiver(function, sb);
        }
        renderer.renderName(function, sb, true);
        List valueParameters = function.getValueParameters();
        valueParameters.getClass();
        renderer.renderValueParameters(valueParameters, function.hasSynthesizedParameterNames(), sb);
        renderer.renderReceiverAfterName(function, sb);
        Annotations returnType = function.getReturnType();
        options.withoutReturnType.getClass();
        // With renderUnitReturnType off, a Unit return type is left out and a null type writes
        // nothing. With it on, ": " is always written, and a null type shows as "[NULL]".
        // withoutReturnType suppresses both cases.
        if (!((Boolean) options.withoutReturnType.value).booleanValue()) {
            options.renderUnitReturnType.getClass();
            if (!((Boolean) options.renderUnitReturnType.value).booleanValue() && returnType != null) {
                Identifier builtInsName = Schema.builtInsName;
                if (!Schema.isType(returnType, StandardFqNames.unit)) {
                    sb.append(": ");
                    sb.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
                }
            } else {
                sb.append(": ");
                sb.append(returnType == null ? "[NULL]" : renderer.renderType(returnType));
            }
        }
        List typeParameters2 = function.getTypeParameters();
        typeParameters2.getClass();
        renderer.renderWhereSuffix(sb, typeParameters2);
    }

    /**
     * Ordinal 0 writes the member modifiers, then "getter for " or "setter for " and the owning
     * property. Ordinal 1 renders the accessor as a full function. Any other ordinal writes
     * nothing.
     */
    public void appendAccessor(AccessorDeclaration accessor, StringBuilder sb, String str) {
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        RendererOptions options = renderer.options;
        options.getClass();
        options.accessorRenderingPolicy.getClass();
        switch (((PrintStyle) options.accessorRenderingPolicy.value).ordinal()) {
            case 0:
                renderer.renderMemberModifiers(accessor, sb);
                sb.append(str.concat(" for "));
                renderer.renderPropertyDeclaration(accessor.correspondingProperty, sb);
                return;
            case 1:
                renderFunction(accessor, sb);
                return;
            default:
                return;
        }
    }

    /**
     * "version" is stored only when the value is an int[]; another type leaves the earlier value.
     * "multifileClassName" is cleared to null when the value is not a String. Other keys are
     * ignored.
     */
    @Override
    public void readMetadataEntry(Identifier name, Object obj) {
        MetadataHolder holder = (MetadataHolder) this.payload;
        String key = name.asString();
        if ("version".equals(key)) {
            if (obj instanceof int[]) {
                holder.version = (int[]) obj;
                return;
            }
            return;
        }
        if ("multifileClassName".equals(key)) {
            holder.multifileClassName = obj instanceof String ? (String) obj : null;
        }
    }

    /**
     * "data" and "filePartClassNames" share reader mode 0 and "strings" uses mode 1. For any other
     * key it returns null, so that array is not read.
     */
    @Override
    public ArrayArgumentVisitor selectPackageReader(Identifier name) {
        String key = name.asString();
        if (!"data".equals(key) && !"filePartClassNames".equals(key)) {
            if ("strings".equals(key)) {
                return new DataReader(this, (byte) 1);
            }
            return null;
        }
        return new DataReader(this, (byte) 0);
    }

    @Override
    public Object appendName(ReceiverParameter receiverParameter, Object obj) {
        ((StringBuilder) obj).append(receiverParameter.getName());
        return UnitValue.INSTANCE;
    }

    @Override
    public Object renderGetter(GetterDeclaration getter, Object obj) {
        appendAccessor(getter, (StringBuilder) obj, "getter");
        return UnitValue.INSTANCE;
    }

    @Override
    public Object renderSetter(SetterDeclaration setter, Object obj) {
        appendAccessor(setter, (StringBuilder) obj, "setter");
        return UnitValue.INSTANCE;
    }

    /**
     * Renders the value parameter with all three flags set; the StringBuilder argument is the
     * output.
     */
    @Override
    public Object renderProperty(ValueParameter valueParameter, Object obj) {
        ((DescriptorRenderer) this.payload).renderValueParameter(valueParameter, true, (StringBuilder) obj, true);
        return UnitValue.INSTANCE;
    }

    /**
     * Writes the package-fragment header and, when the options ask for it, " in " followed by the
     * containing declaration's name.
     */
    @Override
    public Object renderPackageFragment(PackageFragment packageFragment, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        renderer.getClass();
        renderer.renderPackageHeader(packageFragment.fqName, "package-fragment", sb);
        if (renderer.options.withDefinedIn()) {
            renderer.renderName(packageFragment.getContainingDeclaration(), sb.append(" in "), false);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Writes a class header in order: annotations, context receivers, visibility, modality,
     * modifiers and keyword, then name, type parameters, primary constructor, supertypes and
     * where-clause. When the renderer starts from the name, the part before the name is skipped.
     * Kind code 4 is handled as an enum entry, which skips visibility, type parameters,
     * constructor and supertypes.
     */
    @Override
    public Object renderClassHead(ClassDeclaration classDeclaration, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        RendererOptions options = renderer.options;
        boolean isEnumEntry = classDeclaration.getKindCode() == 4;
        if (!renderer.startsFromName()) {
            renderer.renderAnnotations(sb, classDeclaration, null);
            List contextReceivers = classDeclaration.getContextReceivers();
            contextReceivers.getClass();
            renderer.renderContextReceivers(sb, contextReceivers);
            if (!isEnumEntry) {
                DescriptorVisibility visibility = classDeclaration.getVisibility();
                visibility.getClass();
                renderer.renderVisibility(visibility, sb);
            }
            // Modality is left out for kind code 2 with modality 4, and for singleton kinds with
            // modality 1. Otherwise it is written against the implicit modality, and a modality
            // code of 0 raises NullPointerException.
            if ((classDeclaration.getKindCode() != 2 || classDeclaration.getModalityCode() != 4) && (!StringBuilderHelper.isSingleton(classDeclaration.getKindCode()) || classDeclaration.getModalityCode() != 1)) {
                int modality = classDeclaration.getModalityCode();
                if (modality == 0) {
                    throw null;
                }
                renderer.renderModality(sb, modality, DescriptorRenderer.implicitModality(classDeclaration));
            }
            renderer.renderMemberModifiers(classDeclaration, sb);
            // Each modifier is written only when the renderer enables it and the class carries
            // that flag.
            renderer.renderModifier(sb, renderer.getModifiers().contains(RendererModifier.INNER) && classDeclaration.isInner(), "inner");
            renderer.renderModifier(sb, renderer.getModifiers().contains(RendererModifier.DATA) && classDeclaration.isData(), "data");
            renderer.renderModifier(sb, renderer.getModifiers().contains(RendererModifier.INLINE) && classDeclaration.isInline(), "inline");
            renderer.renderModifier(sb, renderer.getModifiers().contains(RendererModifier.VALUE) && classDeclaration.isValue(), "value");
            renderer.renderModifier(sb, renderer.getModifiers().contains(RendererModifier.FUN) && classDeclaration.isFun(), "fun");
            String str;
            // A companion object uses "companion object" whatever its kind. Otherwise kind
            // ordinals 0 to 5 give class, interface, enum class, enum entry, annotation class and
            // object. Any other ordinal is reported through ErrorLogger and returns null, leaving
            // the partial text in `sb`.
            if (!classDeclaration.isCompanionObject()) {
                int kindOrdinal = StringBuilderHelper.ordinalOf(classDeclaration.getKindCode());
                if (kindOrdinal != 0) {
                    if (kindOrdinal != 1) {
                        if (kindOrdinal != 2) {
                            if (kindOrdinal != 3) {
                                if (kindOrdinal != 4) {
                                    if (kindOrdinal != 5) {
                                        ErrorLogger.unexpectedCase();
                                        return null;
                                    }
                                    str = "object";
                                } else {
                                    str = "annotation class";
                                }
                            } else {
                                str = "enum entry";
                            }
                        } else {
                            str = "enum class";
                        }
                    } else {
                        str = "interface";
                    }
                } else {
                    str = "class";
                }
            } else {
                str = "companion object";
            }
            sb.append(renderer.renderKeyword(str));
        }
        // For a companion, "companion object" is written here only when the keyword block above
        // was skipped. " of Container" is added when a container exists. The companion's own name
        // follows only in verbose mode or when it differs from the default companion name.
        if (!Errors.isCompanionObject(classDeclaration)) {
            if (!renderer.startsFromName()) {
                DescriptorRenderer.appendSpaceIfNeeded(sb);
            }
            renderer.renderName(classDeclaration, sb, true);
        } else {
            options.renderCompanionObjectName.getClass();
            if (((Boolean) options.renderCompanionObjectName.value).booleanValue()) {
                if (renderer.startsFromName()) {
                    sb.append("companion object");
                }
                DescriptorRenderer.appendSpaceIfNeeded(sb);
                DeclarationNode container = classDeclaration.getContainingDeclaration();
                if (container != null) {
                    sb.append("of ");
                    Identifier name = container.getName();
                    name.getClass();
                    sb.append(renderer.formatName(name, false));
                }
            }
            if (renderer.isVerbose() || !ObjectUtils.areEqual(classDeclaration.getName(), SpecialNameTable.defaultCompanionName)) {
                if (!renderer.startsFromName()) {
                    DescriptorRenderer.appendSpaceIfNeeded(sb);
                }
                Identifier name2 = classDeclaration.getName();
                name2.getClass();
                sb.append(renderer.formatName(name2, true));
            }
        }
        if (!isEnumEntry) {
            List typeParameters = classDeclaration.getDeclaredTypeParameters();
            typeParameters.getClass();
            renderer.renderTypeParameters(typeParameters, sb, false);
            renderer.renderCapturedTypeParameters(classDeclaration, sb);
            // Singleton kinds never show a primary constructor; other kinds show it only when the
            // option is on and one exists.
            if (!StringBuilderHelper.isSingleton(classDeclaration.getKindCode())) {
                options.renderPrimaryConstructor.getClass();
                if (((Boolean) options.renderPrimaryConstructor.value).booleanValue()) {
                    ConstructorDeclaration primaryConstructor = classDeclaration.getPrimaryConstructor();
                    if (primaryConstructor != null) {
                        sb.append(" ");
                        renderer.renderAnnotations(sb, primaryConstructor, null);
                        DescriptorVisibility visibility2 = primaryConstructor.getVisibility();
                        visibility2.getClass();
                        renderer.renderVisibility(visibility2, sb);
                        sb.append(renderer.renderKeyword("constructor"));
                        List valueParameters = primaryConstructor.getValueParameters();
                        valueParameters.getClass();
                        renderer.renderValueParameters(valueParameters, primaryConstructor.hasSynthesizedParameterNames(), sb);
                    }
                }
            }
            options.withoutSuperTypes.getClass();
            // Supertypes are left out when the option says so, when the default type is Nothing,
            // when there are none, or when the only one is Any.
            if (!((Boolean) options.withoutSuperTypes.value).booleanValue() && !Schema.isNothing(classDeclaration.getDefaultType())) {
                Collection supertypes = classDeclaration.getTypeConstructor().getSupertypes();
                supertypes.getClass();
                if (!supertypes.isEmpty() && (supertypes.size() != 1 || !Schema.isAny((Annotations) supertypes.iterator().next()))) {
                    DescriptorRenderer.appendSpaceIfNeeded(sb);
                    sb.append(": ");
                    CollectionUtils2.joinTo((Iterable) supertypes, sb, ", ", null, null, new RendererFunction(renderer, (byte) 2), 60);
                }
            }
            // The where-clause uses the same declared type parameters as the header.
            renderer.renderWhereSuffix(sb, typeParameters);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Visibility is written when renderDefaultVisibility is on or the class's modality code is not
     * 2. The "constructor" keyword is written when the option asks for it, for a secondary
     * constructor, or when visibility text was written. So a primary constructor whose visibility
     * writes nothing, with the option off, gets no keyword.
     */
    @Override
    public Object renderConstructor(ConstructorDeclaration constructor, Object obj) {
        boolean isPrimary = constructor.isPrimary;
        StringBuilder sb = (StringBuilder) obj;
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        renderer.getClass();
        renderer.renderAnnotations(sb, constructor, null);
        RendererOptions options = renderer.options;
        options.renderDefaultVisibility.getClass();
        boolean visibilityRendered;
        if (((Boolean) options.renderDefaultVisibility.value).booleanValue() || constructor.getConstructedClass().getModalityCode() != 2) {
            DescriptorVisibility visibility = constructor.getVisibility();
            visibility.getClass();
            visibilityRendered = renderer.renderVisibility(visibility, sb);
        } else {
            visibilityRendered = false;
        }
        renderer.renderMemberKind(constructor, sb);
        options.renderConstructorKeyword.getClass();
        boolean keywordRendered = ((Boolean) options.renderConstructorKeyword.value).booleanValue() || !isPrimary || visibilityRendered;
        if (keywordRendered) {
            sb.append(renderer.renderKeyword("constructor"));
        }
        ClassDeclaration ownerClass = constructor.getOwnerClass();
        ownerClass.getClass();
        options.renderConstructorAsClass.getClass();
        if (((Boolean) options.renderConstructorAsClass.value).booleanValue()) {
            if (keywordRendered) {
                sb.append(" ");
            }
            renderer.renderName(ownerClass, sb, true);
            renderer.renderTypeParameters(constructor.getTypeParameters(), sb, false);
        }
        List valueParameters = constructor.getValueParameters();
        valueParameters.getClass();
        renderer.renderValueParameters(valueParameters, constructor.hasSynthesizedParameterNames(), sb);
        options.renderConstructorDelegation.getClass();
        // Secondary constructors get " : this(a, b)" listing the primary constructor's parameters
        // that have no default and are not vararg. When every one has a default, nothing is added.
        if (((Boolean) options.renderConstructorDelegation.value).booleanValue() && !isPrimary) {
            CallableDeclaration primaryConstructor = ownerClass.getPrimaryConstructor();
            if (primaryConstructor != null) {
                List primaryParameters = primaryConstructor.getValueParameters();
                primaryParameters.getClass();
                ArrayList requiredParameters = new ArrayList<>();
                for (Object parameter : (Iterable) primaryParameters) {
                    ValueParameter valueParameter = (ValueParameter) parameter;
                    if (!valueParameter.hasDefaultValue() && valueParameter.varargType == null) {
                        requiredParameters.add(parameter);
                    }
                }
                if (!requiredParameters.isEmpty()) {
                    sb.append(" : ");
                    sb.append(renderer.renderKeyword("this"));
                    sb.append(CollectionUtils2.joinToString(requiredParameters, ", ", "(", ")", ToStringTransform.parameterName, 24));
                }
            }
        }
        options.renderConstructorAsClass.getClass();
        if (((Boolean) options.renderConstructorAsClass.value).booleanValue()) {
            renderer.renderWhereSuffix(sb, constructor.getTypeParameters());
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public Object renderFunctionDecl(FunctionDeclaration function, Object obj) {
        renderFunction(function, (StringBuilder) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Produces text of the form "typealias Name<T> = Underlying", preceded by annotations,
     * visibility and modifiers.
     */
    @Override
    public Object renderTypeAlias(TypeAliasDeclaration typeAlias, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        renderer.getClass();
        renderer.renderAnnotations(sb, typeAlias, null);
        renderer.renderVisibility(typeAlias.visibility, sb);
        renderer.renderMemberModifiers(typeAlias, sb);
        sb.append(renderer.renderKeyword("typealias"));
        sb.append(" ");
        renderer.renderName(typeAlias, sb, true);
        renderer.renderTypeParameters(typeAlias.getDeclaredTypeParameters(), sb, false);
        renderer.renderCapturedTypeParameters(typeAlias, sb);
        sb.append(" = ").append(renderer.renderType(typeAlias.getUnderlyingType()));
        return UnitValue.INSTANCE;
    }

    /**
     * Renders the property as a full declaration into the builder.
     */
    @Override
    public Object renderTypeProjection(PropertyDeclaration property, Object obj) {
        ((DescriptorRenderer) this.payload).renderPropertyDeclaration(property, (StringBuilder) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object renderModuleName(ModuleDeclaration module, Object obj) {
        ((DescriptorRenderer) this.payload).renderName(module, (StringBuilder) obj, true);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object renderAnnotation(AnnotationNode annotationNode, Object obj) {
        ((DescriptorRenderer) this.payload).renderAnnotationNode(annotationNode, (StringBuilder) obj, true);
        return UnitValue.INSTANCE;
    }

    /**
     * Builds a new StreamLoader on each call from the Resources payload; the registry argument is
     * not read.
     */
    @Override
    public Resource createResourceReader(LoaderRegistry registry) {
        return new StreamLoader((Resources) this.payload, DataHolder.instance);
    }

    /**
     * Writes the package header and, when the options ask for it, " in context of " followed by
     * the module's name.
     */
    @Override
    public Object renderPackageContext(PackageView packageView, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        DescriptorRenderer renderer = (DescriptorRenderer) this.payload;
        renderer.getClass();
        renderer.renderPackageHeader(packageView.fqName, "package", sb);
        if (renderer.options.withDefinedIn()) {
            renderer.renderName(packageView.module, sb.append(" in context of "), false);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The payload is the Class to build. Any exception from the constructor helper is wrapped in a
     * RuntimeException whose message names that class and suggests registering an InstanceCreator
     * or TypeAdapter.
     */
    @Override
    public Object constructInstance() {
        Class paramClass = (Class) this.payload;
        try {
            return ConstructorHolder.instance.newInstance(paramClass);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + paramClass + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }

    /**
     * Kind 21 uses a fresh Object as payload and creates a Handler on the main looper whose
     * callback is bound to this instance.
     */
    public OpenAuthClient() {
        this.kind = (byte) 21;
        this.payload = new Object();
        new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this, (byte) 1));
    }

    /**
     * Repeats connection plans until the call is canceled. A plan that is not ready tries TCP, and
     * TLS only when TCP gave neither a next plan nor a failure. A follow-up plan is pushed to the
     * front of deferredPlans and the loop runs again. Success returns the plan's result. The first
     * IOException is kept and later ones are added to it as suppressed; once canRetry is false,
     * that first one is thrown.
     */
    @Override
    public PooledConnection nextResponse() {
        try {
            IOException firstException = null;
            while (!((Connection) this.payload).call.canceled) {
                try {
                    ConnectPlan plan = ((Connection) this.payload).plan();
                    if (!plan.isReady()) {
                        ConnectResult result = plan.connectTcp();
                        if (result.nextPlan == null && result.throwable == null) {
                            result = plan.connectTls();
                        }
                        ConnectPlan nextPlan = result.nextPlan;
                        Throwable failure = result.throwable;
                        if (failure != null) {
                            // An IOException here is caught by the retry catch below; any other
                            // Throwable escapes to the outer catch and is rethrown unchanged.
                            throw failure;
                        }
                        if (nextPlan != null) {
                            ((Connection) this.payload).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.handleSuccess();
                } catch (IOException e) {
                    if (firstException == null) {
                        firstException = e;
                    } else {
                        ReflectUtil.addSuppressed(firstException, e);
                    }
                    if (!((Connection) this.payload).canRetry(null)) {
                        throw firstException;
                    }
                }
            }
            // Reached only after cancellation; the exception comes from throwIo, and the return
            // after it satisfies the compiler.
            ExceptionThrowers.throwIo("Canceled");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ConnectionPlanner getStream() {
        return (Connection) this.payload;
    }

    /**
     * The payload stays null until the caller assigns it, as getDefault does.
     */
    public OpenAuthClient(byte b) {
        this.kind = b;
    }

    public OpenAuthClient(Object obj, byte b) {
        this.kind = b;
        this.payload = obj;
    }

    /**
     * Sets the buffer itself to big-endian, which also changes the order seen by anyone else
     * holding it.
     */
    public OpenAuthClient(ByteBuffer byteBuffer) {
        this.kind = (byte) 8;
        this.payload = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * Each inset must be non-negative, or Preconditions throws IllegalArgumentException. Only the
     * shape is kept as payload.
     */
    public OpenAuthClient(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i, ShapeAppearanceModel shapeAppearance, Rect rect) {
        this.kind = (byte) 4;
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        this.payload = shapeAppearance;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so a checked exception passes through without
        // being declared. Because it returns RuntimeException, callers can write "throw
        // sneakyThrow(...)" and the compiler treats that statement as ending the method.
        throw (T) thrown;
    }
}
