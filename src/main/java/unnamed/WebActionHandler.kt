/*
 * Performs one web-page action chosen by mode. With 0 it fetches the device location and passes it
 * as JSON to the page's onAndroidLocation function. Any other value lets the user pick a file and
 * hands the copied file, or null, to the SystemWebView file chooser. pickFile suspends until the
 * picker returns, then copies the content into the cache on the IO dispatcher.
 */
package unnamed

import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.views.webview.SystemWebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/** mode:  0 location, 1 传递文件的路径给webview */
class WebActionHandler(private val mode: Byte, private val activity: WebActivity) {
    suspend operator fun invoke() {
        when (mode.toInt()) {
            0 -> {
                // 定位
                // The location is resolved on the main thread. A null result sends nothing to the
                // page.
                val loc: BRLocation? = withContext(Dispatchers.Main) { LocationRequest(activity).fetchLocation() }
                loc?.let {
                    // The JSON is wrapped in single quotes, so the page receives it as one string
                    // argument.
                    val w = mapOf(
                        "lat" to it.latitude, "lng" to it.longitude,
                        "city" to it.city, "province" to it.province, "address" to it.address
                    )
                    activity.webView?.let { webView ->
                        WebViewController.loadUrl(webView, "javascript:onAndroidLocation('" + DateUtils.toJson(w) + "')")
                    }
                }
            }
            else -> {
                val path = pickFile(activity)
                // A pick that yields no file still delivers null, so the chooser is always
                // answered.
                if (path == null) {
                    activity.webView?.let {
                        (it as SystemWebView).deliverFileChooserResult(null)
                    }
                } else {
                    activity.webView?.let {
                        (it as SystemWebView).deliverFileChooserResult(File(path))
                    }
                }
            }
        }
    }
}

/** Lets the user pick a file and copies it into the cache; its path, or null when none was picked. */
private suspend fun pickFile(activity: WebActivity): String? {
    // Resumes with the picked Uri only for RESULT_OK, and with null for any other result code.
    // Once the coroutine is cancelled it is no longer resumed.
    val uri = kotlinx.coroutines.suspendCancellableCoroutine<android.net.Uri?> { cont ->
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
            .setType("*/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
        com.mx.dalraria.MXStarter.start(activity, intent) { resultCode, data ->
            if (cont.isActive) cont.resume(if (resultCode == android.app.Activity.RESULT_OK) data?.data else null)
        }
    } ?: return null
    return withContext(Dispatchers.IO) {
        // The file name is built from the current time in milliseconds. A stream that cannot be
        // opened returns null instead of a path.
        val file = File(activity.cacheDir, "upload_" + System.currentTimeMillis())
        activity.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return@withContext null
        file.absolutePath
    }
}
