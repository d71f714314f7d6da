/*
 * Compresses up to limit images from uris in order, each through MXImageCompress bound to the host
 * activity, and returns the absolute paths of the files it produced.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.mx.quasatra.compress.MXImageCompress

class CompressImagesLambda(val uris: List<Uri>, val limit: Int, val hostActivity: FragmentActivity) {
    suspend fun run(): List<String> {
        val paths = ArrayList<String>()
        for (i in uris.take(limit)) {
            val build = MXImageCompress.from(hostActivity)
            val file = build.compress(i)
            // A null result is skipped, so fewer paths than inputs can come back.
            file?.absolutePath?.let { p -> paths.add(p) }
        }
        return paths
    }
}
