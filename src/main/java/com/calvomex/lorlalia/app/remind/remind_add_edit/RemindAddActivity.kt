/*
 * Builds the form for adding or editing a reminder that fires by date or by mileage, either once
 * or on a repeating interval. rqModTxv and lcModTxv choose date or mileage, and roundCb chooses
 * looping; updateTitle pushes both choices into RemindSharedViewModel, whose LiveData observers
 * are registered at the end of onCreate. In edit mode the BRRemind from the "NotifyBean" extra is
 * copied into the fields; in add mode defaults for the loop start are filled in. Saving goes
 * through CarActionClickListener with the current car and its latest odometer reading.
 */
package com.calvomex.lorlalia.app.remind.remind_add_edit

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityRemindAddBinding
import com.calvomex.lorlalia.model.BRRemind
import unnamed.ActionClickListener
import unnamed.ReminderEstimates
import unnamed.BaseActivity
import unnamed.CarActionClickListener
import unnamed.CurrentCarRepository
import unnamed.DaoManager
import unnamed.FunctionObserver
import unnamed.RemindAddCallback
import unnamed.RemindAddClickListener
import unnamed.RemindSharedViewModel
import unnamed.RemindTextWatcher
import unnamed.formatDate
import unnamed.hide
import unnamed.makeScrollViewFocusable
import unnamed.show

class RemindAddActivity : BaseActivity(true) {
    override val binding: ActivityRemindAddBinding by lazy {
        ActivityRemindAddBinding.inflate(layoutInflater)
    }

    companion object {
        const val initialFlag = 0
    }

    /**
     * Activity-scoped; its isDateMode and isLoopMode LiveData carry the mode choices to the
     * observers set in onCreate.
     */
    val viewModel: RemindSharedViewModel by viewModels()

    /**
     * The reminder being edited, or null when adding.
     */
    @JvmField
    var remind: BRRemind? = null

    /** Index into iconResIds of the icon the reminder shows. */
    @JvmField
    var iconIndex = 0
    var notifyType = 0
    /**
     * Target time in epoch milliseconds for a one-off date reminder, filled from NOTIFY_DATE when
     * editing.
     */
    @JvmField
    var notifyDate = 0L
    /**
     * Start time in epoch milliseconds of a looping date reminder; it defaults to now when adding.
     */
    @JvmField
    var loopStartTime = 0L

    // Icons a reminder can show, picked by its ICON_INDEX
    val iconResIds = arrayOf(
        R.drawable.icon_remind_maintain,
        R.drawable.icon_remind_care,
        R.drawable.icon_remind_clean,
        R.drawable.icon_remind_insurance,
        R.drawable.icon_remind_annual,
        R.drawable.icon_remind_inspect,
        R.drawable.icon_remind_license,
        R.drawable.icon_remind_tire,
        R.drawable.icon_remind_wash,
        R.drawable.icon_remind_other
    )

    // Shows only the input rows that fit a date or mileage reminder, looping or not
    fun updateLayoutVisibility(
        isDateMode: Boolean,
        isLoopMode: Boolean
    ) {
        // Each row and its dash line show for exactly one mode pair: date and loop shows
        // shxhStartLay and rqxhLay, date once shows rqLay, mileage and loop shows lcxhStartLay and
        // lcxhLay, and mileage once shows lcLay. Example: isDateMode false with isLoopMode true
        // leaves only dashLine2, lcxhStartLay, dashLine6 and lcxhLay visible.
        with(binding) {
            dashLine1.visibility =
                if (isDateMode && isLoopMode) View.VISIBLE else View.GONE
            shxhStartLay.visibility =
                if (isDateMode && isLoopMode) View.VISIBLE else View.GONE

            dashLine2.visibility =
                if (!isDateMode && isLoopMode) View.VISIBLE else View.GONE
            lcxhStartLay.visibility =
                if (!isDateMode && isLoopMode) View.VISIBLE else View.GONE

            dashLine3.visibility =
                if (isDateMode && !isLoopMode) View.VISIBLE else View.GONE
            rqLay.visibility =
                if (isDateMode && !isLoopMode) View.VISIBLE else View.GONE

            dashLine4.visibility =
                if (isDateMode && isLoopMode) View.VISIBLE else View.GONE
            rqxhLay.visibility =
                if (isDateMode && isLoopMode) View.VISIBLE else View.GONE

            dashLine5.visibility =
                if (!isDateMode && !isLoopMode) View.VISIBLE else View.GONE
            lcLay.visibility =
                if (!isDateMode && !isLoopMode) View.VISIBLE else View.GONE

            dashLine6.visibility =
                if (!isDateMode && isLoopMode) View.VISIBLE else View.GONE
            lcxhLay.visibility =
                if (!isDateMode && isLoopMode) View.VISIBLE else View.GONE
        }
    }

    fun updateTitle() {
        binding.titleTxv.text = if (binding.rqModTxv.isChecked) {
            "日期提醒"
        } else "里程提醒"
        // postValue delivers later on the main thread, so observers see the change after this call
        // returns, and only the last of several quick posts reaches them.
        viewModel.isDateMode.postValue(binding.rqModTxv.isChecked)
        viewModel.isLoopMode.postValue(binding.roundCb.isChecked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            rqnotifytip.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 7))
            lcnotifytip.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 9))
            lctip.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 10))

            // Clicked before its listener is attached, so this only selects date mode as the
            // default without running listener 11.
            rqModTxv.performClick()
            roundCb.isChecked = false
            rqModTxv.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 11))

            lcModTxv.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 0))

            roundCb.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 1))

            updateTitle()
            scrollView.makeScrollViewFocusable()
            rqxhTxv.addTextChangedListener(RemindTextWatcher(this@RemindAddActivity, 0))
            // One watcher instance serves both loop-mileage fields.
            val watcher = RemindTextWatcher(this@RemindAddActivity, 1)
            lcxhStartTxv.addTextChangedListener(watcher)
            lcxhTxv.addTextChangedListener(watcher)
            cancelBtn.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 2))
            switchLay.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 3))
            iconLay.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 4))
            rqLay.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 5))
            shxhStartLay.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 8))
            val carRepository = CurrentCarRepository
            val car = carRepository.getCurrentCar()
            // The odometer of the latest fuel record, or 0 when the car has none; it becomes the
            // hint for lcTxv and is handed to the save listener.
            val odometer = DaoManager.getFuelDao()
                .findLatestByCarId(carRepository.getCurrentCar().CAR_UUID)
                ?.ODOMETER ?: 0

            binding.lcTxv.hint = "当前里程：$odometer"

            titleTxv.text = if (rqModTxv.isChecked) {
                "日期提醒"
            } else "里程提醒"

            binding.saveBtn.setOnClickListener(
                CarActionClickListener(car, this@RemindAddActivity, odometer, 4)
            )

            intent.getSerializableExtra("NotifyBean")?.let { it as BRRemind }?.let {
                remind = it
                binding.saveBtn.text = "修改"
                binding.deleteBtn.show()
                binding.deleteBtn.setOnClickListener(
                    ActionClickListener(22, this@RemindAddActivity, it)
                )
                // The loop flag is set before the mode click, and at this point the clicks run the
                // listeners attached above.
                roundCb.isChecked = it.LOOP_MOD
                if (it.NOTIFY_TYPE == 0) {
                    rqModTxv.performClick()
                } else {
                    lcModTxv.performClick()
                }
                // LOOP_START holds a time for date reminders and a mileage for mileage reminders,
                // so it goes to different fields. Setting text here also fires the text watchers
                // added earlier.
                if (it.LOOP_MOD) {
                    if (it.NOTIFY_TYPE == 0) {
                        loopStartTime = it.LOOP_START
                        sjxhStartTxv.text = it.LOOP_START.formatDate("yyyy-MM-dd HH:mm")
                        rqxhTxv.setText(it.LOOP_DIFF.toString())
                    } else {
                        lcxhStartTxv.setText(it.LOOP_START.toString())
                        lcxhTxv.setText(it.LOOP_DIFF.toString())
                    }
                } else {
                    // One-off reminders fill both the date and the mileage fields, whatever their
                    // NOTIFY_TYPE.
                    notifyDate = it.NOTIFY_DATE
                    rqTxv.text = it.NOTIFY_DATE.formatDate("yyyy-MM-dd HH:mm")
                    lcTxv.setText(it.NOTIFY_MILEAGE.toString())
                }
                msgTxv.setText(it.MESSAGE)
                xmTxv.setText(it.PROJECT_NAME)
                val p = iconResIds.size
                // Only indexes within iconResIds, 0 to 9, are taken; for example 12 keeps
                // iconIndex at 0 and leaves the image unchanged.
                if (it.ICON_INDEX in 0 until p) {
                    iconIndex = it.ICON_INDEX
                    iconImg.setImageResource(iconResIds[it.ICON_INDEX])
                }
            } ?: run {
                binding.deleteBtn.hide()
                // The mileage loop start defaults to the selected estimate's sequence, or 0 when
                // none is selected.
                lcxhStartTxv.setText((ReminderEstimates.selectedReminder?.sequence ?: 0).toString())
                loopStartTime = System.currentTimeMillis()
                sjxhStartTxv.text = loopStartTime.formatDate("yyyy-MM-dd HH:mm")
            }

            roundCBLay.setOnClickListener(RemindAddClickListener(this@RemindAddActivity, 6))

            // Registered last; LiveData still hands over the values posted earlier once the
            // activity is started, so the initial modes reach these observers.
            viewModel.isDateMode.observe(
                this@RemindAddActivity,
                FunctionObserver(RemindAddCallback(this@RemindAddActivity, 2), 8)
            )
            viewModel.isLoopMode.observe(
                this@RemindAddActivity,
                FunctionObserver(RemindAddCallback(this@RemindAddActivity, 3), 8)
            )
        }
    }
}
