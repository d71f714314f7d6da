package unnamed

import android.content.pm.PackageInfo

/** Facts about the installed app. */
object DeviceInfoHelper {
    private fun packageInfo(): PackageInfo? = try {
        val context = AppContext.get()
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The installed version name, or "" when it cannot be read. */
    @JvmStatic
    fun getVersionName(): String = packageInfo()?.versionName ?: ""

    /** The installed version code, or 0 when it cannot be read. */
    @JvmStatic
    fun getVersionCode(): Int = packageInfo()?.versionCode ?: 0
}
