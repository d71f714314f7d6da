package unnamed;


import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.OpenConfig;

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Static helpers, plus abstract log and report callbacks for subclasses to implement (the
 * WeChat login helper reports through them).
 * checkStatStatus and reportQQ report a QQ sign-in through the QQ open SDK's OpenConfig and
 * event reporter (stand-ins in stubs/java: no config, nothing recorded) and the statistics
 * classes found by reflection.
 * (Not built from the first copy, kept in a comment at the end: the IndexedSink fields, a class
 * found nowhere; the ResultListener interface, found nowhere.)
 */
public abstract class OpenConfigHelper {

    // "0": no or other network, "1": mobile, "2": Wi-Fi, "3": Wi-Fi with mobile data enabled
    public static String getNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                int type = activeNetworkInfo.getType();
                // In ConnectivityManager, type 0 is TYPE_MOBILE and 1 is TYPE_WIFI. Every other
                // type falls through to "0".
                if (type == 0) {
                    return "1";
                }
                if (type == 1) {
                    try {
                        // SIM state 1 is SIM_STATE_ABSENT, so z means a SIM is present.
                        boolean z = 1 != ((TelephonyManager) context.getSystemService("phone")).getSimState();
                        boolean z2 = ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_NETWORK_STATE") == 0;
                        // getMobileDataEnabled is hidden and reached by reflection. Any failure is
                        // logged, and the result drops to "2".
                        Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true);
                        Boolean bool = (Boolean) method.invoke(connectivityManager);
                        // "3" needs all three: a SIM present, CHANGE_NETWORK_STATE granted, and
                        // mobile data on.
                        if (z && z2 && bool) {
                            return "3";
                        }
                    } catch (Throwable th) {
                        android.util.Log.e("OpenConfig", "getNetworkType", th);
                    }
                    return "2";
                }
            }
        }
        return "0";
    }

    /**
     * Reads the Kotlin metadata header from the annotations declared on the class: kotlin-reflect's
     * ReflectKotlinClass.Factory.create (null when the class has no usable header).
     */
    public static kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass readClassHeader(Class klass) {
        return kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory.create(klass);
    }

    /**
     * Scales proportionally to targetWidth. For example, 400x200 with target 100 gives scale 0.25
     * and a 100x50 bitmap. A target of 0 or less, or one wider than the source, returns the
     * decoded bitmap unscaled, so images are never enlarged.
     */
    public static final Bitmap loadScaledBitmap(int resId, int targetWidth) {
        Context context = AppContext.get();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (targetWidth > 0 && targetWidth <= width) {
            float scale = (float) targetWidth / width;
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            // createBitmap can return the source itself. The source is recycled only when a
            // different bitmap came back, so the returned bitmap is never recycled.
            if (!bitmap.equals(scaled) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return scaled;
        }
        return bitmap;
    }

    /**
     * kotlinx's handleUncaughtCoroutineException: every platform handler sees the exception, then
     * the thread's uncaught handler gets it with a diagnostic of the context attached.
     */
    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
    }
    public static void openTripReport(FragmentActivity activity, BRFuelRecord record) {
        activity.startActivity(new Intent(activity, TripReportActivity.class).putExtra("BRFuelRecord", record));
    }

    public static void parseGlideModule(String className) {
        Object module;
        Class clazz;
        try {
            // A missing class becomes IllegalArgumentException. Every reflective failure below
            // becomes RuntimeException with the class named.
            clazz = Class.forName(className);
            module = clazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // throwInstantiationError always throws. throw null only tells the compiler this
            // branch ends here.
            throw null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            throw null;
        }
        // The instance check the decompiled copy had lost: only a GlideModule passes.
        if (!(module instanceof com.bumptech.glide.module.GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
    }

    /**
     * Never returns normally. The cause is kept as the wrapped exception.
     */
    public static void throwInstantiationError(Class clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    public abstract void logError(String message);

    public abstract void logInfo(String message);

    public abstract void reportEvent(String action, String category, String label, String msg);

    public static Class statClass;
    public static Class reportClass;
    public static Method reportMethod;
    public static Method extraMethod;
    public static Method statStatus;
    public static boolean statAvailable;

    /**
     * Copies the config's enable flag into the reflected statistics switch. Any exception,
     * including one from a null method handle, is logged and swallowed.
     */
    public static void checkStatStatus(Context context, QQToken reportData) {
        try {
            if (OpenConfig.getInstance(context, "YOUR_QQ_APP_ID").getBoolean("Common_ta_enable")) {
                statStatus.invoke(statClass, Boolean.TRUE);
                return;
            }
            statStatus.invoke(statClass, Boolean.FALSE);
        } catch (Exception e) {
            Log.e("OpenConfig", "checkStatStatus exception: " + e.toString());
        }
    }

    public static void reportQQ(Context context, QQToken reportData) {
        // The event report needs a non-empty openId. The reflected report needs statAvailable and
        // a non-null openId, which may be empty.
        if (!TextUtils.isEmpty(reportData.getOpenId())) {
            EventReporter.getInstance();
            String openId = reportData.getOpenId();
            EventReporter.report(openId, "11", "0");
        }
        if (statAvailable) {
            checkStatStatus(context, reportData);
            String openId = reportData.getOpenId();
            if (openId != null) {
                try {
                    reportMethod.invoke(reportClass, context, openId);
                } catch (Exception e) {
                    Log.e("OpenConfig", "reportQQ exception: " + e.toString());
                }
            }
        }
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static final IndexedSink primarySink = new IndexedSink(0);
    public static final IndexedSink secondarySink = new IndexedSink(1);
    */
}
