package unnamed

import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.model.BRCar

/** App-wide state. */
object AppConfig {
    /** The car currently chosen, for whoever watches it app-wide. */
    @JvmField
    val currentCar = MutableLiveData<BRCar>()

    /** Registered with the car repository in MyApp: publishes each change of the current car. */
    @JvmField
    val listener: (BRCar) -> Unit = { car -> currentCar.postValue(car) }
}
