/*
 * Uploads each image path in turn on the IO dispatcher, showing "index/total" progress. Non-null
 * data goes to the callback as a one-element array; otherwise a tip shows the result message or a
 * default. Progress is dismissed once, after all uploads.
 */
package unnamed

import com.mx.peldetra.MXDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageUploader(private val imagePaths: List<String>, private val host: ScheduledAction, private val url: String) {
    suspend fun uploadAll() {
        imagePaths.forEachIndexed { index, path ->
            host.host.showProgress("正在上传图片(${index + 1}/${imagePaths.size})...")
            val result = withContext(Dispatchers.IO) { UploadHelper.uploadFile(File(path), url) }
            val data = result?.data
            if (data != null) {
                host.callback.invoke(arrayOf(data))
            } else {
                MXDialog.tipSync(host.host, result?.message ?: "上传图片失败!")
            }
        }
        host.host.dismissProgress()
    }
}
