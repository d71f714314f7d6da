/*
 * Shows a selection dialog built from SimpleDialog.ITEMS, suspends until the pick callback
 * signals, then returns the strings it added.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

class GalleryLoadCoroutine(
    private val maxCount: Int,
    private val activity: FragmentActivity
) {
    suspend fun load(): ArrayList<String> {
        val signal = CompletionSignal()
        val images = ArrayList<String>()
        val source = SimpleDialog.ITEMS
        val items = JsonParser2.toList(source)
        val dialog = SimpleDialog(activity, items)
        // The callback gets maxCount and fills this list in place.
        dialog.show(ImagePickCallback(maxCount, signal, activity, images))
        // Suspends until the callback has filled the list
        signal.await(0)
        return images
    }
}
