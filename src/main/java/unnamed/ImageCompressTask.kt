/*
 * Compresses each image Uri in the intent's clipData in order and appends every resulting absolute
 * path to the shared paths list, then signals completion. Items with no Uri, no compressed result
 * or no path are skipped, so paths can end up shorter than the item count.
 */
package unnamed

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.mx.quasatra.compress.MXImageCompress

import java.util.ArrayList

class ImageCompressTask(
    private val intent: Intent?,
    private val activity: FragmentActivity,
    private val signal: CompletionSignal,
    private val paths: ArrayList<String>
) {
    suspend fun compressAll() {
        var i = 0
        // A null intent or clipData gives 0, so the loop is skipped and completion is still
        // signalled.
        val count = this.intent?.clipData?.itemCount ?: 0
        while (i < count) {
            val uri = this.intent?.clipData?.getItemAt(i)?.uri
            if (uri != null) {
                val compressedUri = MXImageCompress.from(this.activity).compress(uri)
                if (compressedUri != null) {
                    val absolutePath = compressedUri.absolutePath
                    if (absolutePath != null) {
                        this.paths.add(absolutePath)
                    }
                }
            }
            i++
        }
        this.signal.complete()
    }
}
