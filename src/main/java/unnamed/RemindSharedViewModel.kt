package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The reminder editor's two switches: date (else mileage) reminder, and looping. */
class RemindSharedViewModel : ViewModel() {
    val isDateMode = MutableLiveData<Boolean>()
    val isLoopMode = MutableLiveData<Boolean>()
}
