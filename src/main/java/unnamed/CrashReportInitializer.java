/*
 * Sets up crash reporting and push registration once the app runs in its main process and a stored
 * privacy-agreement flag is true. initCrashReport checks the process, the crashInitialized flag
 * and the key-value backed agreement, in that order. It then launches push registration as a
 * coroutine in the app scope, initialises CrashReport and tags it with the current account id.
 * Setting crashInitialized last makes later calls skip the whole block.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.mx.keyvalue.delegate.KVBoolDelegate;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReportInitializer {
    /**
     * Holds the property reference that privacyAgreed.getValue needs; index 0 is the only entry
     * and is the one passed in initCrashReport.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {
            new kotlin.jvm.internal.MutablePropertyReference1Impl(CrashReportInitializer.class, "hasAccessYs", "getHasAccessYs()Z", 0)};

    public static final CrashReportInitializer INSTANCE = new CrashReportInitializer();

    public static final AtomicBoolean initStarted = new AtomicBoolean(false);

    public static final AtomicBoolean crashInitialized = new AtomicBoolean(false);

    /**
     * Backed by the key "AGREE_YSXY" in the shared store, defaulting to false.
     * Objects.requireNonNull makes class initialisation throw if the store is null.
     */
    public static final KVBoolDelegate privacyAgreed = new KVBoolDelegate(Objects.requireNonNull(KeyValueUtils.INSTANCE.getStore()), "AGREE_YSXY", false);

    /**
     * Returns true only when some running process has our pid and a name equal to the package
     * name; secondary processes carry a suffixed name, so they get false.
     */
    public static boolean isMainProcess(Context context) {
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        String packageName = context.getPackageName();
        int iMyPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == iMyPid && CommonUtils.valuesEqual(packageName, runningAppProcessInfo.processName)) {
                return true;
            }
        }
        return false;
    }

    public final void initCrashReport(Context context) {
        if (isMainProcess(context) && !crashInitialized.get()
                && privacyAgreed.getValue(this, $$delegatedProperties[0])) {
            // push registration runs off the main thread in the app scope
            CommonUtils.launchCoroutine(AppScope.scope, null, (kotlin.jvm.functions.Function2<Object, Object, Object>)
                    (scope, continuation) -> new ActivityLaunchBlock().initPush(context, (kotlin.coroutines.Continuation) continuation), 3);
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
            CrashReport.setUserId(AccountStore.getAccountId());
            crashInitialized.set(true);
        }
    }
}
