/*
 * Runnable that, when run, sends a window-focus report about a SuperActivity's target activity to
 * the live room service, or does nothing if either is missing.
 */
package com.bytedance.android.openliveplugin.stub.activity;

import com.bytedance.android.live.base.api.IOuterLiveRoomService;
import com.bytedance.android.live.base.api.JavaCallsUtils;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.sdk.openadsdk.api.c_2;

class ReportWindowFocusRunnable implements Runnable {

    /**
     * Read by run for its mToken field and its mTargetActivity.
     */
    final StubActivity.SuperActivity superActivity;

    ReportWindowFocusRunnable(StubActivity.SuperActivity superActivity) {
        this.superActivity = superActivity;
    }

    @Override
    public void run() {
        IOuterLiveRoomService liveRoomService = LivePluginHelper.getLiveRoomService();
        // The service receives the report, and the class name comes from mTargetActivity, so
        // neither can be null.
        if (liveRoomService == null || superActivity.mTargetActivity == null) {
            return;
        }
        // Reports the window token and the target activity's class name to the live room service
        try {
            liveRoomService.callExpandMethod("report_window_focus_change",
                    JavaCallsUtils.getField(superActivity, "mToken"),
                    superActivity.mTargetActivity.getClass().getCanonicalName());
        } catch (Throwable e) {
            // Any Throwable from the field read or the call is caught here, so run never throws.
            c_2.zw(e);
        }
    }
}
