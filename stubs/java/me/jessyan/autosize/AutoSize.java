// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served): keeps the settings and
// leaves the system density as it is (no screen adaptation).
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;

public final class AutoSize {
    private AutoSize() {}

    public static void initCompatMultiProcess(Application application) {
        AutoSizeConfig.getInstance().init(application);
    }

    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
            listener.onAdaptAfter(activity, activity);
        }
    }
}
