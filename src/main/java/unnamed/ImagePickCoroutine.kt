/*
 * Opens the system photo picker limited to images and suspends until its result callback runs,
 * returning a list that holds the chosen Uri or stays empty if nothing was picked.
 */
package unnamed

import android.net.Uri

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

import com.mx.dalraria.MXStarter

import java.util.ArrayList

suspend fun FragmentActivity.pickImages(): ArrayList<Uri> {
    val waiter = CompletionSignal()
    val list = ArrayList<Uri>()
    val media = ActivityResultContracts.PickVisualMedia()
    val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    val intent = media.createIntent(this, request)
    // release() runs whether or not data is null, so the await below resumes even when the picker
    // is cancelled.
    MXStarter.start(this, intent) { _, data ->
        data?.data?.let { list.add(it) }
        waiter.release()
    }
    // Suspend until the picker result has been delivered
    waiter.await(0)
    return list
}
