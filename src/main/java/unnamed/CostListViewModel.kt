package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The cost list's change signals: a post on either makes CostListActivity redraw its rows.
 */
class CostListViewModel : ViewModel() {
    val listCallback = MutableLiveData<Any?>()
    val totalCallback = MutableLiveData<Any?>()
}
