package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRMainFloatingEntrance
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.utils.location.BRLocation
import kotlinx.coroutines.sync.Mutex

/**
 * The main screen's view model, shared by its tabs through activityViewModels(). It holds the
 * selected car and the events that make the tabs reload, plus what HomeLoadTask loads for the
 * home screen (account, location, messages, backup prompt).
 */
class CarInfoViewModel : ViewModel() {

    /** The selected car; null when no car is stored yet. */
    val carLiveData = MutableLiveData<BRCar?>(CurrentCarRepository.getCurrentCar())

    /** Fired when the records of the selected car were changed (added, edited, deleted). */
    val dataChangedEvent: LiveData<Any?> = FuelStatsDelegate.changed
    val recordsChangedEvent: LiveData<Any?> = DispatchYield.changed

    /** Fired when the income records changed: only the income chart reloads. */
    val incomeChartEvent: LiveData<Any?> = NetworkSyncManager.changed

    /** Fired when the expense charts need a refresh: the expense types changed. */
    val chartsRefreshEvent: LiveData<Any> = ExpenseTypeListHolder.INSTANCE.changed

    /** Fired when the income types changed. */
    val incomeTypesEvent: LiveData<Any> = IncomeTypeRepo.instance.changed

    /** Model info of the selected car (RequestCoroutine posts it). */
    val carInfo = MutableLiveData<BRCarInfo?>()

    /** The floating entrance of the fuel tab (UserDataLoader posts it). */
    val floatingEntrance = MutableLiveData<BRMainFloatingEntrance?>()

    /** Posted by HomeLoadTask: the signed-in account's settings. */
    val accountSetting = MutableLiveData<AccountSettingBean?>()
    val location = MutableLiveData<BRLocation?>()
    val messageList = MutableLiveData<ArrayList<BRMessage>>()
    val urgentMessage = MutableLiveData<BRMessage?>()
    val backupPrompt = MutableLiveData<kotlin.Pair<Int, String>>()

    /** The home float ad's unit id (nothing posts it while ads fill nothing). */
    val dialogEvent = MutableLiveData<String?>()

    /** Bumped by MainActivity on each start, so an older load is dropped. */
    var loadVersion = 0

    /** Guards the one-time opening of a due reminder (RemindLaunchLambda). */
    val mutex = Mutex()
    var launched = false

    /** Follows the current car of the car repository (a switch, an edit of the selected car). */
    private val carListener: (BRCar) -> Unit = { car -> carLiveData.postValue(car) }

    init {
        CurrentCarRepository.instance.register(carListener)
    }

    override fun onCleared() {
        CurrentCarRepository.instance.unregister(carListener)
        super.onCleared()
    }

    /**
     * Rereads the selected car from the store and posts it, so every tab reloads for it.
     */
    fun reloadCar() {
        carLiveData.postValue(CurrentCarRepository.getCurrentCar())
    }

}

/** Reads the account settings again (user tab); a result is posted to accountSetting. (user) */
suspend fun CarInfoViewModel.refreshAccountSetting() {
    val setting = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { AccountSettingsApi.fetch() }
    if (setting != null) accountSetting.postValue(setting)
}

/**
 * The promo entries of the user tab (shop, coupons) for car [uuid]; null when they cannot be
 * read. (user)
 */
suspend fun CarInfoViewModel.loadMyEntries(uuid: String, token: String): com.calvomex.lorlalia.model.BRZytgMyEntries? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        val params = hashMapOf<Any, Any>("a" to "my_entries", "auth_token" to token, "uuid" to uuid)
        val response = HttpClientUtil.postForm("https://www.service.example/api/zytg.php", params, null)
            ?: return@withContext null
        try {
            val mapper = com.fasterxml.jackson.module.kotlin.jacksonObjectMapper()
            mapper.configure(com.fasterxml.jackson.databind.DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            val tree = mapper.readTree(response)
            val node = tree.get("my_entries") ?: tree
            mapper.treeToValue(node, com.calvomex.lorlalia.model.BRZytgMyEntries::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
