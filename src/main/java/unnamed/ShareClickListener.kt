package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The buttons of the ranking share card: 0 sends the card to a WeChat friend, 1 to the WeChat
 * moments, 2 saves it as a picture in the phone's gallery.
 */
class ShareClickListener(private val dialog: ReportShareDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity
        val card = dialog.binding.root
        when (kind) {
            0 -> activity.scope.launch { shareToWeChat(card, activity, true, ShareTarget.ToFnd) }
            1 -> activity.scope.launch { shareToWeChat(card, activity, true, ShareTarget.ToPyq) }
            else -> activity.scope.launch {
                val saved = saveToGallery(card)
                activity.showToast(if (saved) "已保存到相册" else "保存失败")
            }
        }
    }

    /** Draws the card and stores it as a JPEG in the gallery; false when that fails. */
    private suspend fun saveToGallery(card: View): Boolean {
        if (card.width <= 0 || card.height <= 0) return false
        val bitmap = Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        return withContext(Dispatchers.IO) {
            try {
                val resolver = card.context.contentResolver
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "report_${System.currentTimeMillis()}.jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return@withContext false
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            } finally {
                bitmap.recycle()
            }
        }
    }
}
