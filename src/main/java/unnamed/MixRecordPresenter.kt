/*
 * Drives the add/edit screen for a fuel or charging record. When its lifecycle owner reaches
 * ON_CREATE it launches setupInputs, which wires the change listeners, fills the form and then
 * enables and recalculates the price inputs. The form is filled from the record being edited, else
 * from a saved per-car draft, else from a discount order (csptOrder); with none of these it uses
 * defaults or hints from the car's latest record. fillRecord copies a record into either the
 * charging widgets or the fuel widgets, and the station, fuel type and date are posted through
 * LiveData.
 */
package unnamed

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * editRecord and csptOrder may each be null, and together they choose the mode and the starting
 * values used by restoreDraft and applyOfficialPrice.
 */
class MixRecordPresenter(
    @JvmField val activity: BaseActivity,
    @JvmField val binding: ActivityAddEditMixRecordBinding,
    @JvmField val editRecord: BRFuelRecord?,
    val csptOrder: BRCsptOrderInfo?,
) : LifecycleEventObserver {
    @JvmField val fuelStationLive = MutableLiveData<BRFuelStation?>()
    @JvmField val electricStationLive = MutableLiveData<BRFuelStation?>()
    @JvmField val fuelTypeLive = MutableLiveData<FuelType?>()
    @JvmField val dateLive = MutableLiveData<Long>(System.currentTimeMillis())
    @JvmField val priceHintLive = MutableLiveData<String?>()

    // Replenish type 2 is a charging record; new records without an order start in electric mode
    @JvmField val electricModeLive = MutableLiveData<Boolean>(editRecord?.run {
        replenishType == 2
    } ?: (csptOrder == null))
    @JvmField val tabLive = MutableLiveData(0)
    /**
     * Resolved on the first getCar call and then kept for the presenter's life.
     */
    val carLazy = lazy<BRCar?> { CarManager.getCurrentCar() }
    var draftChecked = false
    var priceLoaded = false
    @JvmField var userEdited = false
    var fuelPrice: BRFuelPrice? = null
    var forgetLast = false
    @JvmField var fuelWatcher: DistanceTextWatcher? = null
    @JvmField var electricWatcher: DistanceTextWatcher? = null
    /**
     * Unlike carLazy, this is queried at construction; it is null when there is no current car or
     * the car has no record.
     */
    @JvmField val lastFuel = CarManager.getCurrentCar()?.let { (CarRepository.getFuelDao() as FuelRecordDao).findLatestByCarId(it.CAR_UUID) }
    /**
     * First read in restoreDraft; the discount branch there mutates this same cached object before
     * fillRecord copies it into the form.
     */
    val draftRecordLazy = lazy<BRFuelRecord?> {
        getCar()?.let { CurrentCarRepository.getLastFuelRecord(it) }
    }

    var dataReady: Boolean = false

    /** Whether the screen was opened with a mileage warning (set from MileageNoticeBinder). */
    @JvmField var showWarning = false

    /** Set when a station is picked or cleared on the form. */
    @JvmField var fuelStationChanged = false
    @JvmField var electricStationChanged = false

    /** Read by the form hint (ModeFunction1 kind 10): the odometer hint was dismissed / the discount field is being typed in. */
    @JvmField var lichengHintDismissed = false
    @JvmField var discountInputting = false

    /**
     * Only ON_CREATE starts work; launching in activity.scope lets setupInputs suspend on the
     * draft dialog and the price fetch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            activity.scope.launch { setupInputs() }
        }
    }

    /**
     * The edit record wins over any draft, and a draft wins over plain defaults; the order only
     * adjusts a draft, after confirmation.
     */
    suspend fun restoreDraft() {
        if (editRecord != null) {
            fillRecord(editRecord)
        } else if (draftRecordLazy.value == null) {
            if (csptOrder == null) {
                // With no order, an earlier record switches the form to electric and shows its
                // fuel level as a hint; without one, the fixed defaults are a 200 total and a 100%
                // after-charge bar.
                lastFuel?.let {
                    binding.electricRB.performClick()
                    // fPercentAfterFuel is a fraction, so 0.45 is shown as 45 in both hints.
                    binding.electricFuelBar.setHint("上次记录:${ViewUtils.formatNumber(it.fPercentAfterFuel * 100f, 2)}")
                    binding.fuelBeforeBar.setHint("上次记录:${ViewUtils.formatNumber(it.fPercentAfterFuel * 100f, 2)}")
                } ?: run {
                    binding.oilTypeTxv.text = ""
                    binding.electricAfterBar.setProgress(100f)
                    binding.linkInputView.setSumPriceWithColor(null, 200f)
                    binding.linkInputElectricView.setSumPrice(200f)
                    binding.realPayView.setValues(0f, 200f, 200f)
                    binding.electricRB.performClick()
                }
            } else {
                // Order branch: the unit price is derived, e.g. 300 yuan over 40 L gives 7.5.
                binding.fuelCB.performClick()
                fuelTypeLive.postValue(csptOrder.fuelType)
                binding.linkInputView.setPriceWithColor(null, csptOrder.sumYuan / csptOrder.liter)
                binding.linkInputView.setLiterWithColor(null, csptOrder.liter)
                binding.linkInputView.setSumPriceWithColor(null, csptOrder.sumYuan)
                binding.realPayView.setValues(csptOrder.liter, csptOrder.realYuan, csptOrder.sumYuan)
                fuelStationLive.postValue(csptOrder.station)
                binding.electricAfterBar.setProgress(100f)
            }
        } else {
            if (csptOrder != null) {
                // confirmSync suspends until answered; "是" overwrites the draft's price, total,
                // paid amount and type with the order's values, "否" keeps the draft unchanged, and
                // either way the draft is filled below.
                if (MXDialog.confirmSync(
                        activity,
                        "发现有上次未完成的输入草稿，是否用优惠加油记录的金额、单价、加油量替换草稿的对应项？",
                        null,
                        "是",
                        "否"
                    )
                ) {
                    draftRecordLazy.value?.apply {
                        PRICE = csptOrder.sumYuan / csptOrder.liter
                        YUAN = csptOrder.sumYuan
                        SF_YUAN = csptOrder.realYuan
                        TYPE = csptOrder.fuelType.value
                    }
                }
            }
            draftRecordLazy.value?.also {
                // The restored draft is dated now, not with its stored date.
                it.DATE = System.currentTimeMillis()
                fillRecord(it)
                // draftRecordLazy is only non-null when getCar returned a car, so this assertion
                // holds here.
                val car = getCar()!!
                // The banner's clear action saves a null draft for the car and recreates the
                // activity, so the next restore finds no draft.
                val onCleared = { activity.recreate() }
                MessageDispatcher.showBannerOnMainThread(
                    activity,
                    BannerConfig(
                        R.drawable.ic_baseline_lightbulb_24, "已恢复上次草稿",
                        actionText = "清空",
                        onAction = {
                            CurrentCarRepository.saveCarDraft(car, null)
                            onCleared()
                        },
                    )
                )
            }

        }
    }

    /**
     * Only new records without an order get the official price; the paid view is then reset with
     * the sum as both paid and total, so the two match.
     */
    suspend fun applyOfficialPrice() {
        if (editRecord == null && csptOrder == null) {
            loadOfficialPrice()?.also {
                binding.linkInputView.setPriceWithColor(null, it)
                binding.realPayView.setValues(
                    binding.linkInputView.literValue,
                    binding.linkInputView.sumPriceValue,
                    binding.linkInputView.sumPriceValue
                )
            }
        }
    }

    /**
     * Fetches on IO and caches the result in fuelPrice. Only 92 and 95 types have an official
     * price (DEFAULT when no type is set); others return null. A missing or unparsable stored gap
     * reads as -1 and leaves the price unchanged; a positive gap is subtracted, e.g. 8.0 with gap
     * 0.6 gives 7.4. A non-positive official price gives null.
     */
    suspend fun loadOfficialPrice(): Float? {
        withContext(Dispatchers.IO) {
            FuelPriceManager.getCurrentPrice()
        }?.let {
            fuelPrice = it
            val fuelType = fuelTypeLive.value ?: FuelType.DEFAULT
            val officialPrice = when {
                fuelType.is92() -> it.official_prices?.get("92")
                fuelType.is95() -> it.official_prices?.get("95")
                else -> null
            }
            officialPrice?.let {
                // Last known gap between the official price and the discounted order price
                val diff = KeyValueUtils.readKeyValue(
                    if (fuelType.is92()) {
                        "key_cspt92_price_last_diff"
                    } else {
                        "key_cspt95_price_last_diff"
                    }, null
                )?.toFloatOrNull() ?: -1f
                if (diff <= 0 && officialPrice > 0) {
                    return it
                }
                if (officialPrice > 0 && diff > 0) {
                    return officialPrice - diff
                }
            }
        }
        return null
    }

    fun getDraftRecord() = draftRecordLazy.value

    fun getCar() = carLazy.value

    suspend fun setupInputs() {
        editRecord?.also {
            // Liters are derived from the edited record, e.g. 350 yuan at 7 gives 50; a zero price
            // gives 0.
            binding.linkInputView.setLiterWithColor(
                null,
                if (it.PRICE > 0) it.YUAN / it.PRICE else 0f
            )
        }

        binding.lichengTxv.doAfterTextChanged {
            userEdited = true
        }

        binding.realPayView.setOnChangeCall {
            userEdited = true
        }

        // fillRecord's click on forgetOnRB or forgetOffRB also reaches this listener and so sets
        // forgetLast.
        binding.forgetLay.setOnCheckedChangeListener { _, checkedId ->
            forgetLast = checkedId == R.id.forgetOnRB
        }
        binding.remarkTxv.setOnTextChangeCall {
            userEdited = true
        }

        binding.linkInputElectricView.setOnChangeCall { _, _, _ ->
            userEdited = true
        }

        if (editRecord == null) binding.deleteBtn.gone() else binding.deleteBtn.show()
        val lastRecord = FuelRecordActions.findLatestRecord()
        // The forget option is hidden when there is no record yet, or when the record being edited
        // is the latest one.
        if (lastRecord == null || editRecord != null && lastRecord._ID == editRecord._ID) {
            binding.forgetCard.gone()
        }
        // linkInputView's change listener is attached only after this, so values restored into it
        // do not set userEdited through that listener.
        restoreDraft()
        binding.realPayView.setOnSavePriceFocusCall {
            binding.linkInputView.recalculate()
        }
        // The inputs are enabled and recalculated only after restoreDraft has filled them.
        // The paid amount follows the petrol total, so it is enabled before the total reports.
        binding.realPayView.enabled = true
        binding.linkInputView.setOnChangeCall { _, liter, sum ->
            userEdited = true
            binding.realPayView.onSumPriceChanged(liter, sum)
        }
        binding.linkInputView.enabled = true
        binding.linkInputView.recalculate()
        binding.realPayView.recalculate()
        binding.linkInputElectricView.enabled = true
        binding.linkInputElectricView.recalculate()
        // Runs after the recalculations, so for a new, order-less record the official price
        // replaces the restored unit price; the price hint is then cleared.
        applyOfficialPrice()
        priceHintLive.postValue("")
    }

    /**
     * Writes every field for one mode only; the mode is chosen by clicking its button, as the user
     * would.
     */
    fun fillRecord(record: BRFuelRecord) {
        dateLive.postValue(record.DATE)
        // An odometer of 0 leaves the field as it is.
        if (record.ODOMETER > 0) {
            binding.lichengTxv.setText(record.ODOMETER.toString())
        }
        // Charging branch: the unit price is YUAN / chargedKwh, or 0 with no kWh. Stored levels
        // are fractions shown as percentages, and the fuel bar shows the larger of before and
        // after, e.g. 0.3 and 0.5 show 50.
        if (record.replenishType == 2) {
            binding.electricRB.performClick()
            binding.linkInputElectricView.setSumPrice(record.YUAN)
            binding.linkInputElectricView.setLiter(record.chargedKwh)
            val editPrice = if (record.chargedKwh > 0) record.YUAN / record.chargedKwh else 0f
            binding.linkInputElectricView.setPrice(editPrice)
            binding.electricBeforeBar.setProgress(record.ePercentBeforeCharge * 100f)
            binding.electricAfterBar.setProgress(record.ePercentAfterCharge * 100f)
            binding.electricFuelBar.setProgress(
                max(
                    record.fPercentBeforeFuel,
                    record.fPercentAfterFuel
                ) * 100f
            )

            record.STATION_ID?.also {
                electricStationLive.postValue((CarRepository.getRecordDao() as FuelStationDao).findById(it))
            }
        } else {
            // Fuel branch: the unit price comes from YUAN / fueledLiter, while the paid view gets
            // liter, payYuan and YUAN.
            binding.fuelCB.performClick()
            binding.linkInputView.setSumPriceWithColor(null, record.YUAN)
            binding.linkInputView.setLiterWithColor(null, record.fueledLiter)
            binding.linkInputView.setPriceWithColor(
                null,
                if (record.fueledLiter > 0) record.YUAN / record.fueledLiter else 0f
            )
            binding.realPayView.setValues(record.liter, record.payYuan, record.YUAN)
            binding.fuelBeforeBar.setProgress(record.fPercentBeforeFuel * 100f)
            binding.fuelAfterBar.setProgress(record.fPercentAfterFuel * 100f)
            // A TYPE of -1 leaves the current fuel type; a value matching no FuelType posts null.
            if (record.TYPE != -1) {
                fuelTypeLive.postValue(
                    FuelType.ALL.firstOrNull {
                        it.value == record.TYPE
                    })
            }
            binding.fuelElectricBar.setProgress(
                max(
                    record.ePercentBeforeCharge,
                    record.ePercentAfterCharge
                ) * 100f
            )

            // The station lookup runs on the calling thread; the result is posted.
            record.STATION_ID?.also {
                fuelStationLive.postValue((CarRepository.getRecordDao() as FuelStationDao).findById(it))
            }

        }
        if (record.FORGET_LAST_TIME) {
            binding.forgetOnRB.performClick()
        } else binding.forgetOffRB.performClick()
        binding.remarkTxv.setText(record.REMARK)
        // Images without a name are dropped from the default list.
        binding.photoGridView.setDefaultList(record.remarkImages?.mapNotNull { it.name })
    }
}
