/*
 * Splash screen that gates entry to the app: each resume shows a PrivacyDialog, refusing it
 * finishes the activity, and accepting it leads to a READ_PHONE_STATE permission request. Once
 * permission is granted, navigateNext deletes the webview and tbs directories on a background task
 * and then runs StartAction.start. That step either posts a one-second delayed launch of
 * MainActivity or hands control to the StartUpADView, whose completion callback opens
 * LoginActivity or MainActivity. Both launch paths consult isFront first and finish the splash
 * after starting the next screen.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvomex.lorlalia.base.OlderBaseActivity;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.model.AdSettings;
import unnamed.AccountStore;
import unnamed.AppContext;
import com.calvomex.lorlalia.model.DataManager;
import unnamed.PrivacyDialog;
import com.calvomex.lorlalia.model.PermissionUtils;
import kotlin.io.FilesKt;
import com.calvomex.lorlalia.model.AsyncTaskRunner;
import com.calvomex.lorlalia.model.OlderTasksKt;
import com.calvomex.lorlalia.model.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.HashMap;

public final class PreLoadActivity extends OlderBaseActivity {
    /**
     * Map from view id to view, created on first lookup by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap cachedViews;
    /**
     * Created on the constructing thread's looper; start() clears all of its pending messages
     * before posting, so a repeated navigateNext cancels an earlier delayed launch instead of
     * queueing a second one.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Built on the first getLoadingDialog call, after which every onResume reuses the same
     * PrivacyDialog instance.
     */
    private final Lazy<PrivacyDialog> loadingDialogLazy;

    public PreLoadActivity() {
        super();
        final class LoadingDialogInitializer extends Lambda<PrivacyDialog> implements Function0<PrivacyDialog> {
            LoadingDialogInitializer() {
                super(0);
            }

            @Override
            public final PrivacyDialog invoke() {
                return new PrivacyDialog(PreLoadActivity.this);
            }
        }
        loadingDialogLazy = LazyKt.lazy(new LoadingDialogInitializer());
    }

    private final PrivacyDialog getLoadingDialog() {
        return this.loadingDialogLazy.getValue();
    }

    /**
     * Runs only after the privacy dialog is accepted and the permission granted; the cache cleanup
     * comes first and the start step is chained after it.
     */
    private final void navigateNext() {
        final class StartAction extends Lambda implements Function0 {
            StartAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                start();
                return Unit.INSTANCE;
            }

            public final void start() {
                // Drops any launch still queued from an earlier call before choosing a path.
                PreLoadActivity.this.mainHandler.removeCallbacksAndMessages(null);
                AdSettings settings = AdSettings.INSTANCE;
                if (settings.isLogin() && AccountStore.isNoAdActive()) {
                    // Logged-in VIP users skip the start-up ad
                    if (PreLoadActivity.this.isFront()) {
                        // isFront is checked when the launch is posted, not when it runs one
                        // second later. This path starts MainActivity and then finishes the splash.
                        PreLoadActivity.this.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                PreLoadActivity.this.startActivity(new Intent(PreLoadActivity.this, MainActivity.class));
                                PreLoadActivity.this.finish();
                            }
                        }, 1000L);
                    }
                } else {
                    // Receives the ad view's boolean result when the start-up ad ends.
                    final class AdFinishedCallback extends Lambda implements Function1 {
                        AdFinishedCallback() {
                            super(1);
                        }

                        @Override
                        public Object invoke(Object o) {
                            invoke(((Boolean) o).booleanValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(boolean skip) {
                            Logger.Log(PreLoadActivity.this, "skip = " + skip);
                            // The ad can end while another screen is in front; in that case
                            // nothing is started and the splash stays open.
                            if (!PreLoadActivity.this.isFront()) {
                                return;
                            }
                            if (!AdSettings.INSTANCE.isLogin()) {
                                PreLoadActivity.this.startActivity(new Intent(PreLoadActivity.this, LoginActivity.class));
                            } else {
                                // The ad's skip flag is forwarded to MainActivity as the OPEN_VIP
                                // extra.
                                PreLoadActivity.this.startActivity(new Intent(PreLoadActivity.this, MainActivity.class)
                                        .putExtra("OPEN_VIP", skip));
                            }
                            PreLoadActivity.this.finish();
                        }
                    }
                    ((StartUpADView) PreLoadActivity.this._$_findCachedViewById(R.id.adView))
                            .startShow(PreLoadActivity.this, new AdFinishedCallback());
                }
            }
        }
        // Not run here; it is passed to SuccessCallbackAdapter and invoked when the cleanup task
        // delivers its result.
        StartAction startAction = new StartAction();
        // Deletes the WebView and TBS cache directories in the background
        final class ClearWebCacheTask extends Lambda<Boolean> implements Function0<Boolean> {
            ClearWebCacheTask() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                try {
                    // getDir with mode 0 (MODE_PRIVATE) returns the app-private directory,
                    // creating it if absent; deleteRecursively then removes its contents and the
                    // directory itself, and its boolean result is ignored.
                    File[] dirs = new File[]{PreLoadActivity.this.getDir("webview", 0), PreLoadActivity.this.getDir("tbs", 0)};
                    for (File dir : dirs) {
                        Logger.Log(PreLoadActivity.this, "删除目录:" + dir.getAbsolutePath());
                        FilesKt.deleteRecursively(dir);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return Boolean.TRUE;
            }
        }
        // The next screen is opened whether the cleanup succeeds or fails
        OlderTasksKt.bind(AsyncTaskRunner.createObservable(new ClearWebCacheTask()), this, new SuccessCallbackAdapter(startAction));
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        // A missing view is cached as null, and since a null hit falls through, findViewById is
        // simply called again on the next lookup.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.cachedViews.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Leaves the map allocated so later lookups refill it.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApp.Companion companion = MyApp.Companion;
        // Finishes every other tracked activity so the splash starts alone; the loop walks a copy
        // of the stack so it is unaffected if finishing an activity changes MyApp.activityStack.
        for (android.app.Activity other : new java.util.ArrayList<>(MyApp.activityStack)) if (other != this) other.finish();
        setContentView(com.calvomex.lorlalia.R.layout.pre_load_activity);
        // Tags crash reports with the stored account id.
        CrashReport.setUserId(AccountStore.getAccountId());
        DataManager.INSTANCE.initIfEmptyData();
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.iv_splash_footer);
        // For a 1080 by 2340 screen the footer becomes 1080 / 5 = 216 px high; the layout params
        // are changed in place before the first layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams != null) {
            // Footer height is a fifth of the shorter screen side
            layoutParams.height = (int) (Math.min(MyApp.getScreenWidth(), AppContext.INSTANCE.getScreenHeight()) / 5.0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dialog if it is still showing from an earlier resume, then installs a fresh
        // result callback and shows it again, so each return to this screen passes through the
        // dialog.
        getLoadingDialog().dismiss();
        final class DialogResultCallback extends Lambda implements Function1 {
            DialogResultCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean accepted) {
                // A declined dialog closes the splash without touching the permission request or
                // navigation.
                if (!accepted) {
                    PreLoadActivity.this.finish();
                    return;
                }
                final class PermissionCallback extends Lambda implements Function1 {
                    PermissionCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        invoke(((Boolean) o).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean granted) {
                        // Refusing the phone-state permission also closes the splash; only a grant
                        // proceeds to navigation.
                        if (granted) {
                            PreLoadActivity.this.navigateNext();
                        } else {
                            PreLoadActivity.this.finish();
                        }
                    }
                }
                PermissionUtils.requestPermission(PreLoadActivity.this, new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionCallback());
            }
        }
        // Replaces the callback registered by any earlier resume before showing.
        getLoadingDialog().setOnResult(new DialogResultCallback());
        getLoadingDialog().show();
    }
}
