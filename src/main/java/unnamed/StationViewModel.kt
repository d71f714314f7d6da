package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRNearGeoInfo
import com.calvomex.lorlalia.utils.location.BRLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The station screen's state, shared by StationActivity and its list and map fragments: whether
 * a station is being picked for a record, petrol or charging stations, the saved stations, the
 * nearby places found on the map, the location and the picked station.
 */
class StationViewModel : ViewModel() {
    /** A station is picked for a record (extra SELECT); the screen then returns it. */
    var selectMode = false

    /** Charging stations (extra ELECTRIC, sType 2) instead of petrol stations. */
    var electric = false

    val isSelectMode: Boolean get() = selectMode
    val isCharge: Boolean get() = electric
    val isSpecialType: Boolean get() = electric

    /** Which tab shows: 0 and 1 the saved stations, others the map. */
    val state = MutableLiveData<Int>()
    val statusText = MutableLiveData<String?>()
    val statusFlag = MutableLiveData<Boolean>()
    val location = MutableLiveData<BRLocation?>()
    val stations = MutableLiveData<ArrayList<BRFuelStation>>()
    val poiList = MutableLiveData<List<BRNearGeoInfo>>()
    val selectedStation = MutableLiveData<BRFuelStation?>()

    /** Loads the saved stations and shows their list. */
    fun start() {
        refreshStations()
        state.value = 0
    }

    fun refreshStations() {
        viewModelScope.launch(Dispatchers.IO) {
            stations.postValue(ArrayList(CarRepository.getStationDao().getAll()))
        }
    }

    fun resetSelection() {
        selectedStation.value = null
    }

    fun updateLocation(value: BRLocation) {
        location.value = value
    }
}
