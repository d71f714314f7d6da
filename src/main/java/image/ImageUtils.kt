package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import unnamed.AppContext

object ImageUtils {
    /** The drawable [resId] decoded and scaled to a [size] x [size] px square (for map markers). */
    fun loadBitmap(resId: Int, size: Int): Bitmap {
        val res = AppContext.get().resources
        val src = BitmapFactory.decodeResource(res, resId)
            ?: return Bitmap.createBitmap(size.coerceAtLeast(1), size.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        return Bitmap.createScaledBitmap(src, size.coerceAtLeast(1), size.coerceAtLeast(1), true)
    }
}
