/*
 * Listens for package added, replaced and removed broadcasts and logs the package name taken from
 * the intent's data URI. Added and replaced events pass the name to handlePackage, which returns
 * early when the context is null or the name is empty. Removed events are only logged.
 */
package com.xm.sdk.ads.common.download.system.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.my.sxg.core_framework.log.LogUtils;
import com.my.sxg.core_framework.utils.text.StringUtils;
import com.my.sxg.core_framework.utils.NullCheckUtils;

public class InstallApkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or an empty action ends the handling before the switch.
        if (NullCheckUtils.isNull(intent)) {
            return;
        }
        String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED://接收安装广播
                // Package broadcasts carry a "package:" URI, and the scheme-specific part is the
                // bare name; for example, "package:com.example.app" gives "com.example.app".
                String packageName = intent.getData().getSchemeSpecificPart();
                LogUtils.log("ACTION_PACKAGE_ADDED--packageName>>" + packageName);
                handlePackage(context, packageName);
                break;
            case Intent.ACTION_PACKAGE_REPLACED://接收替换广播
                // The variable declared in the first case is reused here, because all cases of a
                // switch share one scope.
                packageName = intent.getData().getSchemeSpecificPart();
                LogUtils.log("ACTION_PACKAGE_REPLACED--packageName>>" + packageName);
                handlePackage(context, packageName);
                break;
            case Intent.ACTION_PACKAGE_REMOVED://接收移除广播
                packageName = intent.getData().getSchemeSpecificPart();
                LogUtils.log("ACTION_PACKAGE_REMOVED--packageName>>" + packageName);
                break;
        }
    }

    private void handlePackage(Context context, String packageName) {
        if (context == null || StringUtils.isEmpty(packageName)) {
            return;
        }
    }
}
