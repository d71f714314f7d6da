package unnamed

import androidx.fragment.app.FragmentActivity
import com.mx.dalraria.MXStarter
import com.mx.quasatra.builder.MXPickerBuilder
import com.mx.quasatra.models.MXCompressType
import com.mx.quasatra.models.MXPickerType
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Picks images (camera allowed, compressed) with the app's image picker. */
object ImageSelector {
    /** The picked image's path, or null when the user cancels. */
    suspend fun select(activity: FragmentActivity): String? = selectImages(activity, 1).firstOrNull()

    /** The paths of up to [maxSize] picked images; empty when the user cancels. */
    suspend fun selectImages(activity: FragmentActivity, maxSize: Int): List<String> = suspendCancellableCoroutine { cont ->
        val builder = MXPickerBuilder().setCameraEnable(true, android.Manifest.permission.CAMERA)
            .setType(MXPickerType.Image).setCompressType(MXCompressType.ON)
            .setTargetFileSize(200).setMaxSize(maxSize)
        MXStarter.start(activity, builder.createIntent(activity)) { _, data ->
            if (cont.isActive) cont.resume(MXPickerBuilder.getPickerResult(data))
        }
    }
}
