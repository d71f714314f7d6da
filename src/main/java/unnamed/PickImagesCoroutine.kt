/*
 * Picks images on the main dispatcher and returns the chosen images as strings. When the photo
 * picker is available, its intent is built, with multi-select if maxCount is above one. If no such
 * intent exists, or it targets the gms action or package, runLegacyPicker is used; otherwise
 * runPicker runs the intent.
 */
package unnamed

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PickImagesCoroutine(val maxCount: Int, private val activity: FragmentActivity) {
    suspend fun run(): List<String>? {
        // A maxCount of zero or less throws IllegalArgumentException before any intent is built.
        require(maxCount > 0) { "size must > 0" }
        val request =
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        val i = if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            if (maxCount > 1) {
                ActivityResultContracts.PickMultipleVisualMedia(
                    maxCount
                ).createIntent(activity, request)
            } else {
                ActivityResultContracts.PickVisualMedia().createIntent(activity, request)
            }
        } else {
            null
        }
        // An explicit component is taken as is. Otherwise the package manager resolves the intent,
        // giving null when nothing handles it.
        val resolveActivity = when {
            i?.component != null -> i.component
            i != null -> i.resolveActivity(activity.packageManager)
            else -> null
        }
        // The Google Play services picker is not used; fall back to the legacy picker instead
        val isGmsPicker = i?.action == "com.google.android.gms.provider.action.PICK_IMAGES" ||
            resolveActivity?.packageName == "com.google.android.gms"
        val imageList = if (i != null && !isGmsPicker) {
            withContext(Dispatchers.Main) {
                runPicker(activity, i, maxCount)
            }
        } else {
            withContext(Dispatchers.Main) {
                runLegacyPicker(maxCount, activity)
            }
        }

        "ImagePickerBiz -> " + ViewUtils.toJson(imageList)
        return imageList
    }

}
