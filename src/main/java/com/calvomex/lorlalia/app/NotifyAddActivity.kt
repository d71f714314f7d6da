/*
 * Form screen that creates a date or mileage reminder, one-time or repeating, for the car selected
 * in DataManager, or edits one passed in the intent. onCreate runs initView, which installs
 * listeners, computes the car's average daily mileage and wires the save button, then
 * loadEditBean, which fills the form. That order matters because filling fields fires the text
 * watchers and reuses the mileage figures initView computed. The radio buttons and loop checkbox
 * pick one of four modes, and updateModeLayouts shows only that mode's rows. Save validates the
 * mode's inputs, writes them into a NotifyBean and hands it to DataManager.
 */
package com.calvomex.lorlalia.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.NotifyBean
import com.calvomex.lorlalia.service.XXReceiver

import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.DatePickerDialog
import com.calvomex.lorlalia.views.dialog.IconSelectDialog
import com.calvomex.lorlalia.model.Log
import com.calvomex.lorlalia.model.date
import com.calvomex.lorlalia.views.setVisible

import kotlin.math.abs

class NotifyAddActivity : BaseActivity() {

    /**
     * Null for a new reminder; when loadEditBean finds a bean in the intent, save fills and stores
     * this same instance instead of a new one.
     */
    private var editBean: NotifyBean? = null

    /**
     * Must run before loadEditBean, which relies on the watchers installed here and on
     * lastOdometer and avgDailyMileage computed here.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Each tip label is a shortcut: tapping it focuses its paired input and asks for the soft
        // keyboard; a null service is skipped by the safe call.
        findViewById<TextView>(R.id.rqnotifytip).setOnClickListener {
            findViewById<EditText>(R.id.rqxhTxv).requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(findViewById<EditText>(R.id.rqxhTxv), 0)
        }
        findViewById<TextView>(R.id.lcnotifytip).setOnClickListener {
            findViewById<EditText>(R.id.lcxhTxv).requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(findViewById<EditText>(R.id.lcxhTxv), 0)
        }
        findViewById<TextView>(R.id.lctip).setOnClickListener {
            findViewById<EditText>(R.id.lcTxv).requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(findViewById<EditText>(R.id.lcTxv), 0)
        }
        // Clicked before its listener is attached below, so this only makes date mode the default;
        // the updateModeLayouts call below then syncs the rows.
        findViewById<RadioButton>(R.id.rqModTxv).performClick()
        findViewById<CheckBox>(R.id.roundCb).isChecked = false
        findViewById<RadioButton>(R.id.rqModTxv).setOnClickListener { updateModeLayouts() }
        findViewById<RadioButton>(R.id.lcModTxv).setOnClickListener { updateModeLayouts() }
        findViewById<CheckBox>(R.id.roundCb).setOnClickListener { updateModeLayouts() }
        updateModeLayouts()
        // Recomputes the date-loop tip on every edit of the day interval, with empty or
        // non-numeric text counted as 0; a result above 0 is shown as a date, anything else clears
        // the tip.
        findViewById<EditText>(R.id.rqxhTxv)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                @SuppressLint("SetTextI18n")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val loopDiff = NotifyBean.getRecentDateLoopByTime(
                        loopStart, findViewById<EditText>(R.id.rqxhTxv).text.toString().toLongOrNull() ?: 0L
                    )
                    findViewById<TextView>(R.id.rqlooptip).text =
                        loopDiff.run { if (this > 0) "*将在 ${date(this, "yyyy年MM月dd日")} 提醒一次" else "" }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        // Without a selected car the screen shows a toast and closes, and the return skips the
        // rest of setup, including the save handler.
        val car = DataManager.iCar.select
        if (car == null) {
            showToast("请先选择一辆默认车辆！")
            finish()
            return
        }
        // Up to 10 fuel records of this car; the first is treated as the newest and the last as
        // the oldest.
        val records = DataManager.iOilRecord.getListByCar(car.CAR_UUID, 10)
        var dayAvgMileage = 0F
        // Average daily mileage between the newest and the oldest of the fetched records
        if (records.size >= 2) {
            val last = records.first()
            val first = records.last()
            lastOdometer = last.ODOMETER
            lastOilTime = last.DATE
            // Example: odometers 12,000 and 11,000 recorded 20 days apart give 1,000 / 20 = 50 per
            // day; abs makes the record order irrelevant, and a zero day span leaves the average
            // at 0 instead of dividing by zero.
            val mile = abs(last.ODOMETER - first.ODOMETER)
            val days = abs((last.DATE - first.DATE) / (24 * 60 * 60 * 1000f))
            dayAvgMileage = if (days > 0) mile / days else 0F
        }
        // With fewer than two records the average, lastOdometer and lastOilTime all stay 0, and
        // the mileage tip and the new-reminder start mileage use those zeros.
        avgDailyMileage = dayAvgMileage
        Log(
            this,
            "平均每天行驶里程：${avgDailyMileage}   最后一条油耗里程：${lastOdometer}   最后一条油耗时间：${
                date(lastOilTime)
            }"
        )
        // One watcher serves both the loop start mileage and the interval, since the predicted
        // date depends on both together with the average and the last fuel record; an empty field
        // counts as 0.
        val mileageWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val loopDiff = NotifyBean.getRecentDateLoopByLC(
                    avgDailyMileage, lastOdometer, lastOilTime,
                    findViewById<EditText>(R.id.lcxhStartTxv).text.toString().toLongOrNull() ?: 0L,
                    findViewById<EditText>(R.id.lcxhTxv).text.toString().toLongOrNull() ?: 0L
                )
                findViewById<TextView>(R.id.lclooptip).text = loopDiff.run {
                    if (this > 0) "*预计将在 ${date(
                        this, "yyyy年MM月dd日"
                    )} 提醒一次" else ""
                }
            }
        }
        findViewById<EditText>(R.id.lcxhStartTxv).addTextChangedListener(mileageWatcher)
        findViewById<EditText>(R.id.lcxhTxv).addTextChangedListener(mileageWatcher)
        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.switchLay).setOnClickListener { updateModeLayouts() }
        // The callback sets the icon, overwrites the project name with the icon's name and keeps
        // the index, which save stores as ICON_INDEX.
        findViewById<LinearLayout>(R.id.iconLay).setOnClickListener {
            IconSelectDialog(
                this
            ) { index: Int, iconresid: Int, name: String ->
                findViewById<ImageView>(R.id.iconImg).setImageResource(iconresid)
                findViewById<EditText>(R.id.xmTxv).setText(name)
                iconIndex = index
            }.show()
        }
        // The picker opens on the previous choice, or on the current time while notifyDate is
        // still 0.
        findViewById<LinearLayout>(R.id.rqLay).setOnClickListener {
            DatePickerDialog(
                this,
                object : DatePickerDialog.OnDateSelectListener {
                    override fun onDateSelect(time: Long) {
                        notifyDate = time
                        findViewById<TextView>(R.id.rqTxv).text = date(time, "yyyy-MM-dd HH:mm")
                    }
                }
            ).show(if (notifyDate > 0) notifyDate else System.currentTimeMillis())
        }
        // Changing the loop start shifts the next reminder date, so the tip is recomputed here as
        // well as when the day interval changes.
        findViewById<LinearLayout>(R.id.shxhStartLay).setOnClickListener {
            DatePickerDialog(
                this,
                object : DatePickerDialog.OnDateSelectListener {
                    override fun onDateSelect(time: Long) {
                        loopStart = time
                        findViewById<TextView>(R.id.sjxhStartTxv).text =
                            date(time, "yyyy-MM-dd")
                        val loopDiff = NotifyBean.getRecentDateLoopByTime(
                            loopStart,
                            findViewById<EditText>(R.id.rqxhTxv).text.toString().trim().toLongOrNull() ?: 0L
                        )
                        findViewById<TextView>(R.id.rqlooptip).text =
                            loopDiff.run {
                                if (this > 0) "*将在 ${date(
                                    this,
                                    "yyyy年MM月dd日"
                                )} 提醒一次" else ""
                            }
                    }
                }
            ).show(if (loopStart > 0) loopStart else System.currentTimeMillis())
        }
        // Highest recorded odometer of the car: the input hint, the lower bound for one-time
        // mileage reminders and the CURRENT_MILEAGE stored on save.
        val mileage = DataManager.iOilRecord.getMaxOdometer(car.CAR_UUID)
        findViewById<EditText>(R.id.lcTxv).hint = "当前里程：$mileage"
        findViewById<TextView>(R.id.titleTxv).text =
            if (findViewById<RadioButton>(R.id.rqModTxv).isChecked) "日期提醒" else "里程提醒"
        // Validation runs in two blocks: the first checks one-time date and looping mileage
        // reminders, the second one-time mileage and looping date ones, so each of the four modes
        // is checked in exactly one place.
        findViewById<TextView>(R.id.saveBtn).setOnClickListener {
            val carId = car.CAR_UUID
            val notifyType = if (findViewById<RadioButton>(R.id.rqModTxv).isChecked) 0 else 1//0日期，1里程
            val isLoop = findViewById<CheckBox>(R.id.roundCb).isChecked
            val notifyMileage = findViewById<EditText>(R.id.lcTxv).text.toString()
                .trim().toIntOrNull() ?: 0//新增提醒的里程
            val loopStartMileage = findViewById<EditText>(R.id.lcxhStartTxv).text.toString()
                .trim().toIntOrNull()//循环起始里程
            val rqxhLoopDiff = findViewById<EditText>(R.id.rqxhTxv).text.toString()
                .trim().toLongOrNull() ?: 0L//循环周期天数
            val lcxhLoopDiff = findViewById<EditText>(R.id.lcxhTxv).text.toString()
                .trim().toLongOrNull() ?: 0L//循环间隔里程
            if (isLoop || notifyType != 0) {
                if (isLoop && notifyType == 1) {//里程循环
                    // A start mileage of 0 passes; only empty, non-numeric or negative text is
                    // rejected.
                    if (loopStartMileage == null || loopStartMileage < 0) {
                        showToast("请输入开始里程")
                        return@setOnClickListener
                    }
                    if (lcxhLoopDiff <= 0) {
                        showToast("请输入循环间隔里程")
                        return@setOnClickListener
                    }
                }
            } else {//一次性提醒
                if (notifyDate <= 0) {
                    showToast("请选择时间")
                    return@setOnClickListener
                }
            }
            if (isLoop || notifyType != 1) {
                if (isLoop && notifyType == 0) {//日期循环
                    if (loopStart <= 0) {
                        showToast("请选择开始时间")
                        return@setOnClickListener
                    }
                    if (rqxhLoopDiff <= 0) {
                        showToast("请输入循环间隔天数")
                        return@setOnClickListener
                    }
                }
            } else {//一次性里程
                // Empty input parses to 0, so with 15,000 recorded it gets the below-current
                // message, as does 14,000; the enter-mileage message appears only when the
                // recorded mileage is 0 or less.
                if (notifyMileage < mileage) {
                    showToast("输入的里程小于当前已记录的里程数：$mileage 公里")
                    return@setOnClickListener
                } else if (notifyMileage <= 0) {
                    showToast("请输入里程")
                    return@setOnClickListener
                }
            }
            // When editing, the loaded bean is overwritten in place, and fields the chosen mode
            // does not write keep their previous values.
            val bean = editBean ?: NotifyBean()
            bean.CAR_ID = carId
            // ADD_TIME and HAS_NOTIFY are reset on every save, edits included.
            bean.ADD_TIME = System.currentTimeMillis()
            bean.ICON_INDEX = iconIndex
            bean.MESSAGE = findViewById<EditText>(R.id.msgTxv).text.toString()
            bean.NOTIFY_TYPE = notifyType
            bean.PROJECT_NAME = findViewById<EditText>(R.id.xmTxv).text.toString().trim()
            bean.LOOP_MOD = isLoop
            // LOOP_DIFF and LOOP_START change meaning with NOTIFY_TYPE: a day count and a start
            // timestamp for date loops, a distance and a start odometer for mileage loops.
            if (isLoop || notifyType != 0) {
                if (isLoop && notifyType == 0) {
                    bean.LOOP_DIFF = rqxhLoopDiff
                    bean.LOOP_START = loopStart
                } else if (isLoop && notifyType == 1) {
                    bean.LOOP_DIFF = lcxhLoopDiff
                    bean.LOOP_START = loopStartMileage?.toLong() ?: return@setOnClickListener
                }
            } else {
                bean.NOTIFY_DATE = notifyDate
            }
            // One-time mileage reminders match neither branch above and get their target here.
            if (!isLoop && notifyType == 1) {
                bean.NOTIFY_MILEAGE = notifyMileage
            }
            bean.CURRENT_MILEAGE = mileage//记录添加时候时的车辆当前里程
            bean.HAS_NOTIFY = 0
            DataManager.iNotifyBean.add(bean)
            showToast("添加成功！")
            XXReceiver.callUploadData()
            finish()
        }
    }

    /**
     * Reads an optional serializable NotifyBean extra; with one it switches to edit mode and fills
     * the form, without one it seeds the loop defaults.
     */
    private fun loadEditBean() {
        editBean = intent.getSerializableExtra("NotifyBean") as NotifyBean?
        val bean = editBean
        if (bean != null) {
            val finalBean = bean
            findViewById<TextView>(R.id.saveBtn).text = "修改"
            findViewById<TextView>(R.id.deleteBtn).run {
                setVisible()
                setOnClickListener(DeleteClickListener(finalBean, this@NotifyAddActivity))
            }
            // Setting isChecked does not fire the click listener, so the layouts are refreshed by
            // the performClick further down.
            findViewById<CheckBox>(R.id.roundCb).isChecked = bean.LOOP_MOD
            if (finalBean != null) {
                if (finalBean.LOOP_MOD) {//循环
                    if (finalBean.NOTIFY_TYPE == 0) {//日期
                        // loopStart is set before the interval text so the watcher fired by
                        // setText computes the tip from the loaded start rather than 0.
                        loopStart = finalBean.LOOP_START
                        findViewById<TextView>(R.id.sjxhStartTxv).text =
                            date(finalBean.LOOP_START, "yyyy-MM-dd")
                        findViewById<EditText>(R.id.rqxhTxv).run {
                            setText("${finalBean.LOOP_DIFF}")
                        }
                    } else {
                        findViewById<EditText>(R.id.lcxhStartTxv).run {
                            setText("${finalBean.LOOP_START}")
                        }
                        findViewById<EditText>(R.id.lcxhTxv).run {
                            setText("${finalBean.LOOP_DIFF}")
                        }
                    }
                    // performClick checks the saved mode's button and, through its listener, runs
                    // updateModeLayouts with the loop checkbox already set.
                    findViewById<RadioButton>(
                        if (finalBean.NOTIFY_TYPE == 0) R.id.rqModTxv else R.id.lcModTxv
                    ).performClick()
                } else {
                    notifyDate = bean.NOTIFY_DATE
                    findViewById<TextView>(R.id.rqTxv).text =
                        date(bean.NOTIFY_DATE, "yyyy-MM-dd HH:mm")
                    findViewById<EditText>(R.id.lcTxv).setText("${bean.NOTIFY_MILEAGE}")
                    findViewById<RadioButton>(
                        if (bean.NOTIFY_TYPE == 0) R.id.rqModTxv else R.id.lcModTxv
                    ).performClick()
                }
                findViewById<EditText>(R.id.msgTxv).setText(finalBean.MESSAGE)
                findViewById<EditText>(R.id.xmTxv).setText(finalBean.PROJECT_NAME)
                iconIndex = finalBean.ICON_INDEX
                val iconSize = iconResIds.size
                // An ICON_INDEX outside the array keeps the layout's default image, while
                // iconIndex still holds the stored value.
                if (finalBean.ICON_INDEX >= 0 && iconSize > finalBean.ICON_INDEX) {
                    findViewById<ImageView>(R.id.iconImg)
                        .setImageResource(iconResIds[finalBean.ICON_INDEX])
                }
            }
        } else {
            // New reminders start a mileage loop at the newest fuel record's odometer and a date
            // loop at the current time; setting this text fires the mileage watcher, so its tip
            // appears at once.
            findViewById<EditText>(R.id.lcxhStartTxv).setText(lastOdometer.toString())
            loopStart = System.currentTimeMillis()
            findViewById<TextView>(R.id.sjxhStartTxv).text =
                date(loopStart, "yyyy-MM-dd")
        }
    }

    /**
     * Hides all six input rows, then shows only those for the current radio and checkbox
     * combination and sets a matching title; it reads the widgets each time, so it must run after
     * any change to them.
     */
    private fun updateModeLayouts() {
        for (lay in arrayOf(
            findViewById<LinearLayout>(R.id.rqLay),
            findViewById<LinearLayout>(R.id.rqxhLay),
            findViewById<LinearLayout>(R.id.lcLay),
            findViewById<LinearLayout>(R.id.lcxhLay),
            findViewById<LinearLayout>(R.id.shxhStartLay),
            findViewById<LinearLayout>(R.id.lcxhStartLay)
        )
        ) {
            lay.visibility = View.GONE
        }
        val rq = findViewById<RadioButton>(R.id.rqModTxv).isChecked
        val xh = findViewById<CheckBox>(R.id.roundCb).isChecked
        when {
            rq && xh -> {//日期、循环
                findViewById<TextView>(R.id.titleTxv).text = "日期提醒"
                findViewById<LinearLayout>(R.id.rqxhLay).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.shxhStartLay).visibility = View.VISIBLE
            }
            rq && !xh -> {//日期、一次
                findViewById<TextView>(R.id.titleTxv).text = "日期提醒"
                findViewById<LinearLayout>(R.id.rqLay).visibility = View.VISIBLE
            }
            !rq && xh -> {//里程、循环
                findViewById<TextView>(R.id.titleTxv).text = "里程提醒"
                findViewById<LinearLayout>(R.id.lcxhLay).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lcxhStartLay).visibility = View.VISIBLE
            }
            !rq && !xh -> {//里程、一次
                findViewById<TextView>(R.id.titleTxv).text = "里程提醒"
                findViewById<LinearLayout>(R.id.lcLay).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_add)
        initView()
        loadEditBean()
    }

    /**
     * Shared form state written by the dialogs and read by save; 0 in notifyDate or loopStart
     * means no date chosen, which the save checks reject.
     */
    private var iconIndex: Int = 0
    private var notifyDate: Long = 0L
    private var loopStart: Long = 0L
    /**
     * Set in initView from the fuel records and read by the mileage tip watcher and by
     * loadEditBean.
     */
    private var avgDailyMileage = 0F
    private var lastOdometer = 0
    private var lastOilTime = 0L

    /**
     * Drawables indexed by ICON_INDEX; loadEditBean uses it to show the saved icon of an edited
     * reminder.
     */
    private val iconResIds = arrayOf(
        R.drawable.icon_xby_black,
        R.drawable.icon_dby_black,
        R.drawable.icon_cxxb_black,
        R.drawable.icon_jszns_black,
        R.drawable.icon_clns_black,
        R.drawable.icon_lc_a_black,
        R.drawable.icon_lc_b_black,
        R.drawable.icon_rq_b_black,
        R.drawable.icon_rq_black,
        R.drawable.icon_rq_c_black
    )
}
