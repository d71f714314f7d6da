/*
 * Uploads the images one at a time, showing progress, handing each returned data item to the host
 * callback or showing a failure tip, and finally dismissing progress.
 */
package unnamed

import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传图片
 *
 * @param images 待上传的图片
 * @param host 显示上传进度, 并通过回调返回上传后的图片数据
 * @param uploadPath 上传路径
 */
suspend fun uploadImages(images: List<String>, host: UploadHost, uploadPath: String) {
    // The counter is one-based, so the second of three images shows (2/3).
    images.forEachIndexed { index, image ->
        host.activity.showProgress("正在上传图片(${index + 1}/${images.size})...")
        val result = withContext(Dispatchers.IO) {
            OrderRequest(image, uploadPath)
        }
        val data = result?.data
        if (data != null) {
            host.callback(arrayOf(data))
        } else {
            // A failed image does not stop the loop, and the remaining images are still uploaded.
            MXDialog.tipSync(host.activity, result?.message ?: "上传图片失败!")
        }
    }
    // Runs once after the loop, even when the list is empty.
    host.activity.dismissProgress()
}
