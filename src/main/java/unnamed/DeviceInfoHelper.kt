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

    /**
     * The address of a stored image: a web address or a local file path stays as it is, a
     * server-relative path is put under the app server's address.
     */
    @JvmStatic
    fun resolveImageUrl(img: String?): String? {
        if (img.isNullOrBlank()) return null
        if (img.startsWith("http://") || img.startsWith("https://") || img.startsWith("/") || img.startsWith("file:")) return img
        return ServerConfig.getBaseUrl() + img.trimStart('/')
    }

    /** The address of the image in one of its sizes; the server keeps one size, so it is [resolveImageUrl]'s. */
    @JvmStatic
    fun buildImageUrl(img: String?, variant: ImageVariant): String? = resolveImageUrl(img)
}
