package com.calvomex.lorlalia;

import android.os.Build;

/** The system the app runs on (Android release, maker and model), sent along with a backup. */
public class SysInfoProvider {
    public static String getSysInfo() {
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
