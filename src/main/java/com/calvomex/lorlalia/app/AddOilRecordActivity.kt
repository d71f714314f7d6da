/*
 * Lets the user enter a new refuel or charging record for the selected car, or edit one passed in
 * the intent, and saves it. onCreate runs initView, loadFromIntent and fillForm in that order,
 * because the form defaults depend on the car and edit mode that loadFromIntent sets. Volume, unit
 * price and amount are linked: editing one rewrites another from the two most recently edited
 * fields. Three watcher classes move focus forward once a value looks complete. Saving validates
 * the fields, writes the record on a worker thread, refreshes consumption, posts an OilUpdateBean
 * and finishes; onStart re-checks the car and shows the guide overlay.
 */
package com.calvomex.lorlalia.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.RemarkImage
import com.calvomex.lorlalia.model.Station
import com.calvomex.lorlalia.model.event_bean.OilUpdateBean
import com.calvomex.lorlalia.service.XXReceiver
import kotlinx.android.synthetic.main.add_oil_record_layout.*
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.DatePickerDialog
import com.calvomex.lorlalia.views.dialog.OilTypePickerDialog
import com.calvomex.lorlalia.views.dialog.OnItemSelectListener
import unnamed.ScheduledAction
import com.calvomex.lorlalia.model.AdSettings
import com.calvomex.lorlalia.model.Log
import com.calvomex.lorlalia.model.asString
import com.calvomex.lorlalia.views.setGone
import com.calvomex.lorlalia.views.setVisible
import unnamed.ViewUtils.toJson
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Acts as its own click, date-select and picker-select listener, so the buttons and both dialogs
 * route back into this class.
 */
class AddOilRecordActivity : BaseActivity(needBottomMenu = true), View.OnClickListener, DatePickerDialog.OnDateSelectListener, OnItemSelectListener {

    /* data field */
    private var tipController: Controller? = null
    /**
     * Station chosen through SelectStationActivity or loaded from the edited record; when null,
     * save leaves STATION_ID as the record already has it.
     */
    private var station: Station? = null
    /**
     * Record time in epoch milliseconds: now in initView, replaced by the edited record's DATE in
     * fillForm, and by the date picker.
     */
    private var date: Long = 0
    /**
     * Selected car, read in loadFromIntent and again in onStart, which leaves the screen when it
     * is null.
     */
    private var car: Car? = null
    /**
     * Record passed as the OilRecord extra; when present, save mutates and updates this same
     * object instead of creating a new one.
     */
    private var oilRecord: OilRecord? = null
    /**
     * Also read by LastOdoWatcher, which never auto-advances while a record is being edited.
     */
    internal var editMode: Boolean = false
    /**
     * Only picks the wording of the save validation toast; the labels are switched directly in
     * fillForm.
     */
    private var electric: Boolean = false
    /**
     * Main-thread Handler the three watchers use to post their delayed focus jumps.
     */
    internal val handler = Handler()
    /**
     * Display names of the oil types, index-aligned with oilTypeValues: the name at index i stands
     * for the stored TYPE value at index i.
     */
    private val oilTypeNames: Array<String> by lazy {
        resources.getStringArray(R.array.oil_type_strings)
    }
    private val oilTypeValues: IntArray by lazy {
        resources.getIntArray(R.array.oil_type_integers)
    }
    /**
     * Formats dateTxv in the device locale; the stored date comes from now, the record or the
     * picker, not from this text.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Created on first use with this activity as owner and listener, so onDateSelect receives the
     * pick.
     */
    private val datePicker: DatePickerDialog by lazy { DatePickerDialog(this, this) }
    private val oilTypePicker: OilTypePickerDialog by lazy { OilTypePickerDialog(this, this) }

    /* click event */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.saveBtn -> {
                // editTxv is the field to focus: the odometer when blank, otherwise the first
                // invalid amount field; a successful save leaves through return and never assigns
                // it.
                val editTxv: EditText = if (lichengTxv.text.toString().isBlank()) {
                    showToast("请输入当前里程！")
                    lichengTxv
                } else {
                    // Empty or unparsable text counts as 0, which the checks below then reject.
                    val oilSum = oilSumTxv.customText.toString().toFloatOrNull() ?: 0f
                    val price: Float = priceTxv.customText.toString().toFloatOrNull() ?: 0f
                    val yuan: Float = sumPriceTxv.customText.toString().toFloatOrNull() ?: 0f
                    val sfYuan: Float = realPayTxv.customText.toString().toFloatOrNull() ?: 0f
                    val bad: EditText? = when {
                        // A paid amount above the displayed amount is rejected first, e.g. 300
                        // displayed and 320 paid focuses realPayTxv.
                        yuan < sfYuan -> {
                            showToast("实付金额不能大于机显金额！")
                            realPayTxv
                        }
                        else -> {
                            // Non-short-circuit or: one toast covers a zero or negative volume,
                            // price or amount; a paid amount of zero gets no toast but is still
                            // focused below.
                            if ((oilSum <= 0f) or (price <= 0f) or (yuan <= 0f)) {
                                showToast(if (electric) "需要输入电量、单价、金额中的两项！" else "需要输入油量、单价、金额中的两项！")
                            }
                            when {
                                // The first offending field wins, in the order volume, price,
                                // amount, paid.
                                oilSum <= 0f -> oilSumTxv
                                price <= 0f -> priceTxv
                                yuan <= 0f -> sumPriceTxv
                                sfYuan <= 0f -> realPayTxv
                                else -> null
                            }
                        }
                    }
                    // With bad null the run block saves and returns from onClick; otherwise bad
                    // becomes editTxv.
                    bad ?: run {
                        // Grid paths become RemarkImage names and replace the record's previous
                        // image list.
                        val photos: List<String> = photoGridView.getAllPath()
                        var record: OilRecord
                        // Correction from the car, added only to new records: typed 52000 with a
                        // correction of 300 is stored as 52300.
                        val odoC: Int= car?.odometerCorrection ?: 0
                        if (editMode) {
                            // Edit mode mutates the record from the intent in place; its ODOMETER
                            // is stored as typed, without the correction, and CAR_ID is kept.
                            oilRecord?.apply {
                                DATE = date
                                LIGHT_ON = lightOnRB.isChecked
                                GASS_UP = fullOnRB.isChecked
                                FORGET_LAST_TIME = forgetOnRB.isChecked
                                ODOMETER = lichengTxv.text.toString().toIntOrNull() ?: 0
                                PRICE = price
                                YUAN = yuan
                                SF_YUAN = sfYuan
                                // Unknown or empty type text falls back to index 0, so an
                                // unselected type saves oilTypeValues[0].
                                val type: Int = oilTypeNames.indexOf(oilTypeTxv.text.toString()).takeIf { it >= 0 } ?: 0
                                TYPE = oilTypeValues[type]
                                REMARK = remarkTxv.text.toString()
                                station?.let { s ->
                                    STATION_ID = s._ID
                                }
                                remarkImages?.clear()
                                remarkImages?.addAll(photos.map { RemarkImage().apply { name = it } })
                            }
                            record = oilRecord!!
                        } else {
                            // New record bound to the selected car, or to CAR_ID -1 when no car is
                            // loaded.
                            record = OilRecord().apply {
                                DATE = date
                                LIGHT_ON = lightOnRB.isChecked
                                GASS_UP = fullOnRB.isChecked
                                FORGET_LAST_TIME = forgetOnRB.isChecked
                                ODOMETER = (lichengTxv.text.toString().toIntOrNull() ?: 0) + odoC
                                PRICE = price
                                YUAN = yuan
                                SF_YUAN = sfYuan
                                val type = oilTypeNames.indexOf(oilTypeTxv.text.toString()).takeIf { it >= 0 } ?: 0
                                TYPE = oilTypeValues[type]
                                CAR_ID = car?.CAR_UUID ?: -1
                                REMARK = remarkTxv.text.toString()
                                remarkImages.clear()
                                remarkImages.addAll(photos.map { RemarkImage().apply { name = it } })
                                station?.let { s ->
                                    STATION_ID = s._ID
                                }
                            }
                        }
                        // The progress stays up until finish; the worker thread below does the
                        // database writes off the UI thread.
                        showProgress(R.string.edit_oil_progress)
                        // The record is stored before consumption is recomputed, and the
                        // OilUpdateBean is posted only after both writes.
                        thread {
                            if (editMode) {
                                DataManager.iOilRecord.update(record)
                            } else {
                                DataManager.iOilRecord.add(record)
                            }
                            // update oil consumption
                            DataManager.updateOilConsumption()
                            EventBus.getDefault().post(OilUpdateBean())
                            XXReceiver.callUploadData()
                            Log(this, "更新记录：${toJson(record)}")

                            // Back on the main thread: new records open TripReportActivity with
                            // the saved record before this screen finishes.
                            runOnUiThread {
                                showToast(if (editMode) R.string.update_oil_success else R.string.add_info_success)
                                if (!editMode) {
                                    startActivity(Intent(this@AddOilRecordActivity, TripReportActivity::class.java)
                                            .putExtra("OilRecord", record))
                                }
                                finish()
                            }
                        }
                        // Leaves onClick, so the focus request below runs only for a rejected
                        // field.
                        return
                    }
                }
                editTxv.requestFocus()
            }
            R.id.cancelBtn -> onBackPressed()
            // The picker opens at the current record time.
            R.id.dateLay -> datePicker.show(date)
            // Request code 17 must match the branch in onActivityResult that reads the chosen
            // Station.
            R.id.oilStationLay -> startActivityForResult(Intent(this, SelectStationActivity::class.java),
                    17)
            R.id.oilTypeLay -> oilTypePicker.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_oil_record_layout)
        // initGrid in initView must run before loadFromIntent, which seeds the photo grid with the
        // edited record's image names.
        initView()
        loadFromIntent()
        fillForm()
    }

    /* initView */
    private fun initView() {
        // The picker lists the same names that save maps back through oilTypeNames.
        oilTypePicker.data = oilTypeNames.toList()
        saveBtn.setOnClickListener(this)
        cancelBtn.setOnClickListener(this)
        // Defaults the record time to now; fillForm overwrites it in edit mode.
        date = System.currentTimeMillis()
        dateTxv.text = dateFormat.format(Date(date))
        dateLay.setOnClickListener(this)
        oilTypeLay.setOnClickListener(this)
        oilStationLay.setOnClickListener(this)
        // The off options are the default; the hint listeners on the on buttons are attached
        // later, so these clicks show no hint.
        lightOffRB.performClick()
        fullOffRB.performClick()
        forgetOffRB.performClick()
        // The odometer hint is shown only while that field has focus.
        lichengTxv.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showNotify("提示：当前里程表显示的总里程是多少就输入多少。")
            } else {
                hideNotify()
            }
        }
        remarkTxv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter shows the current remark length after every change.
                curMsgSizeTxv.text = remarkTxv.text.length.toString()
            }

        })

        // Checking full shows a hint; an amount that is a multiple of 100, e.g. 200 (remainder 0),
        // gets a different hint than 250 (remainder 50).
        fullOnRB.setOnCheckedChangeListener { _, isChecked ->
            hideNotify()
            if (isChecked) {
                sumPriceTxv.customText.toString().toFloatOrNull()?.let {
                    if (it % 100 <= 0.0001f) {
                        showNotify("提示：如果不是正好加满油箱，请不要勾选\"已加满\"。")
                        return@setOnCheckedChangeListener
                    }
                }
                showNotify("提示：加油到油枪自动跳停，才算\"加满\"。")
            }
        }
        lightOnRB.setOnCheckedChangeListener { _, isChecked ->
            hideNotify()
            if (isChecked) {
                showNotify("提示：油量警告灯亮时要勾选。每次加油时油量都是剩一格也算。")
            }
        }
        forgetOnRB.setOnCheckedChangeListener { _, isChecked ->
            hideNotify()
            if (isChecked) {
                showNotify("提示：上次加油忘记记录，本次一定要勾选\"没记录\"。")
            }
        }

        photoGridView.initGrid(this)
        // Photo capture requires AdSettings.isLogin; otherwise only a toast is shown.
        photoGridView.pathCallback = { count ->
            if (!AdSettings.isLogin) {
                showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。")
            } else {
                // The current picker picks up to count photos and uploads each (mode 0: fill-up
                // photos); the grid shows the paths the server returns.
                ScheduledAction(this, 0, count) { paths: Any? ->
                    (paths as? Array<*>)?.filterIsInstance<String>()?.let { photoGridView.addPaths(it.toTypedArray()) }
                }.launch()
            }
        }

        // Input starts at the odometer field.
        lichengTxv.requestFocus()
    }

    /* show the discount between the displayed and the paid amount */
    private fun updateSavePriceTip() {
        // Returns without changes when either amount is not a number.
        val sumPrice = sumPriceTxv.customText?.toString()?.toFloatOrNull() ?: return
        val realPay = realPayTxv.customText?.toString()?.toFloatOrNull() ?: return
        // Example: 300 displayed and 285 paid shows the tip with 15 formatted by asString(2);
        // equal amounts hide both the tip and the notice.
        if (sumPrice > realPay) {
            savePriceTipTxv.setVisible()
            savePriceTipTxv.text = "（已优惠：${Math.abs(sumPrice - realPay).asString(2)}元）"
        } else {
            // Paid above displayed hides the tip and returns before hideNotify, so the warning
            // notice stays up.
            if (sumPrice < realPay) {
                savePriceTipTxv.setGone()
                showNotify("实付金额高于机显金额，请检查是否输入错误。")
                return
            }
            savePriceTipTxv.setGone()
        }
        hideNotify()
    }

    /**
     * Maps a stored TYPE value back to its name through the parallel arrays; values missing from
     * oilTypeValues give an empty string.
     */
    private fun getOilTypeName(type: Int): String {
        return oilTypeValues.indexOfFirst { it == type }.takeIf { it >= 0 }?.let {
            oilTypeNames[it]
        } ?: ""
    }

    private fun hideNotify() {
        notifyLay.setGone()
    }

    /* fill form */
    private fun fillForm() {
        // Latest record of the selected car, used for add-mode defaults and for the odometer
        // auto-advance in both modes.
        val lastOil: OilRecord? = car?.let { DataManager.iOilRecord.getLastRecord(it.CAR_UUID) }
        if (editMode) {
            // Edit mode copies the record; the performClick calls below also fire the hint
            // listeners of the on buttons.
            date = oilRecord?.DATE ?: System.currentTimeMillis()
            dateTxv.text = dateFormat.format(Date(date))
            priceTxv.customText = (oilRecord?.PRICE ?: 0f).toString()
            sumPriceTxv.customText = (oilRecord?.YUAN?.toString() ?: "0")
            realPayTxv.customText = (oilRecord?.payYuan?.toString() ?: "0")
            (if (oilRecord?.LIGHT_ON == true) lightOnRB else lightOffRB).performClick()
            (if (oilRecord?.GASS_UP == true) fullOnRB else fullOffRB).performClick()
            (if (oilRecord?.FORGET_LAST_TIME == true) forgetOnRB else forgetOffRB).performClick()
            remarkTxv.setText(oilRecord?.REMARK ?: "")
            lichengTxv.setText(oilRecord?.ODOMETER?.toString() ?: "")
            // A TYPE of -1 leaves the type label as it is.
            if (oilRecord?.TYPE != -1) {
                oilTypeTxv.text = getOilTypeName(oilRecord?.TYPE ?: 0)
            }
        } else {
            // fill form use last record
            if (lastOil == null) {
                // Without history, both amounts default to 200 and the price field is left
                // untouched.
                oilTypeTxv.text = ""
                sumPriceTxv.customText = "200"
                realPayTxv.customText = "200"
            } else {
                priceTxv.customText = lastOil.PRICE.toString()
                // Only round amounts are reused, e.g. 300 is copied but 287.5 resets both amounts
                // to 0; price, flags and remark always come from the last record.
                if (lastOil.YUAN % 100 == 0f) {
                    sumPriceTxv.customText = lastOil.YUAN.toString()
                    realPayTxv.customText = (lastOil.payYuan.toString())
                } else {
                    sumPriceTxv.customText = "0"
                    realPayTxv.customText = ("0")
                }
                (if (lastOil.LIGHT_ON) lightOnRB else lightOffRB).performClick()
                (if (lastOil.GASS_UP) fullOnRB else fullOffRB).performClick()
                remarkTxv.setText(lastOil.REMARK)
                // The last reading is only a hint, so the field stays empty and the blank check on
                // save still applies.
                lichengTxv.hint = lastOil.ODOMETER.toString()
                if (lastOil.TYPE != -1) {
                    oilTypeTxv.text = getOilTypeName(lastOil.TYPE)
                }
            }
        }
        // At this point a station exists only when loadFromIntent loaded one from the edited
        // record.
        station?.let {
            oilStationTxv?.text = it.NAME
        }
        val lastOdo = lastOil?.ODOMETER ?: 0
        // jump to the oil sum once the odometer passes the last record
        when {
            // Odometer auto-advance is wired only when a previous reading exists; the editor
            // action with id 7 detaches the watcher.
            lastOdo > 0 -> {
                lastOdoWatcher.lastOdo = lastOdo
                lichengTxv.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == 7) {
                        lichengTxv.removeTextChangedListener(lastOdoWatcher)
                    }
                    return@setOnEditorActionListener false
                }
                lichengTxv.addTextChangedListener(lastOdoWatcher)
            }
        }

        // Same pattern for volume and price: a watcher moves focus forward, and editor action id 7
        // removes it.
        oilSumTxv.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 7) {
                oilSumTxv.removeTextChangedListener(oilSumWatcher)
            }
            return@setOnEditorActionListener false
        }
        oilSumTxv.addTextChangedListener(oilSumWatcher)

        priceTxv.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 7) {
                priceTxv.removeTextChangedListener(priceWatcher)
            }
            return@setOnEditorActionListener false
        }
        priceTxv.addTextChangedListener(priceWatcher)

        // Preselects the picker entry matching the shown type, falling back to index 0.
        val selIndex = oilTypeNames.indexOfFirst { it == oilTypeTxv?.text.toString() }.takeIf { it >= 0 } ?: 0
        if (selIndex >= 0) {
            oilTypePicker.select = selIndex
        }
        car?.let {
            // 输入项变化
            val model = DataManager.iCarInfo.getByModelID(it.CAR_MODEL_ID)
            // Electric models relabel the form and preselect the type whose value is 301 when
            // oilTypeValues contains it.
            if (model != null && model.isElectric()) {
                electric = true
                add_time_tag.text = "充电时间"
                add_l_tag.text = "电量(度)"
                add_u_tag.text = "单价 (元/度)"
                add_tq_tag.text = "是否充满？"
                fullOnRB.text = "已充满"
                fullOffRB.text = "未充满"
                add_light_tag.text = "低电量提示了吗？"
                lightOnRB.text = "已提示"
                lightOffRB.text = "未提示"
                add_type_tag.text = "能源类型"
                oilTypeValues.indexOf(301).takeIf { i -> i >= 0 }?.let { i ->
                    oilTypeTxv.text = oilTypeNames.getOrNull(i)
                    oilTypePicker.select = i
                }
                add_forget_tag.text = "上次充电记录了吗？"
            }
        }

        // Derives the volume as amount / price, e.g. 300 / 7.5 gives 40.0; without a positive
        // price the volume is left empty.
        val rsPrice = priceTxv.customText.toString().toFloatOrNull() ?: 0f
        val rsSumPrice = sumPriceTxv.customText.toString().toFloatOrNull() ?: 1f
        oilSumTxv.customText = if (rsPrice > 0) "${rsSumPrice / rsPrice}" else ""

        // Seeds editTexts, the most-recent-first edit order: a round positive amount goes first,
        // so a volume edit pairs with the amount; otherwise a volume edit pairs with the price.
        if ((rsSumPrice > 0) and (rsSumPrice % 100 == 0f)) {
            editTexts.add(sumPriceTxv)
            editTexts.add(priceTxv)
        } else {
            editTexts.add(priceTxv)
            editTexts.add(sumPriceTxv)
        }
        editTexts.add(oilSumTxv)

        // The listeners are attached after the values above are written, so the pre-filling does
        // not run recalculate.
        oilSumTxv.addOnTextChange(oilSumListener)
        priceTxv.addOnTextChange(priceListener)
        sumPriceTxv.addOnTextChange(sumPriceListener)
        // Paid follows the displayed amount while they match: with both at 200, typing 2000 also
        // sets paid to 2000; once they differ, only the discount tip updates.
        sumPriceTxv.addOnTextChange { s1, s2 ->
            val sum1 = s1?.toString()?.toFloatOrNull()
            val sum2 = realPayTxv.customText?.toString()?.toFloatOrNull()
            if (sum1 == sum2) {
                Log(this, "TextChange before=$s1  after=$s2  real = ${realPayTxv.customText}")
                realPayTxv.customText = s2
            } else {
                updateSavePriceTip()
            }
        }
        realPayTxv.addOnTextChange { _, _ ->
            updateSavePriceTip()
        }
    }

    /**
     * The three listeners are held as fields so recalculate can remove and re-add the same
     * instances.
     */
    private val oilSumListener: (before: CharSequence?, after: CharSequence?) -> Unit = { _, _ ->
        recalculate(oilSumTxv)
    }
    private val priceListener: (before: CharSequence?, after: CharSequence?) -> Unit = { _, _ ->
        recalculate(priceTxv)
    }
    private val sumPriceListener: (before: CharSequence?, after: CharSequence?) -> Unit = { _, _ ->
        recalculate(sumPriceTxv)
    }
    /**
     * Edit order of the three linked fields, most recent first; seeded in fillForm and reordered
     * by recalculate.
     */
    private val editTexts = arrayListOf<EditText>()

    /**
     * Pairs the edited field with the most recent other field (the first entry with a different
     * tag), then rewrites the third field from the two according to their tags "1", "2" and "3".
     */
    private fun recalculate(edit: EditText) {
        editTexts.firstOrNull { it.tag != edit.tag }?.let { old ->
            Log(this, "first = ${edit.tag}   second = ${old.tag}")
            // Detached while the derived field is written, so that write does not call recalculate
            // again and reorder editTexts.
            oilSumTxv.removeOnTextChange(oilSumListener)
            priceTxv.removeOnTextChange(priceListener)
            sumPriceTxv.removeOnTextChange(sumPriceListener)
            when {
                arrayOf("1", "2").contains(edit.tag.toString()) and arrayOf("1", "2").contains(old.tag.toString()) -> {
                    // Product branch: sumPriceTxv becomes oilSumTxv × priceTxv, e.g. 40 × 7.5
                    // gives 300.0.
                    val a = oilSumTxv.customText.toString().toFloatOrNull() ?: 0f
                    val b = priceTxv.customText.toString().toFloatOrNull() ?: 0f
                    sumPriceTxv.customText = "${a * b}"
                }
                arrayOf("1", "3").contains(edit.tag.toString()) and arrayOf("1", "3").contains(old.tag.toString()) -> {
                    val a = oilSumTxv.customText.toString().toFloatOrNull() ?: 0f
                    val c = sumPriceTxv.customText.toString().toFloatOrNull() ?: 0f
                    // A zero or negative divisor writes "0" instead of dividing.
                    priceTxv.customText = if (a > 0) "${c / a}" else "0"
                }
                arrayOf("2", "3").contains(edit.tag.toString()) and arrayOf("2", "3").contains(old.tag.toString()) -> {
                    val b = priceTxv.customText.toString().toFloatOrNull() ?: 0f
                    val c = sumPriceTxv.customText.toString().toFloatOrNull() ?: 0f
                    oilSumTxv.customText = if (b > 0) "${c / b}" else "0"
                }
            }
            oilSumTxv.addOnTextChange(oilSumListener)
            priceTxv.addOnTextChange(priceListener)
            sumPriceTxv.addOnTextChange(sumPriceListener)

            // Moves the edited field to the front; when no branch matched, nothing is rewritten
            // but the order still changes.
            editTexts.remove(edit)
            editTexts.add(0, edit)
        }
    }

    /* load from intent */
    private fun loadFromIntent() {
        // The car is read here for fillForm and again in onStart.
        car = DataManager.iCar.select
        // An OilRecord extra switches the screen to edit mode and loads its station and photo
        // names.
        oilRecord = intent.getSerializableExtra("OilRecord") as OilRecord?
        editMode = oilRecord != null
        if (editMode) {
            titleTxv.setText(R.string.modify_record)
            station = DataManager.iOilStation.getByStationID(oilRecord?.STATION_ID)
            oilRecord?.let {
                it.remarkImages?.mapNotNull { f -> f.name }?.let { inList ->
                    photoGridView.setDefaultList(inList)
                }
            }
        }
    }

    /* onDateSelect */
    override fun onDateSelect(time: Long) {
        date = time
        dateTxv.text = dateFormat.format(Date(time))
    }

    /* onSelect */
    override fun onSelect(dialog: Dialog, str: String, index: Int) {
        when (dialog) {
            oilTypePicker -> {
                // Index 0 clears the label, which save then maps to oilTypeValues[0] through its
                // fallback.
                oilTypeTxv.text = if (index > 0) str else ""
            }
        }
    }

    private fun showNotify(msg: String) {
        notifyLay.setVisible()
        notifyTxv.text = msg
    }

    /**
     * Created at construction, so they exist before fillForm attaches them; each holds this
     * activity to reach its views.
     */
    private val lastOdoWatcher = LastOdoWatcher(this)
    private val oilSumWatcher = OilSumWatcher(this)
    private val priceWatcher = PriceWatcher(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks keep the current station.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            17 -> {
                // Only a non-null Station extra replaces the selection.
                val s = data?.getSerializableExtra("Station") as Station?
                if (s != null) {
                    station = s
                    oilStationTxv?.text = station?.NAME
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from LcCorrectActivity, so the car and its
        // correction are re-read each time.
        car = DataManager.iCar.select
        if (car == null) {
            showToast("选中车辆为空！")
            onBackPressed()
            return
        }
        // Removes a guide still on screen before a new one is built.
        tipController?.remove()

        // puts the guide arrow right below the highlighted view
        fun GuidePage.alignArrowTo(target: View, m: String?): GuidePage =
            setOnLayoutInflatedListener { v, _ ->
                val iv = v.findViewById<ImageView>(R.id.arrow_iv)
                val lp = iv?.layoutParams as LinearLayout.LayoutParams

                val ifa = IntArray(2)
                target.getLocationInWindow(ifa)
                Log(lp, toJson(ifa).toString())
                // The arrow sits just below the target in window coordinates, e.g. a view at y 400
                // with height 120 gives a top margin of 520.
                lp.topMargin = ifa[1] + target.height
                if (m != null) {
                    v.findViewById<TextView>(R.id.msgTxv)?.text = m
                }
            }

        // One shared highlight option: tapping any highlighted area removes the whole guide.
        val controller = HighlightOptions.Builder().setOnClickListener(View.OnClickListener {
            tipController?.remove()
        }).build()
        // Pages appear in the order added: odometer, correction (new records with a positive
        // correction only), amounts, full tank, warning light.
        val builder = NewbieGuide.with(this).setLabel("guide_lc_must")
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(lichengLay, controller)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .alignArrowTo(lichengLay, null))
        // 里程纠正
        if (oilRecord == null) {
            val oc = car?.odometerCorrection ?: 0
            // A positive correction also shows a notice, the added value and a link to
            // LcCorrectActivity.
            if (oc > 0) {
                showNotify("提示：里程表纠正功能生效中...")
                lcjzLay.setVisible()
                lichengJiuzhengTxv.text = "+ ${car?.odometerCorrection ?: 0}"
                settingZhuiJiaTxv.setOnClickListener {
                    startActivity(Intent(this, LcCorrectActivity::class.java))
                }
                builder.addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(lcjzLay, controller)
                        .setLayoutRes(R.layout.guid_lay_bottom_show)
                        .alignArrowTo(lcjzLay, "里程表纠正功能生效中..."))
            } else {
                lcjzLay.setGone()
                hideNotify()
            }
        } else {
            lcjzLay.setGone()
            hideNotify()
        }
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(sumLay, controller)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .alignArrowTo(sumLay, "填写加油时的油量/单价/金额，\nAPP会根据最后输入的两个值计算出第三个值。\n\n（必填）"))
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(tqLay, controller)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .alignArrowTo(tqLay, "如果加满了油箱（自动跳枪），就选\u201c已跳枪\u201d，否则就选\u201c没跳枪\u201d。\n下一次记录如果也是跳枪，油耗就可以计算出来。"))
        builder.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(ldLay, controller)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .alignArrowTo(ldLay, "如果加油前油量警告灯亮，就要选择\u201c油灯亮\u201d。\n每次油表指针都是指向最后一格就加油，也可以选\u201c油灯亮\u201d。\n下一次记录如果也是油灯亮，油耗就可以计算出来。"))
        tipController = builder.show()
    }
}
