/*
 * A Runnable that carries a kind byte, a target and an argument, and on run does one of twelve
 * unrelated jobs chosen by kind: activity handling, opening the login UI, handing a loaded
 * resource to a callback, draining a limited dispatcher's queue, running script in a web view, a
 * page-load timeout check, ANR trace handling, showing an interstitial ad, refreshing remote
 * config, reporting an ad session without an activity, serial executor chaining and opening a
 * condition variable. The casts in each branch fix what target and arg must hold for that kind,
 * and a mismatch fails with ClassCastException. Only arg can change, because the queue-draining
 * branch swaps in each next task.
 */
package unnamed;


import android.app.Activity;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.open.web.security.JniInterface;

import java.util.ArrayList;
import java.util.HashMap;

public final class DispatchRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    /**
     * Not final because kind 3 replaces it with each next task it runs, so a re-posted runnable
     * resumes with the pending task.
     */
    public Object arg;

    public DispatchRunnable(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Sets the same fields as the other constructor, with arg and target given in the opposite
     * order; the boolean only tells the two signatures apart.
     */
    public DispatchRunnable(Object arg, Object target, byte kind, boolean unused) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public final void run() {
        // Counts the tasks run in one pass of kind 3; no other kind reads it.
        int count = 0;
        switch (this.kind) {
            case 0:
                // Kind 0: target is the handler and arg is the activity. The activity is handled
                // first and then tracked under this class's name.
                ActivityHandler handler = (ActivityHandler) this.target;
                Activity activity = (Activity) this.arg;
                handler.handleActivity(activity);
                ActivityTracker.track(DispatchRunnable.class.getName(), activity);
                break;
            case 1:
                AuthRequest request = (AuthRequest) this.target;
                AuthListener iUiListener = (AuthListener) request.hostActivity;
                AuthAgent agent = (AuthAgent) request.owner;
                Activity combinedArg = (Activity) this.arg;
                // Kind 1: when the native interface flag is false, the user is sent to a jump page
                // built from the agent's parameters. Otherwise an in-app login dialog is built for
                // the app id. In both cases nothing is shown once the activity is finishing.
                if (!JniInterface.a) {
                    LogUtil.warn("openSDK_LOG.AuthAgent", "OpenUi, secure so load failed, goto download QQ.");
                    Object jsMessageBridge = JsMessageBridge.current;
                    String str = AuthAgent.TAG;
                    Bundle mExtraParams = agent.composeParams();
                    if (!TextUtils.isEmpty("")) {
                        mExtraParams.putString("need_version", "");
                    }
                    // The jump page address is the fixed prefix followed by the URL-encoded
                    // parameter bundle.
                    String url = "https://openmobile.qq.com/oauth2.0/m_jump_by_version?".concat(ObjectUtils.encodeUrl(mExtraParams));
                    AccessToken accessToken = (AccessToken) agent.token;
                    JsMessageBridge jsMessageBridge2 = new JsMessageBridge(combinedArg, url, iUiListener, accessToken);
                    if (!combinedArg.isFinishing()) {
                        jsMessageBridge2.show();
                        break;
                    }
                } else {
                    String appid = (String) request.slotValues;
                    String str2 = AuthAgent.TAG;
                    AccessToken accessToken2 = (AccessToken) agent.token;
                    // The dialog state is reset before it is wired up: not loaded, no start time
                    // and a timeout of 30000. A listener wraps the caller's listener together with
                    // the app id, and the handler runs on the activity's main looper.
                    AuthDialog authDialog = new AuthDialog(combinedArg, android.R.style.Theme_Translucent_NoTitleBar);
                    authDialog.isLoaded = false;
                    authDialog.startTime = 0L;
                    authDialog.timeout = 30000;
                    authDialog.activity = combinedArg;
                    authDialog.appId = appid;
                    accessToken2.getClass();
                    authDialog.listener = new AuthListener(authDialog, appid, iUiListener);
                    authDialog.handler = new ListenerHandler(authDialog, authDialog.listener, combinedArg.getMainLooper(), (byte) 1);
                    authDialog.action = "action_login";
                    authDialog.callback = new DialogCallback((byte) 1);
                    // Mode 32 is SOFT_INPUT_ADJUST_PAN, so the window pans instead of resizing
                    // when the keyboard opens.
                    authDialog.getWindow().setSoftInputMode(32);
                    if (!combinedArg.isFinishing()) {
                        authDialog.show();
                        break;
                    }
                }
                break;
            // Kind 2: arg is the resource callback and target is the load job. The verifier check
            // runs first, before either lock is taken.
            case 2:
                ((RequestCallback) this.arg).verifier.check();
                // The callback lock is taken first and then the job monitor, which fixes a lock
                // order; taking the two in the other order elsewhere could deadlock.
                synchronized (((RequestCallback) this.arg).lock) {
                    synchronized ((LoadJob) this.target) {
                        ArrayList items = (ArrayList) ((LoadJob) this.target).callbacks.items;
                        // The resource is delivered only if the callback is still registered. A
                        // fresh entry is compared against the list to decide this, so a callback
                        // removed earlier gets nothing.
                        boolean hasWatchers = items.contains(new CallbackEntry((RequestCallback) this.arg, CornerTreatment.directExecutor));
                        // The resource is acquired before the callback sees it, and the callback
                        // is removed after a successful delivery.
                        if (hasWatchers) {
                            ((LoadJob) this.target).resource.acquire();
                            LoadJob job = (LoadJob) this.target;
                            try {
                                ((RequestCallback) this.arg).onResourceReady(job.resource, job.dataSource);
                            } catch (Throwable th) {
                                // A failure inside the callback is wrapped and rethrown, which
                                // also skips the removal and the pending decrement below.
                                throw new CallbackException(th);
                            }
                            ((LoadJob) this.target).removeCallback((RequestCallback) this.arg);
                        }
                        ((LoadJob) this.target).decrementPending();
                    }
                }
                break;
            case 3:
                // Runs queued tasks; after 16 in a row it hands itself back to the dispatcher if needed.
                LimitedDispatcher limited = (LimitedDispatcher) this.target;
                // Any throwable that escapes the loop releases this worker's slot in
                // runningWorkers under the allocation lock and is then rethrown unchanged.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.arg).run();
                        } catch (Throwable th2) {
                            // A task's own failure goes to the coroutine exception handler, and
                            // the loop moves on to the next task.
                            MessageDispatcher.handleCoroutineException(EmptyCoroutineContext.INSTANCE, th2);
                        }
                        Runnable next = limited.nextTask();
                        // An empty queue ends this pass.
                        if (next == null) {
                            return;
                        }
                        this.arg = next;
                        count++;
                        // The check first fires after 16 tasks have run in this pass. Because
                        // count is never reset, every later task triggers the same check again.
                        if (count < 16) {
                            continue;
                        }
                        TaskDispatcher inner = limited.dispatcher;
                        boolean dispatchNeeded;
                        try {
                            dispatchNeeded = inner.isDispatchNeeded(limited);
                        } catch (Throwable th3) {
                            // A failure in isDispatchNeeded is wrapped together with the inner
                            // dispatcher and this limited dispatcher, then handled by the outer
                            // catch.
                            throw new DispatchException(th3, inner, limited);
                        }
                        if (dispatchNeeded) {
                            // Yielding re-posts this same runnable, whose arg already holds the
                            // next task, so that task is not lost.
                            CommonUtils2.dispatchSafely(limited.dispatcher, limited, this);
                            return;
                        }
                    }
                } catch (Throwable th4) {
                    synchronized (limited.workerAllocationLock) {
                        LimitedDispatcher.runningWorkers.decrementAndGet(limited);
                    }
                    // sneakyThrow never returns; the throw keyword only marks that this path ends
                    // here.
                    throw sneakyThrow(th4);
                }
            // Kind 4: arg is the web view and target is the script source; the result goes to a
            // new JsCallback.
            case 4:
                ((WebView) this.arg).evaluateJavascript((String) this.target, new JsCallback());
                break;
            case 5:
                String url2 = (String) this.arg;
                AuthDialog authDialog2 = (AuthDialog) this.target;
                LogUtil.info("openSDK_LOG.AuthDialog", "-->timeoutUrl: " + url2 + " | mRetryUrl: " + authDialog2.retryUrl);
                // Kind 5: only a timeout for the URL still being retried counts. The listener then
                // gets error 9002 with a page-timeout message and the dialog closes. A timeout for
                // any other URL is ignored.
                if (url2.equals(authDialog2.retryUrl)) {
                    AuthListener iUiListener2 = authDialog2.listener;
                    String str3 = authDialog2.retryUrl;
                    iUiListener2.onError(new ConflictResult(9002, "请求页面超时，请稍后重试！", str3));
                    authDialog2.dismiss();
                    break;
                }
                break;
            case 6:
                com.tencent.bugly.proguard.ay inst = ((com.tencent.bugly.proguard.c) this.target).b;
                String str4 = (String) this.arg;
                // Kind 6: target wraps the handler and arg is the trace file path. The branch runs
                // only when a(true) on the handler returns true.
                if (inst.a(true)) {
                    try {
                        com.tencent.bugly.proguard.al.c("read trace first dump for create time!");
                        TraceFileHelper.a_2 crash_file = TraceFileHelper.readFirstDumpInfo(str4, false);
                        // A value of -1 marks a dump whose time could not be read, whether the
                        // reader returned null or a time of -1. The current time is used in that
                        // case.
                        long lastTime = crash_file != null ? crash_file.c : -1L;
                        if (lastTime == -1) {
                            com.tencent.bugly.proguard.al.d("trace dump fail could not get time!");
                            lastTime = System.currentTimeMillis();
                        }
                        boolean isTargetAnr = inst.a(lastTime);
                        // a(long, String) is called only when a(long) returns false for that time.
                        if (!isTargetAnr) {
                            inst.a(lastTime, str4);
                        }
                    } catch (Throwable th3) {
                        if (!com.tencent.bugly.proguard.al.a(th3)) {
                            th3.printStackTrace();
                        }
                        com.tencent.bugly.proguard.al.e("handle anr error %s", th3.getClass().toString());
                    }
                }
                break;
            case 7:
                InterstitialAdLoader loader = (InterstitialAdLoader) this.target;
                Activity activity2 = (Activity) this.arg;
                UnifiedInterstitialAD f = loader.interstitialAd;
                // Kind 7: nothing happens until the loader holds an ad; a null ad is skipped.
                if (f != null) {
                    f.showFullScreenAD(activity2);
                    break;
                }
                break;
            case 8:
                OpenConfig config = (OpenConfig) this.target;
                try {
                    // Kind 8: arg supplies the request parameters. Any exception in the request or
                    // the parsing is logged, and applyConfig is not called.
                    HttpResponse resp = HttpHelper.getInstance().request("https://cgi.connect.qq.com/qqconnectopen/openapi/policy_conf", (HashMap) this.arg);
                    String bodyString = resp.body();
                    LogUtil.debug("openSDK_LOG.OpenConfig", "update: get config statusCode " + resp.statusCode());
                    config.applyConfig(ReflectUtil.parseJson(bodyString));
                } catch (Exception e) {
                    LogUtil.error("openSDK_LOG.OpenConfig", "get config error ", e);
                }
                // Cleared on success and on failure alike, so a later refresh can start.
                config.isUpdating = false;
                break;
            case 9:
                ActivityHolder holder = (ActivityHolder) this.target;
                AdSession ad = holder.session;
                // Kind 9: only a session whose activity was never created is reported. With the
                // setting enabled, the session is also flagged and the callback receives a newly
                // created id.
                if (!ad.activityCreated) {
                    AdLogger.report(ad, "biz", "ErrActNotCreated", "");
                    if (AdSettings.getInstance().enabled) {
                        ad.errorReported = true;
                        String token = QueryCloser.createId();
                        ((ResultCallback) this.arg).onResult(token);
                        break;
                    }
                }
                break;
            case 10:
                SerialExecutor executor = (SerialExecutor) this.target;
                // Kind 10: scheduleNext runs in finally, so a task that throws still passes the
                // executor on to the next task.
                try {
                    ((Runnable) this.arg).run();
                    break;
                } finally {
                    executor.scheduleNext();
                }
            default:
                ConditionVariable condition = (ConditionVariable) this.target;
                // Default kind: the condition opens even if the task throws, which releases any
                // thread waiting on it.
                try {
                    ((BlockingTask) this.arg).run();
                    break;
                } finally {
                    condition.open();
                }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so any Throwable, checked or not, passes
        // through unchanged.
        throw (T) thrown;
    }
}
