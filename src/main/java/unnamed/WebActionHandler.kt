package unnamed

import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.views.webview.SystemWebView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** mode:  0 location, 1 传递文件的路径给webview */
class WebActionHandler(private val mode: Byte, private val activity: WebActivity) {
    suspend operator fun invoke() {
        // Mode 0 resolves a location. Every other value opens the file picker.
        when (mode.toInt()) {
            0 -> {
                // 定位
                val resolver = LocationResolver(activity)
                // The location is resolved on the main thread. A null result sends nothing to the
                // page.
                val loc = withContext(Dispatchers.Main) { resolver.suspendCancellable() } as BRLocation?
                loc?.let {
                    // The map is sent as JSON inside a single-quoted JavaScript string argument.
                    val w = mapOf(
                        "lat" to it.latitude, "lng" to it.longitude,
                        "city" to it.city, "province" to it.province, "address" to it.address
                    )
                    activity.webViewH?.let { webView ->
                        webView.loadUrl("javascript:onAndroidLocation('" + JsonUtils.toJson(w) + "')")
                    }
                }
            }
            else -> {
                val path = FilePicker.pickFile(activity)
                // A result is delivered even when no file is picked, so the page's chooser always
                // gets an answer.
                if (path == null) {
                    activity.webViewH?.let {
                        (it as SystemWebView).deliverFileChooserResult(null)
                    }
                } else {
                    activity.webViewH?.let {
                        (it as SystemWebView).deliverFileChooserResult(File(path))
                    }
                }
            }
        }
    }
}
