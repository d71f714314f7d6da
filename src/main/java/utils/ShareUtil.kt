/*
 * Renders a list screen with an optional picture above it into one PNG and offers it through the
 * system share sheet. Any exception along the way shows a failure tip instead.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.mx.peldetra.MXDialog
import com.mx.quasatra.utils.MXImagePickerProvider
import java.io.File
import java.io.FileOutputStream

object ShareUtil {
    /**
     * Shares the map [top] picture above the list as it is shown, as one PNG (a "share this
     * station" picture).
     */
    fun shareRecyclerView(activity: Activity, recyclerView: RecyclerView, top: Bitmap?) {
        try {
            // Forcing each size to at least 1 keeps createBitmap from failing when the list has
            // not been laid out yet.
            val width = recyclerView.width.coerceAtLeast(1)
            val listHeight = recyclerView.height.coerceAtLeast(1)
            // The top picture is scaled to the list width while keeping its aspect ratio. Example:
            // 1080x540 at width 720 gives 540*720/1080 = 360.
            val topHeight = top?.let { it.height * width / it.width.coerceAtLeast(1) } ?: 0
            val out = Bitmap.createBitmap(width, topHeight + listHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            canvas.drawColor(Color.WHITE)
            // A picture whose height scales to 0 still gets a valid 1-pixel bitmap.
            top?.let { canvas.drawBitmap(Bitmap.createScaledBitmap(it, width, topHeight.coerceAtLeast(1), true), 0f, 0f, null) }
            // The translate makes the list draw directly below the picture.
            canvas.translate(0f, topHeight.toFloat())
            recyclerView.draw(canvas)
            // The same cache file name is reused, so each share overwrites the previous image.
            val file = File(activity.cacheDir, "share_station.png")
            FileOutputStream(file).use { out.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/png"
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The content URI together with the read grant lets the receiving app open a file in
            // private cache.
            intent.putExtra(Intent.EXTRA_STREAM, MXImagePickerProvider.createUri(activity, file))
            activity.startActivity(Intent.createChooser(intent, "分享"))
        } catch (e: Exception) {
            MXDialog.tip(activity, "分享失败！")
        }
    }
}
