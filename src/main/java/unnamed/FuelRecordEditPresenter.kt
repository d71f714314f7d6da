/*
 * Prepares and manages the form on the fuel record add/edit screen. When the observed lifecycle
 * reaches ON_CREATE, it launches a coroutine on the activity scope that may load car info, then
 * runs restoreDraft and sets loaded. In plain new-record mode it then refreshes the price and
 * shows a car-options notice. restoreDraft picks one source to prefill from: the edited record,
 * the saved draft (optionally patched by csptOrder), csptOrder, the car's last record, or fixed
 * defaults. fillFromAiResult writes recognized values over the form. LiveData fields share date,
 * fuel type, station and notice state with the activity.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.databinding.ActivityAddEditFuelRecordBinding
import com.calvomex.lorlalia.model.AiRecResultItem
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 独立的 Presenter 类，专门负责 FuelRecordEditActivity 的数据加载、草稿恢复、识别结果填充、价格调整及公共状态管理。
 */
class FuelRecordEditPresenter(
    val activity: FuelRecordEditActivity,
    val binding: ActivityAddEditFuelRecordBinding,
    val editingRecord: BRFuelRecord?,
    val csptOrder: BRCsptOrderInfo?
) : LifecycleEventObserver {

    /**
     * Read once, on the first getCar call, and then cached for the presenter's lifetime.
     */
    private val carHolder = lazy { CarRepository.instance.getSelectedCar() }
    /**
     * The draft is keyed by the selected car's CAR_UUID and cached on first access, so the field
     * writes in restoreDraft change the same object that fillForm later reads.
     */
    private val recordHolder = lazy { AppHolder.fuelRecordDao().getDraft(getCar().CAR_UUID) }

    // 当前车辆的上一条加油记录
    val lastRecord: BRFuelRecord? =
        AppHolder.fuelRecordDao().getLastRecord(CarRepository.instance.getSelectedCar().CAR_UUID)

    /**
     * Starts at construction time and is overwritten by fillForm or a parsed recognition time.
     */
    val dateLive = MutableLiveData(System.currentTimeMillis())
    /**
     * Null until a source sets it; computeAdjustedPrice treats null as FuelType.DEFAULT.
     */
    val oilTypeLive = MutableLiveData<FuelType?>()
    val stationLive = MutableLiveData<BRFuelStation?>()
    /**
     * Only ever posted an empty string, so it acts as a signal; observers read notifyMessage for
     * the text.
     */
    val notifyLive = MutableLiveData<String>()
    val countLive = MutableLiveData(0)

    /**
     * Loaded only in plain new-record mode, where there is neither editingRecord nor csptOrder.
     */
    var carInfo: BRCarInfo? = null
    /**
     * Holds the last non-null price fetched by computeAdjustedPrice.
     */
    var fuelPrice: BRFuelPrice? = null
    /**
     * Set true only when recognition supplied a known fuel type.
     */
    var oilTypeChosen = false
    /**
     * Becomes true after restoreDraft finishes in onStateChanged, including any wait on its
     * confirm dialog.
     */
    var loaded = false
    /**
     * Holds the recognition summary for about five seconds, then returns to null.
     */
    var notifyMessage: String? = null

    /**
     * 将识别结果填充到表单，并提示已识别的输入项。
     * @param activity 用于取颜色和显示对话框的页面。
     * @param item 识别结果。
     * @param photoAdded 识别的照片是否已添加为备忘照片。
     */
    suspend fun fillFromAiResult(activity: FuelRecordEditActivity, item: AiRecResultItem, photoAdded: Boolean) {
        // Collects a label for each field that was filled; an empty list selects the "nothing
        // recognized" tip.
        val list = ArrayList<String>()
        if (item.odometer > 0) {
            binding.lichengTxv.text = item.odometer.toString()
            list.add("总里程")
        }
        // The same highlight colour marks every field that recognition filled.
        val color = activity.resources.getColor(2131034160)
        val rDate = item.rDate
        if (!rDate.isNullOrEmpty()) {
            val rTime = item.rTime
            // Date and time must both be present; the label is added even if parsing gives 0 or
            // less, in which case the date stays unchanged.
            if (!rTime.isNullOrEmpty()) {
                list.add("加油时间")
                val time = AppUtils.parseDate("${item.rDate} ${item.rTime}", "yyyy-MM-dd HH:mm:ss")
                if (time > 0L) {
                    dateLive.postValue(time)
                    binding.dateTxv.setTextColor(color)
                }
            }
        }
        // Values of zero or below count as not recognized, so the current input is kept.
        if (item.liter > 0f) {
            binding.linkInputView.setLiterWithColor(color, item.liter)
            list.add("加油量")
        }
        if (item.price > 0f) {
            binding.linkInputView.setPriceWithColor(color, item.price)
            binding.realPayView.setPriceColor(color)
            list.add("单价")
        }
        if (item.yuan > 0f) {
            binding.linkInputView.setSumPriceWithColor(color, item.yuan)
            binding.realPayView.setSumPayColor(color)
            list.add("加油金额")
        }
        // 填值期间暂停联动计算
        binding.realPayView.linkageEnabled = false
        // Liter and sum are read back from linkInputView, so unrecognized fields keep their
        // earlier values; e.g. yuan 300 with no payYuan gives applyValues(liter, 300, 300).
        if (item.payYuan > 0f) {
            binding.realPayView.applyValues(
                binding.linkInputView.getLiterValue(),
                item.payYuan,
                binding.linkInputView.getSumPriceValue()
            )
            list.add("实付金额")
        } else {
            binding.realPayView.applyValues(
                binding.linkInputView.getLiterValue(),
                binding.linkInputView.getSumPriceValue(),
                binding.linkInputView.getSumPriceValue()
            )
        }
        // Linkage is switched back on, and the display is refreshed once after both values are in
        // place.
        binding.realPayView.linkageEnabled = true
        binding.realPayView.refreshDisplay()
        // A null gassup means not recognized, so neither radio button is clicked; performClick
        // runs the buttons' normal click handling.
        if (item.gassup != null) {
            if (item.gassup == true) binding.fullOnRB.performClick() else binding.fullOffRB.performClick()
            list.add("是否加满")
            binding.fullOnRB.setBackgroundResource(2131165502)
            binding.fullOffRB.setBackgroundResource(2131165502)
        }
        // Matched by code against FuelType.ALL; an unknown code leaves the current type unchanged.
        val fuelType = FuelType.ALL.find { it.code == item.type }
        if (fuelType != null) {
            oilTypeLive.postValue(fuelType)
            oilTypeChosen = true
            binding.oilTypeTxv.setTextColor(color)
            list.add("燃油标号")
        }
        // This line is placed before whichever tip is shown below.
        val photoTip = if (photoAdded) "已自动添加为备忘照片\n" else "备忘照片太多，无法再自动添加到备忘列表\n"
        if (list.isEmpty()) {
            MXDialog.tipSync(activity, photoTip + "没有识别到任何输入项")
            return
        }
        val message = "已经成功识别并自动填入:" + list.joinToString(",")
        MXDialog.tipSync(activity, photoTip + message)
        notifyMessage = message
        notifyLive.postValue("")
        binding.notifyTxv.setTextColor(color)
        // Suspends the caller for five seconds before clearing the notice and restoring the normal
        // colour.
        delay(5000L)
        notifyMessage = null
        notifyLive.postValue("")
        binding.notifyTxv.setTextColor(activity.resources.getColor(2131034155))
    }

    /**
     * 获取草稿记录。
     */
    fun getDraftRecord(): BRFuelRecord? = recordHolder.value

    /**
     * 获取当前选中汽车。
     */
    fun getCar(): BRCar = carHolder.value

    /**
     * 将记录数据填充到表单 UI 中。
     * @param record 待填充的加油记录。
     */
    fun fillForm(record: BRFuelRecord) {
        // The date goes both into dateLive and directly into dateTxv as text.
        dateLive.postValue(record.DATE)
        binding.dateTxv.text = AppUtils.formatDate(record.DATE, "yyyy-MM-dd HH:mm")
        binding.linkInputView.setSumPriceWithColor(null, record.YUAN)
        binding.linkInputView.setPriceWithColor(null, record.PRICE)
        binding.realPayView.applyValues(record.liter, record.payYuan, record.YUAN)
        // Each flag is applied by clicking one of its pair, so the same handlers run as for a user
        // tap.
        if (record.LIGHT_ON) binding.lightOnRB.performClick() else binding.lightOffRB.performClick()
        if (record.GASS_UP) binding.fullOnRB.performClick() else binding.fullOffRB.performClick()
        if (record.FORGET_LAST_TIME) binding.forgetOnRB.performClick() else binding.forgetOffRB.performClick()
        binding.remarkTxv.text = record.REMARK
        // An odometer of zero or below leaves the field as it is.
        if (record.ODOMETER > 0) binding.lichengTxv.text = "${record.ODOMETER}"
        // TYPE -1 means no fuel type; a code that is not in FuelType.ALL posts null.
        if (record.TYPE != -1) {
            oilTypeLive.postValue(FuelType.ALL.find { it.code == record.TYPE })
        }
        if (record.STATION_ID != null) {
            stationLive.postValue(AppHolder.stationDao().findById(record.STATION_ID))
        }
        // Remark image entries without a name are dropped.
        binding.photoGridView.setDefaultList(record.remarkImages?.mapNotNull { it.name })
    }

    /**
     * 恢复草稿数据到表单。
     */
    suspend fun restoreDraft() {
        // An edited record takes priority over any draft or order, and the save button is
        // relabelled "修改".
        if (editingRecord != null) {
            binding.saveBtn.text = "修改"
            fillForm(editingRecord)
            return
        }
        if (getDraftRecord() == null) {
            if (csptOrder != null) {
                oilTypeLive.postValue(csptOrder.fuelType)
                binding.linkInputView.setLiterWithColor(null, csptOrder.liter)
                binding.linkInputView.setSumPriceWithColor(null, csptOrder.sumYuan)
                // Unit price is derived from the order; e.g. sumYuan 300 and liter 40 give 7.5.
                binding.linkInputView.setPriceWithColor(null, csptOrder.sumYuan / csptOrder.liter)
                binding.realPayView.applyValues(csptOrder.liter, csptOrder.realYuan, csptOrder.sumYuan)
                stationLive.postValue(csptOrder.station)
                return
            }
            val alastRecord = this.lastRecord
            if (alastRecord != null) {
                // 上次金额为整百时，沿用上次的加油量和金额
                if (alastRecord.YUAN % 100f == 0f) {
                    binding.realPayView.applyValues(alastRecord.liter, alastRecord.SF_YUAN, alastRecord.YUAN)
                    binding.linkInputView.setLiterWithColor(null, alastRecord.liter)
                    binding.linkInputView.setSumPriceWithColor(null, alastRecord.YUAN)
                } else {
                    // e.g. a last YUAN of 250 gives 250 % 100 = 50, so the sum is reset to 0 and
                    // the liter is not copied, while the price is still copied.
                    binding.linkInputView.setSumPriceWithColor(null, 0f)
                }
                binding.linkInputView.setPriceWithColor(null, alastRecord.PRICE)
                if (alastRecord.LIGHT_ON) binding.lightOnRB.performClick() else binding.lightOffRB.performClick()
                if (alastRecord.GASS_UP) binding.fullOnRB.performClick() else binding.fullOffRB.performClick()
                // The last odometer is shown only as a hint, so the field itself stays empty.
                binding.lichengTxv.hint = "${alastRecord.ODOMETER}"
                if (alastRecord.TYPE != -1) {
                    oilTypeLive.postValue(FuelType.ALL.find { it.code == alastRecord.TYPE })
                }
                return
            }
            // With no draft, order or history, the defaults are a sum and real pay of 200 and a
            // liter of 0.
            binding.oilTypeTxv.text = ""
            binding.linkInputView.setSumPriceWithColor(null, 200f)
            binding.realPayView.applyValues(0f, 200f, 200f)
            return
        }
        // A draft and an order both exist, so the user decides whether the order values replace
        // the draft's.
        if (csptOrder != null) {
            val ok = MXDialog.confirmSync(
                activity,
                "发现有上次未完成的输入草稿，是否用优惠加油记录的金额、单价、加油量替换草稿的对应项？",
                actionBtnText = "是",
                cancelBtnText = "否"
            )
            if (ok) {
                // These writes change the cached draft, so fillForm below shows them; the draft's
                // liter is not set here.
                getDraftRecord()?.PRICE = csptOrder.sumYuan / csptOrder.liter
                getDraftRecord()?.YUAN = csptOrder.sumYuan
                getDraftRecord()?.SF_YUAN = csptOrder.realYuan
                getDraftRecord()?.TYPE = csptOrder.fuelType.code
            }
        }
        // Whichever path reached this line, the draft's date is reset to now.
        getDraftRecord()?.DATE = System.currentTimeMillis()
        // The !! holds, because a null draft returned in the branch above.
        fillForm(getDraftRecord()!!)
        activity.showToast("已从草稿恢复上次暂存的内容")
    }

    /**
     * 刷新当前油价以实时调整油价显示。
     */
    suspend fun refreshPrice() {
        if (editingRecord != null) {
            // 编辑模式下不需要刷新价格
            return
        }
        if (csptOrder != null) {
            // 从优惠加油订单进入时也不需要刷新价格
            return
        }
        // When a price is found, real pay is reset to equal the sum, which replaces any SF_YUAN
        // copied from the last record.
        computeAdjustedPrice()?.let { adjustedPrice ->
            binding.linkInputView.setPriceWithColor(null, adjustedPrice)
            binding.realPayView.applyValues(
                binding.linkInputView.getLiterValue(),
                binding.linkInputView.getSumPriceValue(),
                binding.linkInputView.getSumPriceValue()
            )
        }
    }

    /**
     * 计算调整后的油价（官方价减去上次记录的价差）。
     */
    suspend fun computeAdjustedPrice() : Float? {
        // The fetch runs on the IO dispatcher; a null result gives null.
        val fuelPrice = withContext(Dispatchers.IO) { activity.getFuelPrice() }
        if (fuelPrice != null) {
            this.fuelPrice = fuelPrice
            var fuelType = oilTypeLive.value ?: FuelType.DEFAULT
            // Only 92 and 95 fuel types are adjusted; every other type returns null.
            if (fuelType.is92() || fuelType.is95()) {
                val fe = if (fuelType.is92()) "92" else "95"
                val official_price = fuelPrice.official_prices?.get(fe)
                if (official_price != null) {
                    val lastDiff = if (fuelType.is92()) {
                        // The last difference is stored as a string; a missing or unparsable value
                        // becomes -1, meaning no difference.
                        AccountSession.getString("key_cspt92_price_last_diff", null)?.toFloatOrNull() ?: -1f
                    } else {
                        AccountSession.getString("key_cspt95_price_last_diff", null)?.toFloatOrNull() ?: -1f
                    }
                    // e.g. an official price of 7.8 with a stored difference of 0.5 gives 7.3,
                    // with no difference it gives 7.8, and an official price of 0 or less gives
                    // null.
                    return if (lastDiff <= 0 && official_price > 0) {
                        official_price.toFloat()
                    } else if (official_price > 0 && lastDiff > 0) {
                        official_price - lastDiff
                    } else {
                        null
                    }
                }
            }
        }
        return null
    }

    /**
     * 生命周期监听，处理 Activity 的创建事件以加载初始数据。
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE is handled; every other event is ignored.
        if (event == Lifecycle.Event.ON_CREATE) activity.scope.launch {
            if (editingRecord == null && csptOrder == null) {
                carInfo = withContext(Dispatchers.IO) { activity.getCarInfo() }
            }
            restoreDraft()
            // Marked only after the form has been prefilled, which may include waiting on the
            // draft/order confirm dialog.
            loaded = true
            if (editingRecord == null && csptOrder == null) {
                // The price refresh and car-options notice run only in plain new-record mode, and
                // the notice appears every time the screen is created in that mode.
                refreshPrice()
                val car: BRCar = carHolder.value
                val odoText = if (car.HAS_ODO) "有" else "没有"
                val ecuText = if (car.HAS_ECU) "有" else "没有"
                val message = "当前车辆车页的“有车速表”选项:$odoText,“有ECU数据”选项:$ecuText\n如与真实车辆配置不符，点车页顶部车名区域可编辑。"
                showCenterMxDialogOnlyConfirm(activity, message, ok_text = "明白了")
            }
        }
    }
}
