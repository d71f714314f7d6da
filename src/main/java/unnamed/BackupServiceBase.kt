package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Base of the app's shared data holders (the expense and income type lists, the cloud-backup
 * state): reload() and notifyChanged() tell whoever observes [changed] that the data changed.
 */
open class BackupServiceBase {
    val changed = MutableLiveData<Any>()

    open fun reload() {
        changed.postValue(Any())
    }

    fun dispatchChanged(value: Any) {
        changed.postValue(value)
    }
}
