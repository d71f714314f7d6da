/*
 * Fills the add/edit fuel-record form and keeps its values. When the owner reaches ON_CREATE, it
 * fills the bound views once from one source: the edited record (merged with lastRecord when both
 * exist), a saved draft, a discount order, the car's previous record, or defaults. For new records
 * without an order, it may then replace the unit price with the official price. Only after that
 * does it link the amount inputs to the paid-amount view. Station, fuel type, time and hint
 * refreshes are exposed as LiveData. fillAiResult writes recognition results into the same views
 * and LiveData.
 */
package unnamed

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityAddEditFuelRecordBinding
import com.calvomex.lorlalia.model.AiRecResultItem
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRCsptOrderInfo
import com.calvomex.lorlalia.model.BRFuelPrice
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.MXDialog
import com.mx.vellevio.resource.MXSkinResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FuelRecordFormController(
    private val activity: BaseActivity,
    private val binding: ActivityAddEditFuelRecordBinding,
    private val editRecord: BRFuelRecord?,
    private val cspRecord: BRCsptOrderInfo?,
    private val lastRecord: BRFuelRecord?
) : LifecycleEventObserver {

    //编辑记录与 lastRecord 相加后的记录
    private val mergedRecord: BRFuelRecord? by lazy {
        // This is non-null only in edit mode with a lastRecord. restoreDraft treats null as "show
        // editRecord unchanged".
        if (editRecord != null && lastRecord != null) mergeRecords(editRecord, lastRecord) else null
    }

    /**
     * It is read once on first access, so later car switches are not seen here. draftRecord can
     * only be non-null when this is, which the car!! in restoreDraft relies on.
     */
    val car: BRCar? by lazy { CarManager.getCurrentCar() }

    //记录草稿
    val draftRecord: BRFuelRecord? by lazy {
        car?.let { CurrentCarRepository.getLastFuelRecord(it) }
    }

    //当前车辆的上一次加油记录
    val previousRecord: BRFuelRecord? =
        CarRepository.getFuelRecordDao().getLastRecord(CarManager.getCurrentCar().CAR_UUID)

    //加油站
    val fuelStationLiveData = MutableLiveData<BRFuelStation?>()
    //类型
    val oilTypeLiveData = MutableLiveData<FuelType?>()
    //加油时间
    val fuelTimeLiveData = MutableLiveData<Long?>(System.currentTimeMillis())
    //提示文字刷新
    val draftTextLiveData = MutableLiveData<String?>()
    val fillSeqLiveData = MutableLiveData<Int?>(0)

    //识别到加油时间后回调
    var onDateRecognized: ((Long?) -> Unit)? = null

    var carInfo: BRCarInfo? = null
    /**
     * This holds the last price fetched by loadOfficialPrice. It is stored even when no usable
     * official price is derived from it.
     */
    var fuelPrice: BRFuelPrice? = null
    var edited = false
    //燃油标号是否由识别结果填入
    var oilTypeFromAi = false
    var priceEdited = false
    var saving = false
    //是否显示了里程警告条（从里程提醒进入时）
    var showWarning = false

    /**
     * 提示信息
     */
    var draftMessage: String? = null

    /**
     * 把识别结果填入输入项
     */
    suspend fun fillAiResult(activity: BaseActivity, item: AiRecResultItem, photoAdded: Boolean) {
        // The labels are collected in the order of the checks below. If the list stays empty, the
        // user gets a "nothing recognised" tip and no timed hint.
        val filled = ArrayList<String>()
        if (item.odometer > 0) {
            binding.lichengTxv.setText(item.odometer.toString())
            filled.add("总里程")
        }
        val color = MXSkinResource.getColor(activity, R.color.color_status_bar_cspt)
        var time: Long? = null
        // The label counts once both strings are present, but time and the date view change only
        // when parsing gives a positive value. Otherwise onDateRecognized later receives null.
        if (!item.rDate.isNullOrEmpty() && !item.rTime.isNullOrEmpty()) {
            filled.add("加油时间")
            val parsed = DateUtils.parseTime("${item.rDate} ${item.rTime}", "yyyy-MM-dd HH:mm:ss")
            if (parsed > 0L) {
                time = parsed
                fuelTimeLiveData.postValue(parsed)
                binding.dateTxv.setTextColor(color)
            }
        }
        if (item.liter > 0f) {
            binding.linkInputView.setLiterWithColor(color, item.liter)
            filled.add("加油量")
        }
        if (item.price > 0f) {
            binding.linkInputView.setPriceWithColor(color, item.price)
            binding.realPayView.setPriceColor(color)
            filled.add("单价")
        }
        if (item.yuan > 0f) {
            binding.linkInputView.setSumPriceWithColor(color, item.yuan)
            binding.realPayView.setSumPayColor(color)
            filled.add("加油金额")
        }
        //填值期间关闭联动，填完后再刷新
        binding.realPayView.enabled = false
        // With a recognised payYuan, that becomes the paid amount. Otherwise the paid amount
        // equals the sum: a sum of 300 gives setValues(liter, 300, 300).
        if (item.payYuan > 0f) {
            binding.realPayView.setValues(
                binding.linkInputView.literValue,
                item.payYuan,
                binding.linkInputView.sumPriceValue
            )
            filled.add("实付金额")
        } else {
            binding.realPayView.setValues(
                binding.linkInputView.literValue,
                binding.linkInputView.sumPriceValue,
                binding.linkInputView.sumPriceValue
            )
        }
        // It is enabled again before recalculate so that the recalculation is not suppressed.
        binding.realPayView.enabled = true
        binding.realPayView.recalculate()
        if (item.gassup != null) {
            // A null gassup leaves both buttons untouched. Either recognised value highlights both
            // buttons.
            if (item.gassup == true) {
                binding.fullOnRB.performClick()
            } else {
                binding.fullOffRB.performClick()
            }
            filled.add("是否加满")
            binding.fullOnRB.setBackgroundResource(R.drawable.full_on_selected_bg)
            binding.fullOffRB.setBackgroundResource(R.drawable.full_on_selected_bg)
        }
        // A type value with no match in FuelType.ALL leaves the posted fuel type and oilTypeFromAi
        // as they were.
        val type = FuelType.ALL.firstOrNull { it.value == item.type }
        if (type != null) {
            oilTypeLiveData.postValue(type)
            oilTypeFromAi = true
            binding.oilTypeTxv.setTextColor(color)
            filled.add("燃油标号")
        }
        // This is called even when no time was recognised, with null.
        onDateRecognized?.invoke(time)
        val prefix = if (photoAdded) {
            "已自动添加为备忘照片\n"
        } else {
            "备忘照片太多，无法再自动添加到备忘列表\n"
        }
        if (filled.isEmpty()) {
            MXDialog.tipSync(activity, prefix + "没有识别到任何输入项")
            return
        }
        val message = "已经成功识别并自动填入:" + filled.joinToString(",")
        MXDialog.tipSync(activity, prefix + message)
        //提示 5 秒后消失
        draftMessage = message
        // The empty string only signals a refresh. The text to show is in draftMessage, which is
        // cleared after the five-second delay.
        draftTextLiveData.postValue("")
        delay(5000L)
        draftMessage = null
        draftTextLiveData.postValue("")
    }

    /**
     * 展示草稿记录
     */
    private fun showDraft(b: BRFuelRecord) {
        // The date is both posted and written to dateTxv directly. ODOMETER is copied only when
        // positive, TYPE only when not -1, and the station only when STATION_ID is set.
        fuelTimeLiveData.postValue(b.DATE)
        binding.dateTxv.text = DateUtils.format(b.DATE, "yyyy-MM-dd HH:mm")
        binding.linkInputView.setSumPriceWithColor(null, b.YUAN)
        binding.linkInputView.setPriceWithColor(null, b.PRICE)
        binding.realPayView.setValues(b.liter, b.payYuan, b.YUAN)
        if (b.LIGHT_ON) {
            binding.lightOnRB.performClick()
        } else {
            binding.lightOffRB.performClick()
        }
        if (b.GASS_UP) {
            binding.fullOnRB.performClick()
        } else {
            binding.fullOffRB.performClick()
        }
        if (b.FORGET_LAST_TIME) {
            binding.forgetOnRB.performClick()
        } else {
            binding.forgetOffRB.performClick()
        }
        binding.remarkTxv.setText(b.REMARK)
        if (b.ODOMETER > 0) {
            binding.lichengTxv.setText(b.ODOMETER.toString())
        }
        if (b.TYPE != -1) {
            val type = FuelType.ALL.firstOrNull { it.value == b.TYPE }
            // A TYPE with no match posts null, which clears the fuel type.
            oilTypeLiveData.postValue(type)
        }
        //加油站
        b.STATION_ID?.let {
            // The station is looked up through the DAO on the caller's thread before being posted.
            val station = CarRepository.getStationDao().getStation(it)
            fuelStationLiveData.postValue(station)
        }
        //照片
        binding.photoGridView.setDefaultList(b.remarkImages?.mapNotNullTo(ArrayList<String>()) { it.name })
    }

    /**
     * Precedence runs edit record, then no-draft branches (order, previous record, defaults), then
     * saved draft. Each branch returns, so only one source fills the form.
     */
    suspend fun restoreDraft() {
        //恢复草稿
        //无草稿，拿优惠加油的价格
        //拿上一次加油记录
        //都无则为空
        if (editRecord != null) {
            //修改模式
            binding.saveBtn.text = "修改"
            val draft = mergedRecord
            if (draft == null) {
                showDraft(editRecord)
                return
            }
            showDraft(draft)
            //标色显示相加后的数值
            val lightColor = MXSkinResource.getColor(activity, R.color.color_status_bar_cspt)
            // The summed litres, price and amounts are recoloured to mark them as merged values.
            binding.linkInputView.setLiterWithColor(lightColor, draft.liter)
            binding.linkInputView.setPriceWithColor(lightColor, draft.PRICE)
            binding.linkInputView.setSumPriceWithColor(lightColor, draft.YUAN)
            binding.realPayView.setPriceColor(lightColor)
            binding.realPayView.setSumPayColor(lightColor)
            if (lastRecord != null) {
                // The message is stored but not posted to draftTextLiveData here.
                this.draftMessage = "已把 ${DateUtils.format(lastRecord.DATE, "MM-dd HH:mm")} 那笔的加油量和金额加进来（标蓝的是相加后的数），确认没问题就保存。"
            }
            return
        }
        if (draftRecord == null) {
            //草稿为空
            if (cspRecord != null) {
                oilTypeLiveData.postValue(cspRecord.fuelType)
                binding.linkInputView.setLiterWithColor(null, cspRecord.liter)
                binding.linkInputView.setSumPriceWithColor(null, cspRecord.sumYuan)
                // The unit price is derived as total over litres. For example, 300 over 40 L gives
                // 7.5.
                binding.linkInputView.setPriceWithColor(null, cspRecord.sumYuan / cspRecord.liter)
                binding.realPayView.setValues(cspRecord.liter, cspRecord.realYuan, cspRecord.sumYuan)
                fuelStationLiveData.postValue(cspRecord.station)
                return
            }
            val preDraft = previousRecord
            // With no history, the sum and paid amount default to 200 and litres to 0. The fuel
            // type text is cleared.
            if (preDraft == null) {
                binding.oilTypeTxv.text = ""
                binding.linkInputView.setSumPriceWithColor(null, 200f)
                binding.realPayView.setValues(0f, 200f, 200f)
                return
            }
            // Totals are reused only when they are whole hundreds. For example, 300 % 100 = 0
            // refills litres, sum and paid amount, while 288.5 leaves the sum at 0.
            if (preDraft.YUAN % 100f == 0f) {
                binding.realPayView.setValues(preDraft.liter, preDraft.SF_YUAN, preDraft.YUAN)
                binding.linkInputView.setLiterWithColor(null, preDraft.liter)
                binding.linkInputView.setSumPriceWithColor(null, preDraft.YUAN)
            } else {
                //非整百的，默认不填
                binding.linkInputView.setSumPriceWithColor(null, 0f)
            }
            //不管什么情况，都填价格
            binding.linkInputView.setPriceWithColor(null, preDraft.PRICE)
            if (preDraft.LIGHT_ON) binding.lightOnRB.performClick() else binding.lightOffRB.performClick()
            if (preDraft.GASS_UP) binding.fullOnRB.performClick() else binding.fullOffRB.performClick()
            if (preDraft.TYPE != -1) {
                val type = FuelType.ALL.firstOrNull { it.value == preDraft.TYPE }
                oilTypeLiveData.postValue(type)
            }
            return
        }
        // A draft and an order both exist, so the user decides. Answering yes overwrites price,
        // sum, paid amount and type on the lazily held draft object that is shown next.
        if (cspRecord != null) {
            val replace = MXDialog.confirmSync(
                activity,
                "发现有上次未完成的输入草稿，是否用优惠加油记录的金额、单价、加油量替换草稿的对应项？",
                null,
                "是",
                "否"
            )
            if (replace) {
                draftRecord?.PRICE = cspRecord.sumYuan / cspRecord.liter
                draftRecord?.YUAN = cspRecord.sumYuan
                draftRecord?.SF_YUAN = cspRecord.realYuan
                draftRecord?.TYPE = cspRecord.fuelType.value
            }
        }
        // The draft's old time is discarded, and the form shows the current time.
        draftRecord?.DATE = System.currentTimeMillis()
        showDraft(draftRecord!!)
        val currentCar = car!!
        // Clearing saves a null draft for the car and recreates the activity, so the form is
        // rebuilt from scratch.
        val onCleared = { activity.recreate() }
        // The same banner as the electric form's: icon, title, action text "清空" and the action.
        MessageDispatcher.showBannerOnMainThread(
            activity,
            BannerConfig(R.drawable.icon_draft_restore, "已恢复上次草稿", actionText = "清空", onAction = {
                //清除草稿
                CurrentCarRepository.saveCarDraft(currentCar, null)
                onCleared()
            })
        )
    }

    /**
     * 新增记录时，用官方油价（减去上次优惠差价）填入单价
     */
    suspend fun fillOfficialPrice() {
        // This applies only to new records without a discount order. Edit and order data keep
        // their own price.
        if (editRecord != null || cspRecord != null) return
        // After the price is set, the paid amount is reset to equal the sum.
        val price = loadOfficialPrice() ?: return
        binding.linkInputView.setPriceWithColor(null, price)
        binding.realPayView.setValues(
            binding.linkInputView.literValue,
            binding.linkInputView.sumPriceValue,
            binding.linkInputView.sumPriceValue
        )
    }

    suspend fun loadOfficialPrice(): Float? {
        // The fetch runs on the IO dispatcher. A null result ends the lookup without touching
        // fuelPrice.
        val price = withContext(Dispatchers.IO) { FuelPriceManager.getCurrentPrice() } ?: return null
        fuelPrice = price
        // With no chosen type, FuelType.DEFAULT decides. Only 92 and 95 types give a price.
        val type = oilTypeLiveData.value ?: FuelType.DEFAULT
        if (type.is92() || type.is95()) {
            val key = if (type.is92()) "92" else "95"
            val official = price.official_prices?.get(key) ?: return null
            // -1 means no stored difference. Unparsable stored text also leaves it at -1.
            var diff = -1f
            if (type.is92()) {
                KeyValueUtils.readKeyValue("key_cspt92_price_last_diff", null)?.toFloatOrNull()?.let { diff = it }
            } else {
                KeyValueUtils.readKeyValue("key_cspt95_price_last_diff", null)?.toFloatOrNull()?.let { diff = it }
            }
            // For example, official 7.8 with no difference gives 7.8, and with a stored 0.3 it
            // gives 7.5. An official price of zero or less yields null.
            if (diff <= 0f && official > 0f) {
                return official
            }
            if (official > 0f && diff > 0f) {
                return official - diff
            }
        }
        return null
    }

    /**
     * The edited record with the litres and amounts of [last] added, for merging two fill-ups into
     * one: the unit price follows from the summed amount and litres; everything else is the
     * edited record's.
     */
    private fun mergeRecords(edit: BRFuelRecord, last: BRFuelRecord): BRFuelRecord {
        // The JSON round-trip makes a separate copy, so the changes below leave edit itself
        // unchanged.
        val merged = jacksonObjectMapper().let { it.readValue(it.writeValueAsString(edit), BRFuelRecord::class.java) }
        val liters = edit.liter + last.liter
        merged.YUAN = edit.YUAN + last.YUAN
        merged.SF_YUAN = edit.payYuan + last.payYuan
        // For example, 240 + 160 = 400 over 30 + 20 = 50 L gives a price of 8. With zero total
        // litres, the edited record's PRICE is kept.
        if (liters > 0f) merged.PRICE = merged.YUAN / liters
        return merged
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_CREATE == event) {
            // The steps run in order inside one coroutine, so the official price is applied after
            // the draft and can override the draft's price.
            activity.scope.launch {
                restoreDraft()
                fillOfficialPrice()
                // The paid amount follows the total; the inputs link only once they are filled.
                binding.realPayView.enabled = true
                // The callback is attached only after the fills above, so those fills do not
                // trigger onSumPriceChanged.
                binding.linkInputView.setOnChangeCall { _, liter, sum -> binding.realPayView.onSumPriceChanged(liter, sum) }
                binding.linkInputView.enabled = true
            }
        }
    }

}
