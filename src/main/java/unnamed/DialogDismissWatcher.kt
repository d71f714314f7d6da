package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Polls every 500 ms while the dialog is showing and has no result yet
suspend fun watchDismiss(dialog: LocationFetcher) {
    while (dialog.isShowing() && dialog.result == null) {
        delay(500)
    }
}

suspend fun showAndWatch(dialog: LocationFetcher): ShareData? {
    dialog.show()
    // The dialog result stays null if it closes without producing one.
    withContext(Dispatchers.IO) { watchDismiss(dialog) }
    return dialog.result
}
