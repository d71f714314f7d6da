/*
 * Handles DownloadManager broadcasts. When a download completes, it looks up the Download
 * registered under the system id. If that entry's config file name ends in ".apk", the downloaded
 * file's URI goes to ApkInstaller and the entry stays registered. Otherwise the entry is removed.
 * A click on the download notification opens the system downloads list.
 */
package com.xm.sdk.ads.common.download.system.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.my.sxg.core_framework.utils.text.StringUtils;
import com.xm.sdk.ads.common.download.manager.DownloadRegistry;
import com.xm.sdk.ads.common.download.system.SystemFileDownloadConfig;
import com.xm.sdk.ads.common.download.system.ApkInstaller;
import com.xm.sdk.ads.common.download.system.bean.Download;

public class DownLoadReceiver extends BroadcastReceiver {

    /**
     * Asks DownloadManager for the URI of the finished download and hands it to ApkInstaller. It
     * stops quietly when the service is unavailable or no URI is returned, which DownloadManager
     * does for downloads that did not succeed.
     */
    private static void installCompletedDownload(Context ctx, long id) {
        // 自动安装apk
        DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        if (NullCheckUtils.isNull(manager)) {
            return;
        }
        Uri fileUri = manager.getUriForDownloadedFile(id);
        if (NullCheckUtils.isNull(fileUri)) {
            return;
        }
        ApkInstaller.install(ctx, fileUri);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringUtils.equals(intent.getAction(), DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // A missing extra yields -1, and the lookup key becomes "-1"; a real id such as 1234
            // becomes the key "1234".
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadRegistry downloadRegistry = DownloadRegistry.getInstance();
            Download download = downloadRegistry.getDownload(downloadId + "");
            // Completions for ids with no registered Download are ignored and nothing is removed.
            if (NullCheckUtils.isNull(download)) {
                return;
            }
            SystemFileDownloadConfig config = download.getConfig();
            if (NullCheckUtils.isNull(config)) {
                // An entry with no config cannot be checked for the APK suffix, so it is dropped
                // from the registry.
                downloadRegistry.removeDownload(downloadId + "");
                return;
            }
            String fileName = config.getFileName();
            if (!NullCheckUtils.isNullOrEmpty(fileName) && StringUtils.endsWith(fileName, Download.APK_EXTENSION)) {
                //自动安装apk
                installCompletedDownload(context, downloadId);
                // Returning here skips the removal below, so APK downloads keep their registry
                // entry.
                return;
            }
            downloadRegistry.removeDownload(downloadId + "");
        } else if (StringUtils.equals(intent.getAction(), DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            //下载中通知被点击会回调该方法
            Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver context has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the downloads screen.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
