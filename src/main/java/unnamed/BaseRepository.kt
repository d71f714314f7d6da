package unnamed

import com.calvomex.lorlalia.model.BRCar
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the current car and tells registered listeners when a different one is published.
 */
open class BaseRepository(car: BRCar) {
    @Volatile
    var currentValue: BRCar? = car
        private set

    private val listeners = CopyOnWriteArrayList<(BRCar) -> Unit>()

    fun current(): BRCar = currentValue!!

    fun register(listener: (BRCar) -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: (BRCar) -> Unit) {
        listeners.remove(listener)
    }

    /** Publishes car to the listeners on the calling thread. */
    fun updateValue(car: BRCar) {
        currentValue = car
        for (listener in listeners) {
            listener(car)
        }
    }

    /** Publishes car to the listeners on the main thread. */
    suspend fun updateValueSuspend(car: BRCar) {
        withContext(Dispatchers.Main) {
            updateValue(car)
        }
    }

    companion object {
        /** Publishes car as the repository's current car on the main thread. */
        suspend fun reloadCar(repository: BaseRepository, car: BRCar) {
            repository.updateValueSuspend(car)
        }
    }
}
