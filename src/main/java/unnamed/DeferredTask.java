/*
 * Packs one of nine deferred actions into a Runnable, selected by kind and applied to two untyped
 * operands that each case casts to its own types. The actions cover activity handlers and
 * observers, and handing an unused drawable's bitmap back to a pool. They also run a task under an
 * optional network-forbidding thread policy, or evaluate script in a WebView. Others run a task
 * and then update an object under a lock, or send a data report and keep its result. The last one
 * checks a page capture, logs an event and may deliver an id. Operands of the wrong type fail with
 * ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class DeferredTask implements Runnable {

    /**
     * Chooses the branch in run; first and second must hold the types that branch casts to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shortcut for kind 3: the script goes into first and the WebView into second, matching the
     * casts in that case.
     */
    public DeferredTask(WebView webView, String js) {
        this.kind = 3;
        this.second = webView;
        this.first = js;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object object2 = this.second;
        Object object1 = this.first;
        switch (kind) {
            case 0: {
                ActivityHandler dialogHandler = (ActivityHandler) object1;
                dialogHandler.handle((Activity) object2);
                // The activity is recorded under this class's name only after the handler has run.
                String className = DeferredTask.class.getName();
                ActivityTracker.record(className, (Activity) object2);
                return;
            }
            case 1: {
                BitmapStore bitmapPool = (BitmapStore) object1;
                Drawable drawable = (Drawable) object2;
                if (drawable != null && (drawable instanceof RecyclableBitmapDrawable)) {
                    RecyclableBitmapDrawable reusableDrawable = (RecyclableBitmapDrawable) drawable;
                    Bitmap bitmap = null;
                    // The usage count is read, and the drawable is marked recycled, under the
                    // drawable's own lock. The bitmap is taken only when the count is zero.
                    synchronized (reusableDrawable) {
                        int usageCount = reusableDrawable.usageCount;
                        if (usageCount == 0) {
                            reusableDrawable.recycled = true;
                            bitmap = reusableDrawable.getBitmap();
                        }
                    }
                    // Only bitmaps that are not recycled, are mutable and have a known config go
                    // back to the pool; any other bitmap is logged and left out.
                    if (bitmap != null && !bitmap.isRecycled() && bitmap.isMutable() && bitmap.getConfig() != null) {
                        // The pool's list is shared, so appends are synchronized on it.
                        synchronized (bitmapPool.bitmaps) {
                            bitmapPool.bitmaps.addLast(bitmap);
                        }
                    } else if (bitmap != null) {
                        Log.d("OsmDroid", "Rejected bitmap from being added to BitmapPool.");
                    }
                }
                return;
            }
            case 2: {
                StrictMode.ThreadPolicy threadPolicy;
                WorkerThreadFactory executor = (WorkerThreadFactory) object1;
                boolean preventNetwork = executor.preventNetworkOperations;
                // With this policy any network call on the current thread kills the process, and
                // the policy stays set on the thread after the task ends.
                if (preventNetwork) {
                    StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder();
                    StrictMode.ThreadPolicy.Builder threadPolicyBuilder = builder.detectNetwork();
                    threadPolicy = threadPolicyBuilder.penaltyDeath().build();
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                // Any throwable from the task is logged at ERROR (level 6) when enabled and not
                // rethrown.
                try {
                    ((Runnable) object2).run();
                } catch (Throwable thrown) {
                    boolean isLoggable = Log.isLoggable("GlideExecutor", 6);
                    if (isLoggable) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", thrown);
                    }
                }
                return;
            }
            case 3: {
                Object webViewObject = object2;
                String script = (String) object1;
                WebView webView = (WebView) webViewObject;
                webView.evaluateJavascript(script, new JsResultCallback());
                return;
            }
            case 4: {
                // The task runs before the lock below is taken, so it is not covered by that lock.
                Runnable task = (Runnable) object2;
                task.run();
                synchronized (com.tencent.bugly.proguard.ai.a((com.tencent.bugly.proguard.ai) object1)) {
                    com.tencent.bugly.proguard.ai.b((com.tencent.bugly.proguard.ai) object1);
                }
                return;
            }
            case 5: {
                SecurityReporter reporter = (SecurityReporter) object1;
                try {
                    Object serviceObject = reporter.service;
                    DataReportService dataReportService = (DataReportService) serviceObject;
                    // The static lastResult holds the outcome. On success it is the service's
                    // result. On any throwable it is a failed result whose resultCode carries the
                    // stack trace.
                    DataReportResult result = dataReportService.reportData((DataReportRequest) object2);
                    SecurityReporter.lastResult = result;
                    String successTag = "APSecuritySdk";
                    String successMessage = "rpc success";
                    Log.d(successTag, successMessage);
                } catch (Throwable throwable) {
                    DataReportResult errorResult = new DataReportResult();
                    SecurityReporter.lastResult = errorResult;
                    errorResult.success = false;
                    StringWriter aliErrorWriter = new StringWriter();
                    PrintWriter aliErrorPrinter = new PrintWriter(aliErrorWriter);
                    throwable.printStackTrace(aliErrorPrinter);
                    String rpcError = "static data rpc upload error, " + aliErrorWriter.toString();
                    errorResult.resultCode = rpcError;
                    StringWriter errorDebugWriter = new StringWriter();
                    PrintWriter errorDebugPrinter = new PrintWriter(errorDebugWriter);
                    throwable.printStackTrace(errorDebugPrinter);
                    Log.d("APSecuritySdk", "rpc failed:" + errorDebugWriter.toString());
                }
                return;
            }
            case 6: {
                ActivityCallback callback = (ActivityCallback) object1;
                Activity resumedActivity = (Activity) object2;
                callback.onActivity(resumedActivity);
                return;
            }
            case 7: {
                CaptureSession captureCallback = (CaptureSession) object1;
                PageRecord pageInfo = captureCallback.pageInfo;
                boolean isReported = pageInfo.reported;
                // Only a page not yet reported logs the ErrActNotCreated event. The id is fetched
                // and passed to the listener only when SdkConfig is enabled, and errorRaised is
                // set before that.
                if (!isReported) {
                    String biz = "biz";
                    String errorType = "ErrActNotCreated";
                    String message = "";
                    EventLogger.logEvent(pageInfo, biz, errorType, message);
                    boolean sdkReady = SdkConfig.getInstance().enabled;
                    if (sdkReady) {
                        pageInfo.errorRaised = true;
                        String deviceId = MiscUtils.obtainId();
                        ResultListener request = (ResultListener) object2;
                        request.onResult(deviceId);
                    }
                }
                return;
            }
            // Any kind above 7 ends here.
            default: {
                ActivityObserver callback = (ActivityObserver) object1;
                Activity resumedActivity = (Activity) object2;
                callback.onActivity(resumedActivity);
                return;
            }
        }
    }
}
