/*
 * Drives a fuel-record add/edit form through its view binding as a lifecycle observer. On
 * ON_CREATE it attaches the amount/paid-amount discount callbacks, fills the form from either the
 * record being edited or the saved draft, then installs the liter/price/amount recalculation
 * watchers and the focus-jump watchers. The call order in onCreate matters: filling happens after
 * the discount callbacks are attached but before the recalculation watchers exist, so filled
 * values never trigger a recalculation. Station, fuel type, date and message are exposed as
 * LiveData for the view. validate reads the current fields and returns the first warning text, or
 * null.
 */
package com.calvomex.lorlalia.app.fuel.fuel_add_edit

import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import car.CarCreator
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import database.DataManager
import databinding.FuelAddEditBinding
import draft.FuelDraft
import fueltype.FuelType
import utils.format
import utils.formatFullIsoDateTime
import utils.hideBelow
import utils.logD
import utils.showBelow
import watcher.SimpleTextWatcher
import java.util.ArrayList
import kotlin.math.max

/**
 * editRecord selects the mode: null means adding a new record prefilled from the draft, and
 * non-null means editing that record. Every method reads and writes the binding's views directly.
 */
class FuelAddEditVM(private val binding: FuelAddEditBinding, val editRecord: BRFuelRecord?) :
    LifecycleObserver {
    /**
     * Only read by validate, and only in add mode, so the current car is not looked up otherwise.
     */
    val car: BRCar by lazy {
        CarCreator.currentCar()
    }

    /**
     * 添加记录时候 预填写草稿
     */
    private val draftRecord = FuelDraft.loadDraft()

    /**
     * Posted only in edit mode, when the record has a STATION_ID.
     */
    val stationLive = MutableLiveData<BRFuelStation>() //当前站点
    /**
     * Nullable because firstOrNull posts null when no FuelType matches the stored code.
     */
    val fuelTypeLive = MutableLiveData<FuelType?>() //油种

    /**
     * Starts at the current time and is replaced by the record's DATE in edit mode.
     */
    val dateLive = MutableLiveData(System.currentTimeMillis()) //加油时间

    /**
     * Set to "" to clear the message; validate returns its texts instead of posting them here.
     */
    val messageLive = MutableLiveData<String>() //错误提示

    /**
     * The no-argument Handler binds to the constructing thread's looper; it is used only to delay
     * focus jumps by 200 ms.
     */
    private val handler = Handler()

    private fun fillForm() {
        if (editRecord == null) {
            //添加加油记录
            if (draftRecord != null) {
                binding.priceEdit.setCustomText(draftRecord.PRICE.toString())
                // For example, a draft YUAN of 300 keeps the amount 300 and the draft liters,
                // while 256.5 resets the amount to "0". A YUAN of 0 also passes this test.
                if (draftRecord.YUAN % 100 == 0f) {
                    //金额为整百时沿用草稿的金额和升数
                    binding.yuanEdit.setCustomText(draftRecord.YUAN.toString())
                    // The paid amount is reset to "0" in both draft branches; it is never copied
                    // from the draft.
                    binding.payYuanEdit.setCustomText("0")
                    binding.literEdit.setCustomText(draftRecord.Liter.toString())
                } else {
                    binding.yuanEdit.setCustomText("0")
                    binding.payYuanEdit.setCustomText("0")
                }
                // performClick is used rather than setting a checked state, so the buttons' own
                // click handling runs as well.
                if (draftRecord.LIGHT_ON) binding.lightOnBtn.performClick()
                else binding.lightOffBtn.performClick()
                if (draftRecord.GASS_UP) binding.gassUpBtn.performClick()
                else binding.notGassUpBtn.performClick()
                // The draft odometer becomes only a hint, not text. setupOdometerWatchers compares
                // typed input against this same draft value.
                binding.odometerEdit.setHint("${draftRecord.ODOMETER}")
                // -1 is skipped, so fuelTypeLive keeps no value.
                if (draftRecord.TYPE != -1) {
                    fuelTypeLive.postValue(
                        FuelType.all().firstOrNull { f ->
                            f.code() == draftRecord.TYPE
                        }
                    )
                }
            } else {
                //没有草稿时使用默认金额
                binding.draftTxv.text = ""
                // Both amounts start equal, so the displayed discount is 0.00.
                binding.yuanEdit.setCustomText("200")
                binding.payYuanEdit.setCustomText("200")
            }
        } else {
            //继续修改记录
            binding.titleTxv.text = "修改"
            // postValue is asynchronous, so the date text is also written directly on the next
            // line.
            dateLive.postValue(editRecord.DATE)
            binding.dateTxv.text = editRecord.DATE.formatFullIsoDateTime("yyyy-MM-dd HH:mm")
            binding.priceEdit.setCustomText(editRecord.PRICE.toString())
            binding.yuanEdit.setCustomText(editRecord.YUAN.toString())
            binding.payYuanEdit.setCustomText(editRecord.payYuan.toString())
            if (editRecord.LIGHT_ON) binding.lightOnBtn.performClick()
            else binding.lightOffBtn.performClick()
            if (editRecord.GASS_UP) binding.gassUpBtn.performClick()
            else binding.notGassUpBtn.performClick()
            if (editRecord.FORGET_LAST_TIME) binding.forgetLastBtn.performClick()
            else binding.notForgetLastBtn.performClick()
            binding.remarkEdit.setText(editRecord.REMARK)
            binding.odometerEdit.setText(editRecord.ODOMETER.toString())
            if (editRecord.TYPE != -1) {
                fuelTypeLive.postValue(
                    FuelType.all().firstOrNull { f -> f.code() == editRecord.TYPE }
                )
            }
            if (editRecord.STATION_ID != null) {
                // The station lookup runs on the calling thread.
                stationLive.postValue(DataManager.stationDao().findById(editRecord.STATION_ID!!))
            }
            //显示备注图片
            binding.photoGridView.defaultList = editRecord.remarkImages?.mapNotNull { it.name }

            // literEdit already holds the liters back-computed in onCreate. For example, payYuan
            // 190 and 25 liters give a real price of 7.60.
            val inputGas = binding.literEdit.customText.toString().toFloatOrNull() ?: 0f
            binding.realPriceTxv.setText(
                if (inputGas > 0) {
                    (editRecord.payYuan / inputGas).format(2)
                } else "0"
            )
        }
    }


    //region 显示优惠金额计算  与 手动输入优惠

    /**
     * 切换 自动计算优惠的标志 是否真
     */
    private var discountAuto = false

    /**
     * 更新优惠显示。
     */
    private fun updateDiscount() {
        // Unparsable or empty fields count as 0.
        val yuan = binding.yuanEdit.customText?.toString()?.toFloatOrNull() ?: 0f
        val pay = binding.payYuanEdit.customText?.toString()?.toFloatOrNull() ?: 0f
        // Clamped at zero. For example, amount 200 and paid 185 give 15.00, while paid 210 gives
        // 0.00; validate separately reports a paid amount above the displayed amount.
        val discount = max(0f, yuan - pay)
        binding.discountTxv.setText(discount.format(2))

        messageLive.postValue("")
    }

    /**
     * 切换优惠自动/手动模式。
     */
    private fun toggleDiscountAuto(view: View) {
        // Only flips the flag. While it is true, validate returns a message instead of null.
        discountAuto = !discountAuto
        messageLive.postValue("")
    }
    //endregion


    private fun setupFieldWatchers() {
        // The tags 1, 4 and 9 are chosen so that every pair of distinct fields has a unique sum:
        // 5, 10 and 13. recalculateFields switches on these sums.
        binding.literEdit.tag = 1   //升
        binding.priceEdit.tag = 4 //单价
        binding.yuanEdit.tag = 9 //原金额

        //记录各字段的输入顺序
        val watcherList = ArrayList<EditText>()
        // The list starts with literEdit and only grows, so literEdit is always its first entry.
        // The seed decides what happens when liters change. After [liter, price, yuan, liter] the
        // last non-liter entry is yuan, the sum is 10 and price is recomputed. After [liter, yuan,
        // price, liter] the sum is 5 and the amount is recomputed.
        if (editRecord != null && editRecord.YUAN > 0 && editRecord.YUAN % 100 == 0f) {
            watcherList.add(binding.literEdit)
            watcherList.add(binding.priceEdit)
            watcherList.add(binding.yuanEdit)
        } else {
            watcherList.add(binding.literEdit)
            watcherList.add(binding.yuanEdit)
            watcherList.add(binding.priceEdit)
        }
        // The three watchers are declared as null vars first, so each lambda can reference all
        // three, itself included, for detaching and reattaching. All three are assigned before any
        // is registered, so the !! calls hold.
        var literWatcher: ((CharSequence?, CharSequence?) -> Unit)? = null
        var priceWatcher: ((CharSequence?, CharSequence?) -> Unit)? = null
        var yuanWatcher: ((CharSequence?, CharSequence?) -> Unit)? = null
        // Each edit appends its field, so the last entry with a tag different from the first is
        // the field most recently edited, other than liters.
        literWatcher = { _: CharSequence?, _: CharSequence? ->
            watcherList.add(binding.literEdit)
            recalculateFields(watcherList, literWatcher!!, priceWatcher!!, yuanWatcher!!)
        }
        priceWatcher = { _: CharSequence?, _: CharSequence? ->
            watcherList.add(binding.priceEdit)
            recalculateFields(watcherList, literWatcher!!, priceWatcher!!, yuanWatcher!!)
        }
        yuanWatcher = { _: CharSequence?, _: CharSequence? ->
            watcherList.add(binding.yuanEdit)
            recalculateFields(watcherList, literWatcher!!, priceWatcher!!, yuanWatcher!!)
        }
        binding.literEdit.addTextChangeCallback(literWatcher)
        binding.priceEdit.addTextChangeCallback(priceWatcher)
        binding.yuanEdit.addTextChangeCallback(yuanWatcher)
        //实付金额变动时，更新实际单价
        binding.payYuanEdit.addTextChangeCallback { _, _ ->
            val inputGas = binding.literEdit.customText.toString().toFloatOrNull() ?: 0f
            val pay = binding.payYuanEdit.customText.toString().toFloatOrNull() ?: 0f
            binding.realPriceTxv.text = if (inputGas > 0) {
                (pay / inputGas).format(2)
            } else "0"
        }
    }

    /**
     * 各字段的change触发这个方法。
     * 输入升xx，输入价yy，升*价会自动算出油费zz；
     * 输入升，输入钱yy，则算出单价xx；
     * 输入价xx,输入钱yy,则算出升。
     * 取最开始输入的字段和最后输入的另一个字段，按两者标记之和决定计算哪个字段。
     * 升的标记是1，价是4，钱是9。
     * 相加是5就要算钱，相加是10就要算价，相加是13就要算升。
     * 计算期间先移除监听，避免互相触发无限更改。
     */
    private fun recalculateFields(
        watcherList: ArrayList<EditText>,
        literWatcher: (CharSequence?, CharSequence?) -> Unit,
        priceWatcher: (CharSequence?, CharSequence?) -> Unit,
        yuanWatcher: (CharSequence?, CharSequence?) -> Unit
    ) {
        val firstWatcher = watcherList.firstOrNull()
        // Returns without changing anything when a tag is missing.
        val first: Int = firstWatcher?.tag?.toString()?.toIntOrNull() ?: return
        val secondWatcher = watcherList.findLast { it.tag.toString().toIntOrNull() != first }
        // Returns when only liters have been entered, because no second field exists yet.
        val second: Int = secondWatcher?.tag?.toString()?.toIntOrNull() ?: return
        logD(this, "first = $first   second = $second")
        // Only these three callbacks are detached. The discount callback added to yuanEdit in
        // onCreate stays attached, so an amount recomputed in case 5 can still carry over into
        // payYuanEdit.
        binding.literEdit.removeTextChangeCallback(literWatcher)
        binding.priceEdit.removeTextChangeCallback(priceWatcher)
        binding.yuanEdit.removeTextChangeCallback(yuanWatcher)
        //升
        val inputGas = binding.literEdit.customText.toString().toFloatOrNull() ?: 0f
        //价
        val inputPrice = binding.priceEdit.customText.toString().toFloatOrNull() ?: 0f
        //钱
        val inputPay = binding.yuanEdit.customText.toString().toFloatOrNull() ?: 0f
        when (first + second) {
            // For example, 30 liters at 7.5 gives an amount of 225.0.
            5 -> {
                //升*价=钱
                binding.yuanEdit.setCustomText((inputGas * inputPrice).toString())
            }

            // For example, an amount of 200 over 25 liters gives a price of 8.0. Zero liters
            // writes "0" instead of dividing.
            10 -> {
                //钱/升 = 价
                binding.priceEdit.setCustomText(if (inputGas > 0) (inputPay / inputGas).toString() else "0")
            }

            // For example, an amount of 200 at a price of 8 gives 25.0 liters. A zero price writes
            // "0".
            13 -> {
                //钱/价 = 升
                binding.literEdit.setCustomText(if (inputPrice > 0) (inputPay / inputPrice).toString() else "0")
            }
        }
        //实际升数
        val inputGas1 = binding.literEdit.customText.toString().toFloatOrNull() ?: 0f
        //实际支付金额
        val pay1 = binding.payYuanEdit.customText.toString().toFloatOrNull() ?: 0f
        // Recomputed after the switch, because case 13 may have just changed liters.
        binding.realPriceTxv.text = if (inputGas1 > 0) {
            (pay1 / inputGas1).format(2)
        } else "0"

        // Reattached only after every write, so the values set above do not trigger another
        // recalculation.
        binding.literEdit.addTextChangeCallback(literWatcher)
        binding.priceEdit.addTextChangeCallback(priceWatcher)
        binding.yuanEdit.addTextChangeCallback(yuanWatcher)
    }

    /**
     * 里程表、加油升数和单价  输入完成后自动跳到下个控件
     * 如果输入的总里程大于草稿的里程，则跳到下一个。
     * 如果输入的升数或单价大于0且小数点后有两位及以上，则跳到下一个。
     */
    private fun setupOdometerWatchers() {
        //第一步：输入里程大于草稿里程时跳到下个控件
        val lichengForBackup = draftRecord?.ODOMETER ?: 0
        val lichengTextListener = object : SimpleTextWatcher {

            fun setBackupOdometer(odometer: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Ignores text set programmatically while another field has focus.
                if (!binding.odometerEdit.hasFocus()) return
                // For example, with a draft of 45210, typing 45211 jumps, but the partial entries
                // 4, 45 and so on stay below the draft value and do not.
                if (lichengForBackup < 1000) return//草稿里程低于1000时不自动跳转
                if (editRecord != null) return//如果是编辑进来的，不往下跳。
                val inputLicheng = binding.odometerEdit.text.toString().trim().toIntOrNull() ?: 0
                if (inputLicheng > lichengForBackup) {
                    logD(this, "lichengTxv auto focus next")
                    handler.postDelayed({
                        binding.literEdit.requestFocus()
                        binding.literEdit.selectAll()
                        // Each keystroke above the threshold posts another delayed jump. Removing
                        // the listener inside the posted block stops further ones after the first
                        // one runs.
                        binding.odometerEdit.removeTextChangedListener(this)
                    }, 200L)
                }
            }
        }
        // The auto-jump is installed only when a draft odometer exists.
        if (lichengForBackup > 0) {
            lichengTextListener.setBackupOdometer(lichengForBackup)
            // Navigating back with IME_ACTION_PREVIOUS drops the auto-jump, so returning to the
            // field does not bounce focus forward again. Returning false leaves default editor
            // handling in place.
            binding.odometerEdit.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                    binding.odometerEdit.removeTextChangedListener(lichengTextListener)
                }
                false
            }
            binding.odometerEdit.addTextChangedListener(lichengTextListener)
        }

        //第二步：如果输入的升数大于0且小数点后有两位及以上，则跳到下一个
        val oilSumTextListener = object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!binding.literEdit.hasFocus()) return
                    val inputString = binding.literEdit.customText.toString().trim()
                    // Takes the digits after the first dot: "30.25" gives "25" and jumps, "30.2"
                    // and "30" do not, and ".50" parses to 0.5 and jumps.
                    val countString = inputString.split(".").getOrNull(1) ?: ""
                    val g = inputString.toFloatOrNull() ?: 0f
                    // Written as a negated comparison, so zero, negative and unparsable input all
                    // return.
                    if (!(g > 0)) return
                    if (countString.length >= 2) {
                        logD(this, "lichengTxv auto focus next")
                        handler.postDelayed({
                            binding.priceEdit.requestFocus()
                            binding.priceEdit.selectAll()
                            binding.literEdit.removeTextChangedListener(this)
                        }, 200L)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.literEdit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                binding.literEdit.removeTextChangedListener(oilSumTextListener)
            }
            false
        }
        binding.literEdit.addTextChangedListener(oilSumTextListener)

        // Same rule as the liters watcher, moving focus from price to the amount field.
        val priceTextListener = object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    if (!binding.priceEdit.hasFocus()) return
                    val inputString = binding.priceEdit.customText.toString().trim()
                    val countString = inputString.split(".").getOrNull(1) ?: ""
                    val p = inputString.toFloatOrNull() ?: 0f
                    if (!(p > 0)) return
                    if (countString.length >= 2) {
                        logD(this, "lichengTxv auto focus next")
                        handler.postDelayed({
                            binding.yuanEdit.requestFocus()
                            binding.yuanEdit.selectAll()
                            binding.priceEdit.removeTextChangedListener(this)
                        }, 200L)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
        binding.priceEdit.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                binding.priceEdit.removeTextChangedListener(priceTextListener)
            }
            false
        }
        binding.priceEdit.addTextChangedListener(priceTextListener)
    }

    //region 页面初始化
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The record stores only price and amount, so liters are back-computed before fillForm,
        // whose real-price calculation reads literEdit. For example, YUAN 300 at PRICE 7.5 gives
        // 40.0, and PRICE 0 gives 0.0.
        if (editRecord != null) {
            //修改数据时，反算升数
            val addPrice = editRecord.PRICE
            val addYuan = editRecord.YUAN
            val addGas = if (addPrice > 0) addYuan / addPrice else 0f
            binding.literEdit.setCustomText(addGas.toString())
        }
        //region <<优惠金额 自动/手动计算监听>>
        //机显金额变动时，若变动前的机显金额与实付金额相同，实付金额随之变化
        //否则重新计算优惠金额
        binding.yuanEdit.addTextChangeCallback { before, after ->
            val i = before?.toString()?.toFloatOrNull()
            val r = binding.payYuanEdit.customText?.toString()?.toFloatOrNull()
            // Compares nullable floats, so two unparsable values also count as equal. For example,
            // if the amount was 200 and the paid amount was 200, changing the amount to 250 makes
            // paid follow to 250. If paid was 185, only the discount is recomputed.
            if (i == r) {
                logD(this, "TextChange before=$before  after=$after  real = ${binding.payYuanEdit.customText}")
                binding.payYuanEdit.setCustomText(after)
            } else {
                updateDiscount()
            }
        }
        binding.discountModeBtn.setOnClickListener {
            toggleDiscountAuto(it)
        }
        //region 实付金额变动时，重新计算优惠金额
        binding.payYuanEdit.addTextChangeCallback { _, _ ->
            updateDiscount()
        }
        //endregion
        //region 时间选择
        if (editRecord == null) {
            // The time selector is shown only when adding.
            binding.timeSelectLay.showBelow()
        } else {
            binding.timeSelectLay.hideBelow()
        }
        //endregion
        fillForm()
        //region 升、单价、金额  自动互算监听
        setupFieldWatchers()
        //endregion
        //region 里程 加油升数 回车自动跳转
        setupOdometerWatchers()
        //endregion
        messageLive.postValue("")
    }
    //endregion

    fun validate(): String? {
        // Checks run in a fixed order, and the first hit is returned.
        val yuan = binding.yuanEdit.customText?.toString()?.toFloatOrNull() ?: 0f
        val pay = binding.payYuanEdit.customText?.toString()?.toFloatOrNull() ?: 0f
        if (yuan < pay) {
            return "实付金额高于机显金额，请检查是否输入错误。"
        }
        if (discountAuto) {
            return "优惠金额是自动计算的，不需要输入"
        }
        if (binding.odometerEdit.isFocused) {
            return "当前里程表显示的总里程是多少就输入多少。"
        }
        // While gassUpBtn is checked, a message is returned in both branches. The value read from
        // yuanEdit decides which one: 256.5 gives the first, 300 gives the second.
        if (binding.gassUpBtn.isChecked) {
            val liter = binding.yuanEdit.customText.toString().toFloatOrNull()
            if (liter == null || !((liter % 100) <= 0.0001F)) {
                return "加油到油枪自动跳停，才算\"加满\"。"
            }
            return "如果不是正好加满油箱，请不要勾选\"已跳枪\"。"
        }
        if (binding.lightOnBtn.isChecked) {
            return "油量警告灯亮时要勾选。每次加油时油量都是剩一格也算。"
        }
        if (binding.forgetLastBtn.isChecked) {
            return "上次加油忘记记录，本次一定要勾选\"没记录\"。"
        }
        // A null odometerCorrection counts as 0. This check applies only when adding.
        if (editRecord == null && (car.odometerCorrection ?: 0) > 0) {
            return "里程表纠正功能生效中..."
        }
        return null
    }
}
