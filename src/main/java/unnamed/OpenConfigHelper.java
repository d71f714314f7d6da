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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;
import com.calvomex.lorlalia.model.BRFuelRecord;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Static helpers, plus abstract log and report callbacks for subclasses to implement. reportQQ
 * uses the reflected statistics class and methods only while statAvailable is true.
 */
public abstract class OpenConfigHelper implements ResultListener {
    public static Class statClass;
    public static Class reportClass;
    public static Method reportMethod;
    public static Method extraMethod;
    public static Method statStatus;
    public static boolean statAvailable;
    public static final IndexedSink primarySink = new IndexedSink(0);
    public static final IndexedSink secondarySink = new IndexedSink(1);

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
                        ErrorLog.record(th);
                    }
                    return "2";
                }
            }
        }
        return "0";
    }

    /**
     * Copies the config's enable flag into the reflected statistics switch. Any exception,
     * including one from a null method handle, is logged and swallowed.
     */
    public static void checkStatStatus(Context context, ReportData reportData) {
        try {
            if (AppConfigLoader.load(context, "YOUR_QQ_APP_ID").getBoolean("Common_ta_enable")) {
                statStatus.invoke(statClass, Boolean.TRUE);
                return;
            }
            statStatus.invoke(statClass, Boolean.FALSE);
        } catch (Exception e) {
            MinuteSelectListener.log("OpenConfig", "checkStatStatus exception: " + e.toString());
        }
    }

    // Reads the metadata header from the annotations declared on the class
    public static ReflectClassInfo readClassHeader(Class klass) {
        HeaderVisitor visitor = new HeaderVisitor();
        visitor.versionArray = null;
        visitor.extraString = null;
        visitor.flags = 0;
        visitor.data = null;
        visitor.strings = null;
        visitor.incompatibleData = null;
        visitor.headerKind = null;
        visitor.packageNames = null;
        Annotation[] declaredAnnotations = klass.getDeclaredAnnotations();
        for (Annotation annotation : declaredAnnotations) {
            Class annotationType = ReflectUtils.javaClass(ReflectUtils.annotationClass(annotation));
            ClassIdent classId = ClassIds.of(annotationType);
            ModuleRef fqName = classId.asFqName();
            ArgumentVisitor argumentVisitor;
            // Metadata and extra-metadata annotations always get a reader. Other annotations are
            // looked up as a header kind only while skipKindLookup is false and no kind is set
            // yet, so the first match wins.
            if (fqName.equals(AnnotationNames.METADATA)) {
                argumentVisitor = new VisitorBridge(visitor, 18);
            } else if (fqName.equals(AnnotationNames.EXTRA_METADATA)) {
                argumentVisitor = new MinuteSelectListener(visitor, 17);
            } else if (!HeaderVisitor.skipKindLookup && visitor.headerKind == null) {
                HeaderKind kind = (HeaderKind) HeaderVisitor.kindsByClassId.get(classId);
                if (kind != null) {
                    visitor.headerKind = kind;
                    argumentVisitor = new DateSelectListener(visitor, 19);
                } else {
                    argumentVisitor = null;
                }
            } else {
                argumentVisitor = null;
            }
            if (argumentVisitor != null) {
                AnnotationReader.readArguments(argumentVisitor, annotation, annotationType);
            }
        }
        MetadataVersion current = MetadataVersion.CURRENT;
        ClassHeaderData header;
        read: {
            // Without both a kind and a version, no header is built and null is returned.
            if (visitor.headerKind != null && visitor.versionArray != null) {
                int[] versionArray = visitor.versionArray;
                boolean strict = (visitor.flags & 8) != 0;
                MetadataVersion version = new MetadataVersion(versionArray, strict);
                // An incompatible version still yields a header. Its data is kept only as
                // incompatibleData, and data becomes null.
                if (!version.isCompatible(current)) {
                    visitor.incompatibleData = visitor.data;
                    visitor.data = null;
                } else {
                    HeaderKind kind = visitor.headerKind;
                    // For a compatible class, file facade or multifile part, missing data means no
                    // header at all.
                    if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) && visitor.data == null) {
                        header = null;
                        break read;
                    }
                }
                String[] packageNames = visitor.packageNames;
                if (packageNames != null) {
                    StringTables.load(packageNames);
                }
                header = new ClassHeaderData(visitor.headerKind, version, visitor.data, visitor.incompatibleData, visitor.strings, visitor.extraString, visitor.flags);
            } else {
                header = null;
            }
        }
        if (header == null) {
            return null;
        }
        return new ReflectClassInfo(klass, header);
    }

    public static void reportQQ(Context context, ReportData reportData) {
        // The event report needs a non-empty openId. The reflected report needs statAvailable and
        // a non-null openId, which may be empty.
        if (!TextUtils.isEmpty(reportData.openId)) {
            EventReporter.getInstance();
            String openId = reportData.openId;
            EventReporter.report(openId, "11", "0");
        }
        if (statAvailable) {
            checkStatStatus(context, reportData);
            String openId = reportData.openId;
            if (openId != null) {
                try {
                    reportMethod.invoke(reportClass, context, openId);
                } catch (Exception e) {
                    MinuteSelectListener.log("OpenConfig", "reportQQ exception: " + e.toString());
                }
            }
        }
    }

    /**
     * Scales proportionally to targetWidth. For example, 400x200 with target 100 gives scale 0.25
     * and a 100x50 bitmap. A target of 0 or less, or one wider than the source, returns the
     * decoded bitmap unscaled, so images are never enlarged.
     */
    public static final Bitmap loadScaledBitmap(int resId, int targetWidth) {
        Context context = AppHolder.context;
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
     * Every registered handler sees the exception, and a throwing handler does not stop the loop.
     * Its failure goes to the thread's uncaught handler, wrapped with the original as suppressed,
     * unless it rethrew the original itself.
     */
    public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
        for (ExceptionHandler handler : (Collection<ExceptionHandler>) HandlerRegistry.handlers) {
            try {
                handler.handle(exception);
            } catch (Throwable th) {
                Throwable reported;
                if (exception == th) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", th);
                    ExceptionUtils.addSuppressed(reported, exception);
                }
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
                try {
                    uncaughtExceptionHandler.uncaughtException(thread, reported);
                } catch (Throwable ignored) {}
            }
        }
        try {
            // The original exception always reaches the uncaught handler last, with a diagnostic
            // of the context attached when possible.
            ExceptionUtils.addSuppressed(exception, new ContextDiagnostic(context));
        } catch (Throwable ignored) {}
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
        // Anything thrown here is swallowed, including the NullPointerException from a thread with
        // no uncaught handler.
        try {
            uncaughtExceptionHandler.uncaughtException(thread, exception);
        } catch (Throwable ignored) {}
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
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Never returns normally. The cause is kept as the wrapped exception.
     */
    public static void throwInstantiationError(Class clazz, ReflectiveOperationException e) {
        throw new RuntimeException(TextHelper.withPrefix(clazz, "Unable to instantiate GlideModule implementation for "), e);
    }

    public abstract void logError(String message);

    public abstract void logInfo(String message);

    public abstract void reportEvent(String action, String category, String label, String msg);
}
