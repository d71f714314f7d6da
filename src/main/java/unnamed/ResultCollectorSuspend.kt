/*
 * Builds a storage permission dialog whose result goes to an image picker starter, suspends on a
 * callback, then returns the list handed to that starter.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import java.util.ArrayList

suspend fun FragmentActivity.resultCollectorSuspend(requestId: Int): ArrayList<String> {
    val callback = Callback()
    val list = ArrayList<String>()
    val dialog = PermissionDialog(this, CollectionUtils.listOf(PermissionDialog.STORAGE_PERMISSION))
    dialog.setResultListener(ImagePickerStarter(requestId, callback, this, list))
    callback.await(0)
    return list
}
