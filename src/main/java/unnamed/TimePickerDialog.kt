/*
 * Shows a dialog for picking a date and time from scrolling lists of the days of one month, 24
 * hours and 60 minutes, with buttons that move the shown month back or forward by a month or a
 * year. The fields year, month, day, hour and minute hold the current choice; the list listeners
 * and onClick change them, and refreshDays rebuilds the day list from year and month. Confirming
 * builds a time from these fields and passes its milliseconds to onPicked, asking first when
 * allowFuture is true and the chosen day is after today.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.DialogTimePickerBinding
import com.calvomex.chart.R
import com.mx.peldetra.MXDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min

@SuppressLint("SetTextI18n")
class TimePickerDialog(
        context: Context,
        private val initialMillis: Long?,
        private val allowFuture: Boolean,
        @JvmField val onPicked: (Long) -> Unit
) :
    BaseDialog(context),
        View.OnClickListener {
    private var year = 0
    /**
     * Zero-based, as Calendar.MONTH gives it, so 0 is January.
     */
    private var month = 0
    /**
     * One-based day of the month, kept equal to the day list's selected index plus one.
     */
    private var day = 0
    private var hour = 0
    private var minute = 0
    override val binding by lazy { DialogTimePickerBinding.inflate(layoutInflater) }
    /**
     * Formats every entry of the day list; onCreate finds the starting day by formatting the
     * initial time the same way and searching for that exact string.
     */
    private val dayFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())
    private val dateAdapt = CityAdapter(5)
    private val hourAdapt = CityAdapter(5)
    private val minuteAdapt = CityAdapter(5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the root layout rewrites the month label from year and month, using the same
        // steps as refreshDays but leaving the day list alone.
        binding.rootLay.setOnClickListener {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 1)
            calendar.set(Calendar.MINUTE, 1)
            calendar.set(Calendar.SECOND, 1)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            binding.monthTxv.text = monthFormat.format(calendar.time)
        }
        binding.addBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        binding.leftBtn.setOnClickListener(this)
        binding.rightBtn.setOnClickListener(this)
        binding.leftDBtn.setOnClickListener(this)
        binding.rightDBtn.setOnClickListener(this)
        binding.dateList.setOnSelectListener { index, _ ->
            // the day labels start at the 1st
            day = index + 1
        }
        binding.hourList.setOnSelectListener { index, _ ->
            hour = index
        }
        binding.minuteList.setOnSelectListener { index, _ ->
            minute = index
        }
        // Label index equals the hour value, so setSelectIndex(hour) below picks the matching
        // label; minutes work the same way from 0 to 59.
        repeat(24) {
            hourAdapt.list.add("$it 点")
        }
        repeat(60) {
            minuteAdapt.list.add("$it 分")
        }
        val calendar = Calendar.getInstance()
        // A null initialMillis starts the picker at the current time.
        calendar.timeInMillis = initialMillis ?: System.currentTimeMillis()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]
        hour = calendar[Calendar.HOUR_OF_DAY]
        minute = calendar[Calendar.MINUTE]
        // Must run before the adapters are attached and before the indexOf lookup, since dateAdapt
        // is empty until then.
        refreshDays()
        binding.dateList.setMXAdapt(dateAdapt)
        binding.hourList.setMXAdapt(hourAdapt)
        binding.minuteList.setMXAdapt(minuteAdapt)
        // The initial day lies in the month refreshDays just listed, so its string is found at
        // index day - 1.
        val i = dateAdapt.list.indexOf(dayFormat.format(calendar.time))
        binding.dateList.setSelectIndex(i)
        binding.hourList.setSelectIndex(hour)
        binding.minuteList.setSelectIndex(minute)
    }

    private fun refreshDays() {
        val calendar = Calendar.getInstance()
        // Pinning the day to 1 keeps the month from rolling over: on the 31st, setting the month
        // to February while the day stays 31 would resolve to a date in March.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 1)
        calendar.set(Calendar.MINUTE, 1)
        calendar.set(Calendar.SECOND, 1)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        binding.monthTxv.text = monthFormat.format(calendar.time)
        dateAdapt.list.clear()
        // Gives 28 to 31; for February 2024 the list gets 29 entries.
        val maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        repeat(maximum) {
            calendar.set(Calendar.DAY_OF_MONTH,it + 1)
            dateAdapt.list.add(dayFormat.format(calendar.time))
        }
    }

    /**
     * Each click starts from a fresh Calendar.getInstance(), so in the confirmed time the seconds
     * and milliseconds come from the moment of the click.
     */
    override fun onClick(v: View) {
        val calendar = Calendar.getInstance()
        when (v.id) {
            R.id.addBtn -> {
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // 判断日期是否大于现在
                val select = DateUtils.formatDate(calendar.timeInMillis, "yyyyMMdd").toInt()
                // 以天自增单位比较
                val now = DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd").toInt()
                // When allowFuture is false, or the day is today or earlier, the time goes to
                // onPicked without asking.
                if (allowFuture && select > now) {
                    MXDialog.confirm(context, "您选择了一个未来的日期“${DateUtils.formatDate(calendar.timeInMillis, "yyyy年MM月dd日")}”，您是否确定？", actionButtonText = "确认") { ok ->
                        if (ok) {
                            // Declining the confirmation leaves the dialog open with the choice
                            // unchanged.
                            onPicked(calendar.timeInMillis)
                            dismiss()
                        }
                    }
                } else {
                    onPicked(calendar.timeInMillis)
                    dismiss()
                }
            }
            R.id.cancelBtn -> dismiss()
            R.id.leftDBtn -> {
                // 减一年
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 1)
                calendar.set(Calendar.MINUTE, 1)
                calendar.set(Calendar.SECOND, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.add(Calendar.YEAR, -1)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(calendar.time)
                dateAdapt.notifyDataSetChanged()
                // Clamps day to the new month's length, e.g. 31 becomes 30 when moving to April,
                // or 29 becomes 28 when a year step leaves a leap February.
                day = min(day, dateAdapt.list.size)
            }
            R.id.rightDBtn -> {
                // 加一年
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 1)
                calendar.set(Calendar.MINUTE, 1)
                calendar.set(Calendar.SECOND, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.add(Calendar.YEAR, 1)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(calendar.time)
                dateAdapt.notifyDataSetChanged()
                day = min(day, dateAdapt.list.size)
            }
            R.id.leftBtn -> {
                // 减一月
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 1)
                calendar.set(Calendar.MINUTE, 1)
                calendar.set(Calendar.SECOND, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                // From January 2024 this gives December 2023, so year changes as well as month.
                calendar.add(Calendar.MONTH, -1)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(calendar.time)
                dateAdapt.notifyDataSetChanged()
                day = min(day, dateAdapt.list.size)
            }
            R.id.rightBtn -> {
                // 加一月
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 1)
                calendar.set(Calendar.MINUTE, 1)
                calendar.set(Calendar.SECOND, 1)
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                // From December 2024 this gives January 2025; day is then clamped to the new month
                // as in the other step buttons.
                calendar.add(Calendar.MONTH, 1)
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(calendar.time)
                dateAdapt.notifyDataSetChanged()
                day = min(day, dateAdapt.list.size)
            }
        }
    }
}
