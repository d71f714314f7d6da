/*
 * Drives an add-or-edit screen for a fuel or charging record of the selected car. When the host
 * lifecycle reaches ON_CREATE, setupViews runs in the owner's scope. It wires the listeners and
 * hides controls that do not apply. It then has restoreDraft fill the form from the record being
 * edited, a saved draft, a discount order, hints from the last record, or fixed defaults. Only
 * after that are the input views marked ready and recalculated, and applyPriceDiff may then
 * overwrite the unit price; station, fuel type, date, remark and the forget choice are held in
 * LiveData fields that these methods post to.
 */
package unnamed

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.databinding.ActivityAddEditMixRecordBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A non-null editRecord puts the screen in edit mode, and a non-null csptOrder supplies prefilled
 * amounts; with both null the form is a fresh entry.
 */
class MixRecordEditPresenter(
    private val owner: HostActivity,
    private val binding: ActivityAddEditMixRecordBinding,
    private val editRecord: BRFuelRecord?,
    private val csptOrder: BRCsptOrderInfo?
) : LifecycleEventObserver{
    private val carLazy = lazy { CarRepository.instance.getSelectedCar() }
    // Draft of an unfinished record saved earlier
    private val recordLazy = lazy { DraftRepository.getDraft() }
    private val fuelStation = MutableLiveData<BRFuelStation?>()
    private val electricStation = MutableLiveData<BRFuelStation?>()
    private val fuelTypeLive = MutableLiveData<FuelType?>()
    /**
     * Starts at the moment the presenter is created; fillRecord replaces it with the date of the
     * record it copies.
     */
    private val dateLive = MutableLiveData<Long?>(System.currentTimeMillis())
    // Last saved record of the selected car
    private val lastRecord: BRFuelRecord? =
        BoxRepository.getRecordDao().getLastRecord(CarRepository.instance.getSelectedCar().CAR_UUID)
    private val remarkTextLive = MutableLiveData<String>()
    /**
     * True only when forgetOnRB is the checked button in forgetLay.
     */
    private val forgetChecked = MutableLiveData(false)
    private val selectedTab = MutableLiveData(0)
    private var priceReady = false
    fun getRecord(): BRFuelRecord? = recordLazy.value
    fun getCar(): BRCar = carLazy.value
    private var fuelPrice: BRFuelPrice? = null
    private var diffApplied = false

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Only ON_CREATE is handled, so setupViews runs once per creation and every other
            // event is ignored.
            Lifecycle.Event.ON_CREATE -> {
                owner.scope.launch {
                    setupViews()
                }
            }
            else -> {}
        }
    }

    suspend fun setupViews() {
        // In edit mode the liter field is seeded as YUAN / PRICE, e.g. 300 / 7.5 = 40; a PRICE of
        // 0 or less gives 0 instead of dividing.
        if (editRecord != null) {
            binding.linkInputView.setLiterWithColor(
                null,
                if (editRecord.PRICE > 0f) {
                    editRecord.YUAN / editRecord.PRICE
                } else {
                    0f
                }
            )
        }
        binding.lichengTxv.doAfterTextChanged {

        }
        binding.realPayView.setOnChangeCall { _, _ ->
        }
        binding.forgetLay.setOnCheckedChangeListener { _, checkedId ->
            forgetChecked.postValue(checkedId == binding.forgetOnRB.id)
        }
        binding.remarkTxv.setOnTextChangeCall {
            remarkTextLive.postValue(it.toString())
        }
        binding.linkInputElectricView.setOnChangeCall {

        }
        binding.linkInputView.setOnChangeCall {

        }
        binding.deleteBtn.run {
            if (editRecord == null) {
                setGone()
            } else {
                setVisible()
            }
        }
        val latestRecord = FuelRecordRepository.getLatestRecord()
        // The forget option is hidden when no record exists yet, or when the record being edited
        // is itself the latest one.
        if (latestRecord == null || (editRecord != null && latestRecord._ID == editRecord._ID)) {
            binding.forgetDivider.setGone()
            binding.forgetLay.setGone()
        }

        // Filling the form comes before the views below are marked ready, so their recalculation
        // starts from the restored values.
        restoreDraft()

        binding.realPayView.setOnSavePriceFocusCall {

        }
        binding.linkInputView.run {
            ready = true
            recalculate()
        }
        binding.realPayView.run {
            updating = true
            recalculateFromInput()
        }
        binding.linkInputElectricView.run {
            ready = true
            recalculate()
        }
        // Runs last so that a fetched price can replace whatever unit price restoreDraft filled
        // in.
        applyPriceDiff()
        remarkTextLive.postValue("")
    }

    /**
     * replenishType 2 takes the electric branch, which uses chargedKwh as the quantity; any other
     * value takes the fuel branch, which uses fueledLiter. In both branches the two input views
     * get the same total, quantity and derived unit price.
     */
    fun fillRecord(fuelRecord: BRFuelRecord) {
        var price = 0f
        dateLive.postValue(fuelRecord.DATE)
        if (fuelRecord.ODOMETER > 0) {
            binding.lichengTxv.setText(fuelRecord.ODOMETER.toString())
        }
        if (fuelRecord.replenishType == 2) {
            binding.electricRB.performClick()
            binding.linkInputElectricView.setSumPrice(fuelRecord.YUAN)
            binding.linkInputView.setSumPriceWithColor(null, fuelRecord.YUAN)
            binding.linkInputElectricView.setLiter(fuelRecord.chargedKwh)
            binding.linkInputView.setLiterWithColor(null, fuelRecord.chargedKwh)
            if (fuelRecord.chargedKwh > 0) {
                // Unit price is total over quantity, e.g. 60 / 40 kWh = 1.5; it stays 0 when
                // chargedKwh is 0.
                price = fuelRecord.YUAN / fuelRecord.chargedKwh
            }
            binding.linkInputElectricView.setPrice(price)
            binding.linkInputView.setPriceWithColor(null, price)
            // Stored fractions are scaled to percent, so 0.35 shows as 35.
            binding.electricBeforeBar.setProgress(fuelRecord.ePercentBeforeCharge * 100f)
            binding.electricAfterBar.setProgress(fuelRecord.ePercentAfterCharge * 100f)
            // The bar for the other energy shows the larger of its before and after fractions.
            binding.electricFuelBar.setProgress(maxOf(fuelRecord.fPercentBeforeFuel, fuelRecord.fPercentAfterFuel) * 100f)
            fuelRecord.STATION_ID?.let {
                electricStation.postValue(BoxRepository.getStationDao().getStation(it))
            }
        } else {
            binding.fuelCB.performClick()
            binding.linkInputElectricView.setSumPrice(fuelRecord.YUAN)
            binding.linkInputView.setSumPriceWithColor(null, fuelRecord.YUAN)
            binding.linkInputElectricView.setLiter(fuelRecord.fueledLiter)
            binding.linkInputView.setLiterWithColor(null, fuelRecord.fueledLiter)
            if (fuelRecord.fueledLiter > 0) {
                price = fuelRecord.YUAN / fuelRecord.fueledLiter
            }
            binding.linkInputElectricView.setPrice(price)
            binding.linkInputView.setPriceWithColor(null, price)
            binding.realPayView.applyValues(fuelRecord.liter, fuelRecord.payYuan, fuelRecord.YUAN)
            binding.fuelBeforeBar.setProgress(fuelRecord.fPercentBeforeFuel * 100f)
            binding.fuelAfterBar.setProgress(fuelRecord.fPercentAfterFuel * 100f)
            // A TYPE of -1 leaves the fuel type as it is, while a TYPE with no matching FuelType
            // posts null.
            if (fuelRecord.TYPE != -1) {
                fuelTypeLive.postValue(FuelType.values().firstOrNull { it.type == fuelRecord.TYPE })
            }
            binding.fuelElectricBar.setProgress(maxOf(fuelRecord.ePercentBeforeCharge, fuelRecord.ePercentAfterCharge) * 100f)
            fuelRecord.STATION_ID?.let {
                fuelStation.postValue(BoxRepository.getStationDao().getStation(it))
            }
        }
        // The radio button is chosen by a click, so the forgetLay listener set in setupViews is
        // what updates forgetChecked.
        if (fuelRecord.FORGET_LAST_TIME) {
            binding.forgetOnRB.performClick()
        } else {
            binding.forgetOffRB.performClick()
        }
        binding.remarkTxv.setText(fuelRecord.REMARK)
        // Only image names are passed on; a null remarkImages list passes null.
        binding.photoGridView.setDefaultList(
            fuelRecord.remarkImages?.mapNotNullTo(ArrayList<String>()) { it.name }
        )
    }

    /**
     * Picks the form's source in this order: editRecord first. With no draft, it uses the discount
     * order, then hints from the last record, then fixed defaults. With a draft, the draft is
     * used, optionally patched from the order.
     */
    suspend fun restoreDraft() {
        if (editRecord != null) {
            binding.saveBtn.text = "修改"
            fillRecord(editRecord)
            return
        }
        if (getRecord() == null) {
            if (csptOrder != null) {
                binding.fuelCB.performClick()
                fuelTypeLive.postValue(csptOrder.fuelType)
                // Unit price is derived as sumYuan / liter, e.g. 350 / 50 = 7.
                binding.linkInputView.setPriceWithColor(null, csptOrder.sumYuan / csptOrder.liter)
                binding.linkInputView.setLiterWithColor(null, csptOrder.liter)
                binding.linkInputView.setSumPriceWithColor(null, csptOrder.sumYuan)
                binding.realPayView.applyValues(csptOrder.liter, csptOrder.realYuan, csptOrder.sumYuan)
                fuelStation.postValue(csptOrder.station)
                binding.electricAfterBar.setProgress(100f)
                return
            }
            if (lastRecord != null) {
                // Only hints come from the last record; the odometer field and the bars keep their
                // empty values for the user to enter.
                binding.lichengTxv.hint = "${lastRecord.ODOMETER}"
                binding.electricRB.performClick()
                binding.electricFuelBar.setHint("上次记录:" + (lastRecord.fPercentAfterFuel * 100f).formatDecimal(2, true))
                binding.fuelBeforeBar.setHint("上次记录:" + (lastRecord.fPercentAfterFuel * 100f).formatDecimal(2, true))
                return
            }
            // With no draft, order or earlier record, the form starts on the electric option with
            // a total of 200, and the pay view gets 0 liters with 200 paid and 200 total.
            binding.oilTypeTxv.text = ""
            binding.electricAfterBar.setProgress(100f)
            binding.linkInputView.setSumPriceWithColor(null, 200f)
            binding.linkInputElectricView.setSumPrice(200f)
            binding.realPayView.applyValues(0f, 200f, 200f)
            binding.electricRB.performClick()
            return
        }
        if (csptOrder != null) {
            // The call waits for the user's answer. True replaces the draft's PRICE, YUAN, SF_YUAN
            // and TYPE with the order's values before the draft is shown.
            val replace = MXDialog.confirmSync(
                owner, "发现有上次未完成的输入草稿，是否用优惠加油记录的金额、单价、加油量替换草稿的对应项？",
                null, "是", "否"
            )
            if (replace) {
                getRecord()?.PRICE = csptOrder.sumYuan / csptOrder.liter
                getRecord()?.YUAN = csptOrder.sumYuan
                getRecord()?.SF_YUAN = csptOrder.realYuan
                getRecord()?.TYPE = csptOrder.fuelType.type
            }
        }
        // The draft keeps its contents but takes the current time as its date.
        getRecord()?.DATE = System.currentTimeMillis()
        // The draft is non-null here because the null case returned earlier.
        fillRecord(getRecord()!!)
        owner.showToast("已从草稿恢复上次暂存的内容")
    }

    /**
     * Applies only to a fresh entry without an order. It sets the unit price from fetchPriceDiff,
     * then resets the pay view from the link view's quantity, using its total as both the paid and
     * the full amount.
     */
    suspend fun applyPriceDiff() {
        if (editRecord == null && this.csptOrder == null) {
            fetchPriceDiff()?.let {
                binding.linkInputView.setPriceWithColor(null, it)
                binding.realPayView.applyValues(
                    binding.linkInputView.literValue,
                    binding.linkInputView.sumPriceValue,
                    binding.linkInputView.sumPriceValue
                )
            }
        }
    }

    /**
     * Loads the price table on the IO dispatcher and keeps it in fuelPrice. It returns null unless
     * the fuel type is a 92 or 95 kind with a positive official price; FuelType.default is used
     * when no type is set.
     */
    suspend fun fetchPriceDiff(): Float? {
        val price = withContext(Dispatchers.IO) { BoxRepository.fetchFuelPrice() }
        if (price == null) { return null }
        fuelPrice = price
        val fuelType = fuelTypeLive.value ?: FuelType.default
        if (!fuelType.isCspt92() && !fuelType.isCspt95()) { return null }
        val cspt = if (fuelType.isCspt92()) {
            "92"
        } else {
            "95"
        }
        var officialPrice = price.official_prices?.get(cspt) ?: return null
        // The stored diff is read as text from KeyValueHolder; missing or unparsable text becomes
        // -1.
        val csptPriceDiffValue = KeyValueHolder.get(
            if (fuelType.isCspt92()) {
                "key_cspt92_price_last_diff"
            } else {
                "key_cspt95_price_last_diff"
            },
            null
        )?.let {
            it.toFloatOrNull()
        } ?: -1f
        // With no positive diff the official price is used as is; otherwise the diff is
        // subtracted, e.g. 7.5 - 0.3 = 7.2. A non-positive official price gives null.
        return if (csptPriceDiffValue <= 0f && officialPrice > 0f) {
            officialPrice
        } else if (officialPrice > 0f && csptPriceDiffValue > 0f) {
            officialPrice - csptPriceDiffValue
        } else {
            null
        }
    }
}
