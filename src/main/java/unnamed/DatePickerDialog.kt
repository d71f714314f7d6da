/*
 * Shows a three-wheel year/month/day picker that keeps the current choice as label strings and
 * turns it into epoch millis only on confirm. Year and month changes rebuild the day list through
 * updateDays, so the day count always follows the chosen month. The confirmed millis go to
 * onDateSelected before the dialog closes.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.calvomex.lorlalia.databinding.DialogDatePickerBinding

import java.util.Calendar

class DatePickerDialog(
    context: Context,
    private val initialMillis: Long,
    private val onDateSelected: (Long) -> Unit
) : BaseDialog(context) {

    override val binding: DialogDatePickerBinding by lazy { DialogDatePickerBinding.inflate(layoutInflater)!! }
    private var selectedYear: String? = null
    private var selectedMonth: String? = null
    private var selectedDay: String? = null
    private val yearAdapter: CityAdapter = CityAdapter(5)
    private val monthAdapter: CityAdapter = CityAdapter(5)
    private val dayAdapter: CityAdapter = CityAdapter(5)

    private fun updateDays() {
        val cal = Calendar.getInstance()
        // Setting day 1 before year and month stops a current day such as the 31st from rolling
        // into the next month when a shorter month is chosen. For example, "2 月" in a non-leap
        // year gives getActualMaximum 28 and the labels "1 日" to "28 日".
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 1)
        cal.set(Calendar.MINUTE, 1)
        cal.set(Calendar.SECOND, 1)

        selectedYear?.let {
            // The number before the space is parsed; a label that fails to parse leaves the
            // calendar's current year or month in place.
            it.split(" ").firstOrNull()?.toIntOrNull()?.let { year ->
                cal.set(Calendar.YEAR, year)
            }
        }
        selectedMonth?.let {
            it.split(" ").firstOrNull()?.toIntOrNull()?.let { month ->
                cal.set(Calendar.MONTH, month - 1)
            }
        }
        dayAdapter.list.run {
            clear()
            (0..<cal.getActualMaximum(Calendar.DAY_OF_MONTH)).forEach {
                add("${it + 1} 日")
            }
            dayAdapter.notifyDataSetChanged()
        }
        // A day missing from the rebuilt list, such as "31 日" after switching to a 30-day month,
        // is clamped to the last day.
        if (!dayAdapter.list.contains(selectedDay as Any?)) {
            selectedDay = dayAdapter.list.lastOrNull() as String?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            rootLay.setOnClickListener { dismiss() }
            cancelBtn.setOnClickListener { dismiss() }
            addBtn.setOnClickListener {
                // Null parts are skipped, and the remaining labels are joined with spaces before
                // they are parsed with CN_YMD_1.
                val parts = buildList {
                    selectedYear?.let { add(it) }
                    selectedMonth?.let { add(it) }
                    selectedDay?.let { add(it) }
                }.joinToString(" ")
                val millis = parts.list(DateTimePattern.CN_YMD_1)
                onDateSelected(millis)
                dismiss()
            }
        }

        // The year wheel runs from 50 years back to one ahead, 52 entries; an initial year outside
        // that range makes indexOfFirst return -1.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        (currentYear - 50..currentYear + 1).forEach {
            yearAdapter.list.add("$it 年")
        }
        (0..11).forEach {
            monthAdapter.list.add("${it + 1} 月")
        }

        binding.yearList.setMXAdapt(yearAdapter)
        binding.monthList.setMXAdapt(monthAdapter)
        binding.dayList.setMXAdapt(dayAdapter)

        val cal = Calendar.getInstance()
        cal.timeInMillis = initialMillis
        selectedYear = "${cal.get(Calendar.YEAR)} 年"
        selectedMonth = "${cal.get(Calendar.MONTH) + 1} 月"
        selectedDay = "${cal.get(Calendar.DAY_OF_MONTH)} 日"
        // Runs before the indexes are set, so the day list already holds the initial month's days
        // when its index is looked up.
        updateDays()
        binding.yearList.setSelectIndex(yearAdapter.list.indexOfFirst { it == selectedYear })
        binding.monthList.setSelectIndex(monthAdapter.list.indexOfFirst { it == selectedMonth })
        binding.dayList.setSelectIndex(dayAdapter.list.indexOfFirst { it == selectedDay })

        binding.yearList.setOnSelectListener { it, _ ->
            selectedYear = yearAdapter.list.getOrNull(it) as String?
            updateDays()
        }
        binding.monthList.setOnSelectListener { it, _ ->
            selectedMonth = monthAdapter.list.getOrNull(it) as String?
            updateDays()
        }
        binding.dayList.setOnSelectListener { it, _ ->
            selectedDay = dayAdapter.list.getOrNull(it) as String?
        }
    }
}
