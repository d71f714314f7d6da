/*
 * Opens the image-only multi-picker, capped at maxItems, through MXStarter and suspends until the
 * waiter is released. PickResultCallback gets the same uris list, so the returned list holds
 * whatever that callback added.
 */
package unnamed

import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.mx.dalraria.MXStarter

class PickImagesContinuation(private val maxItems: Int, private val activity: FragmentActivity) {
    suspend fun pickImages(): ArrayList<Uri> {
        val waiter = CallbackWaiter()
        val uris = ArrayList<Uri>()
        val intent = ActivityResultContracts.PickMultipleVisualMedia(maxItems).createIntent(
            activity,
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )

        MXStarter.start(activity, intent, PickResultCallback(0, waiter, activity, uris))
        waiter.await(0)
        return uris
    }
}
