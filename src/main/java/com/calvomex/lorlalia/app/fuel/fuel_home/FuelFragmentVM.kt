package com.calvomex.lorlalia.app.fuel.fuel_home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRZytgAdGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import unnamed.AdGroupLoader
import unnamed.AiRecognizeRequest
import unnamed.CurrentCarRepository
import unnamed.HomeNoticeData
import unnamed.MultiStepSuspendTask
import unnamed.FuelPriceManager

/**
 * The fuel tab's own view model: the home notices, the fuel price card, the consumption level and
 * the ad carousel. FuelFragment adds it as a lifecycle observer; its generated
 * FuelFragmentVM_LifecycleAdapter calls refreshLevelInfo and loadFuelPriceInfo on every resume.
 */
class FuelFragmentVM : ViewModel(), LifecycleObserver {

    /** The notices the fuel tab shows (CoroutineDispatchTask kind 12 posts them). */
    val prompts = MutableLiveData<List<HomeNoticeData>>()

    /** The title of the first notice, or null without one; the price card hides while it is set. */
    val promptTitle = MutableLiveData<String?>()

    /** Set when the user handled the backup notice; the notice check then leaves it out. */
    var promptDismissed = false

    /** True while a cloud sync runs; FuelRefreshCallback clears it when the sync reports back. */
    var refreshing = false

    val fuelPrice = MutableLiveData<BRFuelPrice?>()
    val fuelLevel = MutableLiveData<BRFuelLevel?>()

    /** Serializes the level requests (MultiStepSuspendTask kind 1). */
    val mutex = Mutex()

    /** The ad group of the carousel (AdGroupLoader posts it). */
    val adGroupLiveData = MutableLiveData<BRZytgAdGroup?>()
    var requestVersion = 0L
    var currentKey: Pair<String, String>? = null

    /** Forgets the shown notices. */
    fun clearPrompt() {
        prompts.postValue(emptyList())
    }

    /** Called before a level request; nothing is reset, the shown level stays until the new one is posted. */
    fun prepare() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun refreshLevelInfo() {
        viewModelScope.launch {
            MultiStepSuspendTask(this@FuelFragmentVM, 1.toByte()).invoke(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun loadFuelPriceInfo() {
        viewModelScope.launch {
            // the prices of the account's city
            fuelPrice.postValue(FuelPriceManager.getCurrentPrice())
        }
        viewModelScope.launch { AdGroupLoader(this@FuelFragmentVM).invoke() }
    }

    /** The ad request key: the current car's uuid and the carousel's position. */
    fun keyProvider(): Pair<String, String> =
        Pair(CurrentCarRepository.instance.currentCar.CAR_UUID.toString(), "channel_cspt_banner_1")

    suspend fun fetchGroup(positionCode: String, appCode: String): Any? {
        // AiRecognizeRequest kind 4 loads the "channel_cspt_banner_1" group for the uuid it gets.
        @Suppress("UNCHECKED_CAST")
        return withContext(
            Dispatchers.IO,
            AiRecognizeRequest(4, appCode, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
