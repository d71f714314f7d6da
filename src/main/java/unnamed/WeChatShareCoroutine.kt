/*
 * Captures a view as a bitmap and optionally scales it down. It then writes the bitmap as a JPEG
 * into the cache and sends it to WeChat as an image message with a small thumbnail. Capture runs
 * on the main thread and file writing on IO. The file reaches WeChat as a FileProvider content URI
 * with read access granted to its package. The scene comes from ShareTarget, and sendReq's boolean
 * is returned after the result toast and the progress dismissal.
 */
package unnamed

import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.graphics.Bitmap
import android.net.Uri
import android.view.View

import androidx.core.content.FileProvider

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns false before any progress is shown when capture fails; otherwise returns the result of
 * sendReq.
 */
suspend fun shareToWeChat(view: View?, activity: BaseActivity, compress: Boolean, target: ShareTarget): Boolean {
    // 未指定视图时截取整个窗口
    val v = view ?: activity.window.decorView
    val bitmap: Bitmap? = withContext(Dispatchers.Main) {
        screenCapture(v)
    }
    if (bitmap == null) {
        activity.showToast("生成截图文件失败...")
        return false
    }
    // 获取到分享的截屏图后，再决定分享到微信还是朋友圈
    activity.showProgress("正在生成分享图片...")
    val shareBitmap = if (compress) {
        withContext(Dispatchers.IO) {
            bitmap.compress(activity, false)
        }
    } else {
        bitmap
    }
    val imageFile: File = withContext(Dispatchers.IO) {
        shareBitmap.save(activity, true)
    }
    val image = thumbnailBytes(shareBitmap)
    // Recycled only after the save and the thumbnail have both read it; with compress false this
    // is the captured bitmap itself.
    shareBitmap.recycle()
    // 创建微信API实例
    val wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)
    // 初始化一个WXImageObject，并设置WXImageObject的imagePath属性
    val imgObj = WXImageObject()
    // If the file is missing, imagePath stays null and only the thumbnail data is set.
    imgObj.imagePath = if (imageFile.exists()) {
        // The authority is the package name plus .wechatShare, and it has to match a FileProvider
        // declared with that authority.
        val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".wechatShare", imageFile)
        activity.grantUriPermission("com.tencent.mm", uri, FLAG_GRANT_READ_URI_PERMISSION)
        uri.toString()
    } else {
        null
    }
    // 用WXImageObject对象初始化一个WXMediaMessage对象
    val msg = WXMediaMessage()
    msg.mediaObject = imgObj
    // 设置分享消息体 msg 中的 thumbData 属性 消息封面
    msg.thumbData = image
    val req = SendMessageToWX.Req()
    // 其次为请求设置唯一性凭证 transaction~
    req.transaction = java.lang.String.valueOf(System.currentTimeMillis())
    // 将分享的画面设置给这票请求
    req.message = msg
    // 然后再设置对方的场景是哪里
    req.scene = if (target == ShareTarget.ToPyq) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
    // As set above, ToPyq posts to the timeline and any other target to a chat session.
    val sendResult = wxApi.sendReq(req)
    if (sendResult) {
        activity.showToast("分享成功！")
    } else {
        activity.showToast("分享失败！")
    }
    activity.dismissProgress()
    return sendResult
}

/** Draws [view] as it is on screen; null when it has no size yet. */
private fun screenCapture(view: View): Bitmap? {
    // A view that is not yet laid out has zero size, and createBitmap rejects zero dimensions.
    if (view.width <= 0 || view.height <= 0) return null
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    return bitmap
}

/** A copy at most 1080 px wide (the original when already smaller). */
private fun Bitmap.compress(context: android.content.Context, keepOriginal: Boolean): Bitmap {
    // When keepOriginal is true or the width is at most 1080, the same object is returned, so the
    // caller recycles the capture.
    if (keepOriginal || width <= 1080) return this
    // Height keeps the aspect ratio with integer math, e.g. 2160x3840 becomes 1080x1920.
    return Bitmap.createScaledBitmap(this, 1080, height * 1080 / width, true)
}

/** Writes the picture as a JPEG into the cache folder shared with WeChat. */
private fun Bitmap.save(context: android.content.Context, share: Boolean): File {
    val dir = File(context.cacheDir, if (share) "share" else "images").apply { mkdirs() }
    // Each name carries a millisecond timestamp, and nothing here deletes older files.
    val file = File(dir, "share_${System.currentTimeMillis()}.jpg")
    file.outputStream().use { compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
}

/** WeChat takes thumbnails of at most 32 KB, so a small JPEG is sent. */
private fun thumbnailBytes(bitmap: Bitmap): ByteArray = java.io.ByteArrayOutputStream().also {
    // Width is fixed at 150 and height scales with it, e.g. 1080x1920 gives 150x266; maxOf avoids
    // division by zero.
    Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.height / maxOf(1, bitmap.width), true)
        .compress(Bitmap.CompressFormat.JPEG, 85, it)
}.toByteArray()

