/*
 * Runs one of three web-page actions for WebActivity, chosen by mode: sharing with the current
 * location, passing the location to the page's JavaScript, or handing a chosen file to the web
 * view. Sharing uses the moments share task when the activity holds a pending class, URL and share
 * title, and otherwise shares the root layout.
 */
package unnamed

import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.views.webview.SystemWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class WebActionCoroutine(
    private val mode: Int,
    private val activity: WebActivity
) {
    suspend fun run() {
        when (mode) {
            0 -> shareTitle()
            1 -> sendLocation()
            else -> pickFile()
        }
    }

    private suspend fun shareTitle() {
        // Without a location nothing is shared.
        val location = LocationFetcher(activity).fetch() ?: return
        val pendingClass = activity.pendingClass
        if (pendingClass != null) {
            val pendingUrl = activity.pendingUrl
            if (pendingUrl != null) {
                val title = activity.shareTitle
                if (title != null) {
                    val pendingUri = activity.pendingUri
                    val callback = ShareCallback(activity, 4)
                    activity.showProgress("正在分享...")
                    // The task runs in the activity's own scope, so this method returns without
                    // waiting for it.
                    activity.scope.launch {
                        WxMomentsShareTask(
                            pendingUri,
                            activity,
                            pendingUrl,
                            title,
                            pendingClass,
                            location,
                            callback
                        ).run()
                    }
                    return
                }
            }
        }
        // Reached when the pending class, URL or title is null.
        val rootLay = activity.binding.rootLay
        withContext(Dispatchers.Main) {
            LayoutShareTask(rootLay, activity, true, location).run()
        }
    }

    private suspend fun sendLocation() {
        // No location means the page is not called at all.
        val location: BRLocation = LocationRequest(activity).request() ?: return
        val parameters = mapOf(
            "lat" to location.lat,
            "lng" to location.lng,
            "city" to location.city,
            "province" to location.province,
            "address" to location.address
        )
        // The map goes to JSON inside single quotes as onAndroidLocation's argument; a null
        // webView skips the call.
        activity.webView?.loadUrl("javascript:onAndroidLocation('${AppUtils.toJson(parameters)}')")
    }

    private suspend fun pickFile() {
        val file = AiRecognizer.instance.chooseFile(activity)
        // A null result is still passed on, so the web view's file request is answered either way.
        if (file == null) {
            (activity.webView as SystemWebView?)?.onFileChosen(null)
        } else {
            (activity.webView as SystemWebView?)?.onFileChosen(File(file))
        }
    }
}
