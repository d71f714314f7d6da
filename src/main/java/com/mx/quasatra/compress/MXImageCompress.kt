package com.mx.quasatra.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses a picture to a JPEG in the app's cache: scaled so its longer side is at most
 * maxSide px, then saved at falling quality until it is at most targetFileSize KB.
 */
class MXImageCompress private constructor(private val context: Context) {
    private var targetFileSize = 200
    private var maxSide = 1920

    fun setTargetFileSize(kb: Int) = apply { targetFileSize = kb }

    fun setMaxSide(px: Int) = apply { maxSide = px }

    /** The compressed file, or null when the picture cannot be read. */
    fun compress(uri: Uri): File? {
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide * 2) sample *= 2
            val bitmap = open(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: return null
            val longer = maxOf(bitmap.width, bitmap.height)
            val scaled = if (longer > maxSide) {
                val ratio = maxSide.toFloat() / longer
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1),
                    (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
            } else bitmap
            var quality = 90
            var bytes: ByteArray
            do {
                val out = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
                bytes = out.toByteArray()
                quality -= 10
            } while (bytes.size > targetFileSize * 1024 && quality > 10)
            val dir = File(context.cacheDir, "mx_compress").apply { mkdirs() }
            val file = File(dir, "IMG_${System.currentTimeMillis()}_${bytes.size}.jpg")
            FileOutputStream(file).use { it.write(bytes) }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Compresses the file at path. */
    fun compress(path: String): File? = compress(Uri.fromFile(File(path)))

    private fun open(uri: Uri) = if (uri.scheme == null || uri.scheme == "file")
        File(uri.path ?: "").takeIf { it.exists() }?.inputStream()
    else context.contentResolver.openInputStream(uri)

    companion object {
        @JvmStatic
        fun from(context: Context): MXImageCompress = MXImageCompress(context.applicationContext ?: context)
    }
}
