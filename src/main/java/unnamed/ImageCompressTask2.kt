/*
 * Compresses the image that an Intent points to and adds the compressed file's absolute path to
 * the caller's list, then releases the callback.
 */
package unnamed

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mx.quasatra.compress.MXImageCompress

import java.util.ArrayList

suspend fun compressImage(
    intent: Intent?,
    activity: FragmentActivity,
    callback: CompletionSignal,
    imagePaths: ArrayList<String>
) {
    val picUri = intent?.data
    // Without a Uri, the callback is still released and the list stays unchanged.
    if (picUri == null) {
        callback.release()
        return
    }

    val picFile = MXImageCompress
        .from(activity)
        .compress(picUri)

    picFile?.let { file ->
        file.absolutePath?.let { imagePaths.add(it) }
    }
    callback.release()
}
