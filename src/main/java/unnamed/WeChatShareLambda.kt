/*
 * Shares a web page link to WeChat as either a chat message or a timeline post. The thumbnail is
 * built from the image at imageUrl. The default share drawable is used instead when there is no
 * URL or when downloading or decoding fails. The thumbnail is sent with the title, description and
 * link through the WeChat SDK.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.calvomex.lorlalia.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeChatShareLambda(
    private val imageUrl: String?,
    private val context: BaseActivity,
    private val title: String,
    private val description: String,
    private val url: String,
    private val scene: ShareTarget,
    private val onSuccess: (() -> Unit)?
) {
    suspend fun share() {
        val bitmap: Bitmap = try {
            if (imageUrl != null) { withContext(Dispatchers.IO) { java.net.URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) } } }
            else null
        } catch (e: Exception) { null }
            ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_default_share)

        // WeChat takes thumbnails of at most 32 KB, so a small JPEG is sent.
        val thumbBytes = java.io.ByteArrayOutputStream().also {
            // Scales to a width of 150 while keeping the aspect ratio, so 600x400 gives 150x100.
            // maxOf guards against a zero width.
            Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.height / maxOf(1, bitmap.width), true)
                .compress(Bitmap.CompressFormat.JPEG, 85, it)
        }.toByteArray()

        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)

        val msg = WXMediaMessage().apply {
            mediaObject = WXWebpageObject().apply { webpageUrl = url }
            this.title = this@WeChatShareLambda.title
            this.description = this@WeChatShareLambda.description
            this.thumbData = thumbBytes
        }

        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds serves as the request's transaction id.
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = if (this@WeChatShareLambda.scene == ShareTarget.ToPyq) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }

        // onSuccess runs only when sendReq returns true. The progress indicator is dismissed in
        // both cases.
        if (api.sendReq(req)) {
            onSuccess?.invoke()
        } else {
            context.showToast("分享失败！")
        }
        context.dismissProgress()
    }
}
