/*
 * Lets the user pick a date and time from three scrolling lists (days of the shown month, hours,
 * minutes), with buttons that move the shown month or year, and hands the chosen moment to
 * onSelected as epoch milliseconds. The five selected* fields are the shared state: the list
 * listeners write day, hour and minute, and the navigation buttons write year and month before
 * refreshDays rebuilds the day list from them. onCreate seeds the fields from initialTime, or the
 * current time, and fills every list before attaching the adapters. When disallowFuture is set, a
 * day later than today must be confirmed in a second prompt.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.DialogTimePickerBinding
import com.calvomex.chart.R
import com.mx.peldetra.MXDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimePickerDialog(
    context: Context,
    private val initialTime: Long?,
    private val disallowFuture: Boolean,
    private val onSelected: ((Long) -> Unit)
) : BaseDialog(context), View.OnClickListener {

    /**
     * Inflated on first access, so getViewBinding and onCreate work on one shared binding
     * instance.
     */
    private val binding by lazy { DialogTimePickerBinding.inflate(layoutInflater) }
    private var selectedYear: Int = 0
    /**
     * Zero-based Calendar month (0 is January), because it is read from and written back to
     * Calendar.MONTH.
     */
    private var selectedMonth: Int = 0
    /**
     * One-based day of month, while dateList indexes start at 0.
     */
    private var selectedDay: Int = 0
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0
    /**
     * Its output must equal the strings stored in dateAdapt, because onCreate finds the starting
     * day by string equality.
     */
    private val dayFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    private val monthFormat = SimpleDateFormat("yyyy年MM月", Locale.getDefault())

    private val dateAdapt by lazy {
        AdPagerAdapter(5)
    }

    private val hourAdapt by lazy {
        AdPagerAdapter(5)
    }

    private val minuteAdapt by lazy {
        AdPagerAdapter(5)
    }

    override fun getViewBinding(): DialogTimePickerBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the root layout dismisses without calling onSelected.
        binding.rootLay.setOnClickListener { dismiss() }
        binding.addBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
        binding.leftBtn.setOnClickListener(this)
        binding.rightBtn.setOnClickListener(this)
        binding.leftDBtn.setOnClickListener(this)
        binding.rightDBtn.setOnClickListener(this)
        // Day 1 sits at index 0, hence the +1; hour and minute indexes map directly since those
        // lists start at 0.
        binding.dateList.setOnSelectListener { index -> selectedDay = index + 1 }
        binding.hourList.setOnSelectListener { index -> selectedHour = index }
        binding.minuteList.setOnSelectListener { index -> selectedMinute = index }
        //初始化时分展示
        for (h in 0 until 24) {
            hourAdapt.list.add("${h} 点")
        }
        for (min in 0 until 60) {
            minuteAdapt.list.add("${min} 分")
        }
        val c= Calendar.getInstance()
        // A null initialTime falls back to the current time.
        c.timeInMillis=initialTime?:System.currentTimeMillis()
        selectedYear=c.get(Calendar.YEAR)
        selectedMonth=c.get(Calendar.MONTH)
        selectedDay=c.get(Calendar.DAY_OF_MONTH)
        selectedHour=c.get(Calendar.HOUR_OF_DAY)
        selectedMinute=c.get(Calendar.MINUTE)
        // This must run before the adapters are attached and before the indexOf lookup; with an
        // empty list the lookup would return -1.
        refreshDays()
        binding.dateList.setMXAdapt(dateAdapt)
        binding.hourList.setMXAdapt(hourAdapt)
        binding.minuteList.setMXAdapt(minuteAdapt)
        // Day 15 of the shown month formats to the same string as the 15th entry, so it is found
        // at index 14.
        val index = dateAdapt.list.indexOf(dayFormat.format(c.time))
        binding.dateList.setSelectIndex(index)
        binding.hourList.setSelectIndex(selectedHour)
        binding.minuteList.setSelectIndex(selectedMinute)
    }

    /**
     * Builds a calendar at day 1 of selectedYear/selectedMonth, writes the month header, then
     * refills dateAdapt with one formatted entry per day, 29 for a leap February. The day is set
     * to 1 before year and month so that a current day of 31 cannot roll into the following month
     * when the target month is shorter. The list is not redrawn here; callers that run after the
     * adapter is attached call notifyDataSetChanged.
     */
    fun refreshDays() {
        val c = Calendar.getInstance()
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.set(Calendar.HOUR_OF_DAY, 1)
        c.set(Calendar.MINUTE, 1)
        c.set(Calendar.SECOND, 1)
        c.set(Calendar.YEAR, selectedYear)
        c.set(Calendar.MONTH, selectedMonth)
        binding.monthTxv.text = monthFormat.format(c.time)
        dateAdapt.list.clear()
        for (d in 0 until c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            c.set(Calendar.DAY_OF_MONTH, d + 1)
            dateAdapt.list.add(dayFormat.format(c.time))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelBtn -> {
                dismiss()
            }
            // Seconds and milliseconds are never set on this calendar, so they keep the values
            // from the moment of the click.
            R.id.addBtn -> {
                val c = Calendar.getInstance()
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.set(Calendar.DAY_OF_MONTH, selectedDay)
                c.set(Calendar.HOUR_OF_DAY, selectedHour)
                c.set(Calendar.MINUTE, selectedMinute)
                // Both days are turned into integers with the "yyyyMMdd" pattern, so digits run
                // from year to day and a later day gives a larger number; the time of day is
                // ignored.
                val date1 =
                    AppUtils.formatDate(c.timeInMillis, "yyyyMMdd").toInt()
                val date2 =
                    AppUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd").toInt()
                if (disallowFuture &&
                    date1 > date2) {
                    // onSelected and dismiss run only if the user confirms; otherwise the picker
                    // stays open. The return stops the code from also reaching the unconditional
                    // call below.
                    MXDialog.confirm(
                        context,
                        "您选择了一个未来的日期“${AppUtils.formatDate(c.timeInMillis, "yyyy年MM月dd日")}”，您是否确定？",
                        null, "确认"
                    ) { confirmed ->
                        if (confirmed) {
                            onSelected.invoke(c.timeInMillis)
                            dismiss()
                        }
                    }
                    return
                }
                onSelected.invoke(c.timeInMillis)
                dismiss()
            }
            // Moves back one year and keeps the month. selectedDay is clamped to the new month
            // length, so day 29 of a leap February becomes 28.
            R.id.leftDBtn -> {
                val c = Calendar.getInstance()
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.HOUR_OF_DAY, 1)
                c.set(Calendar.MINUTE, 1)
                c.set(Calendar.SECOND, 1)
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.add(Calendar.YEAR, -1)
                selectedYear = c.get(Calendar.YEAR)
                selectedMonth = c.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(c.time)
                dateAdapt.notifyDataSetChanged()
                selectedDay = selectedDay.coerceAtMost(dateAdapt.list.size)
            }
            // Moves forward one year, with the same day-1 anchoring and clamping as the year-back
            // branch.
            R.id.rightDBtn -> {
                val c = Calendar.getInstance()
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.HOUR_OF_DAY, 1)
                c.set(Calendar.MINUTE, 1)
                c.set(Calendar.SECOND, 1)
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.add(Calendar.YEAR, 1)
                selectedYear = c.get(Calendar.YEAR)
                selectedMonth = c.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(c.time)
                dateAdapt.notifyDataSetChanged()
                selectedDay = selectedDay.coerceAtMost(dateAdapt.list.size)
            }
            // Calendar.add carries into the year, so month 11 plus one becomes month 0 of the next
            // year.
            R.id.rightBtn -> {
                val c = Calendar.getInstance()
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.HOUR_OF_DAY, 1)
                c.set(Calendar.MINUTE, 1)
                c.set(Calendar.SECOND, 1)
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.add(Calendar.MONTH, 1)
                selectedYear = c.get(Calendar.YEAR)
                selectedMonth = c.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(c.time)
                dateAdapt.notifyDataSetChanged()
                selectedDay = selectedDay.coerceAtMost(dateAdapt.list.size)
            }
            // Month 0 minus one becomes month 11 of the previous year.
            R.id.leftBtn -> {
                val c = Calendar.getInstance()
                c.set(Calendar.DAY_OF_MONTH, 1)
                c.set(Calendar.HOUR_OF_DAY, 1)
                c.set(Calendar.MINUTE, 1)
                c.set(Calendar.SECOND, 1)
                c.set(Calendar.YEAR, selectedYear)
                c.set(Calendar.MONTH, selectedMonth)
                c.add(Calendar.MONTH, -1)
                selectedYear = c.get(Calendar.YEAR)
                selectedMonth = c.get(Calendar.MONTH)
                refreshDays()
                binding.monthTxv.text = monthFormat.format(c.time)
                dateAdapt.notifyDataSetChanged()
                selectedDay = selectedDay.coerceAtMost(dateAdapt.list.size)
            }
        }
    }
}
