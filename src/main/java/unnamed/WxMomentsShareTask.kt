/*
 * Shares a webpage link through the WeChat OpenSDK with a title, a description and a thumbnail.
 * The thumbnail comes from imageUrl on the IO dispatcher. A bundled drawable is used instead when
 * the URL is null, loading throws or nothing loads. The outcome of sendReq picks between onSuccess
 * and a failure toast, and the progress indicator is dismissed in both cases.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WxMomentsShareTask(
    private val imageUrl: String?,
    private val activity: BaseActivity,
    private val title: String,
    private val description: String,
    private val webpageUrl: String,
    private val shareType: ShareData,
    private val onSuccess: (() -> Unit)?
) {
    suspend fun share() {
        var image: Bitmap? = null
        if (this.imageUrl != null) {
            try {
                // Exceptions are swallowed here so that the fallback drawable below is used.
                image = withContext(Dispatchers.IO) { ImageLoader.loadBitmap(imageUrl) }
            } catch (e: Exception) {
            }
        }
        if (image == null) {
            image = BitmapFactory.decodeResource(this.activity.getResources(), 2131165524)
        }
        val bytes = BitmapUtils.toBytes(image!!)
        val api = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID", false)
        val media = WXMediaMessage()
        val page = WXWebpageObject()
        page.webpageUrl = this.webpageUrl
        media.mediaObject = page
        media.title = this.title
        media.description = this.description
        media.thumbData = bytes
        val request = SendMessageToWX.Req()
        // The current time in milliseconds serves as the request's transaction string.
        request.transaction = System.currentTimeMillis().toString()
        request.message = media
        // Only ToPyq posts to scene 1, the timeline; every other share type goes to scene 0, the
        // chat session.
        request.scene = if (this.shareType != ShareData.ToPyq) 0 else 1
        val success = api.sendReq(request)
        if (success) {
            onSuccess?.invoke()
        } else {
            activity.showToast("分享失败！")
        }
        activity.dismissProgress()
    }
}
