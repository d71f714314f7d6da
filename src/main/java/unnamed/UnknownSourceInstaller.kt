/*
 * Makes sure the app may install packages from unknown sources before an update, and falls back to
 * a browser download of url when it cannot. ensureInstallPermission returns true when there is no
 * per-app grant or the permission is already held. Otherwise it asks the user, opens the system
 * settings page and checks again after the user returns.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.mx.dalraria.MXStarter
import com.mx.peldetra.MXDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class UnknownSourceInstaller(
    val context: BaseActivity,
    val file: File,
    val url: String,
) {

    suspend fun ensureInstallPermission(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Android 7.x 及以下：无“允许安装未知应用”的逐 App 授权开关
            return true
        }
        // 8.0+ 若已授权，直接返回
        if (context.packageManager.canRequestPackageInstalls()) return true
        val isOpen = MXDialog.confirmSync(
            context,
            "升级应用需要打开未知来源权限，请去设置中开启权限",
            actionButtonText = "打开权限",
        )
        if (!isOpen) {
            openDownloadFallback()
            return false
        }
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${context.getPackageName()}"))
        // The start callback signals this channel, and receive suspends until the settings screen
        // returns.
        val uiChannel = Channel<Unit>()
        withContext(Dispatchers.Main) {
            MXStarter.start(context, intent) { _, _ ->
                uiChannel.trySend(Unit)
            }
        }
        // 等待返回后再检查一次
        uiChannel.receive()
        // The user may still have left the switch off, so the grant is checked again.
        val can = context.packageManager.canRequestPackageInstalls()
        if (!can) {
            openDownloadFallback()
            return false
        }
        return true
    }

    private suspend fun openDownloadFallback() {
        // 提示后打开浏览器下载
        MXDialog.tipSync(context, "APP启动安装失败，即将打开浏览器下载安装！")
        // A failure to open the url is swallowed after the tip has been shown.
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        } catch (_: Exception) {
            // 无法打开浏览器时忽略
        }
    }

}
