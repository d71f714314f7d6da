/*
 * Shows a two-wheel year/month picker that holds the choice as label strings. On confirm it joins
 * those labels, converts them to epoch millis and hands them to onDateSelected. Selection changes
 * only record the new label; no list is rebuilt.
 */
package unnamed

import android.content.Context
import android.os.Bundle

import com.calvomex.lorlalia.databinding.DialogMonthPickerBinding

import java.util.Calendar

class MonthPickerDialog(
    context: Context,
    private val initialMillis: Long,
    private val onDateSelected: (Long) -> Unit
) : BaseDialog(context) {

    override val binding: DialogMonthPickerBinding by lazy { DialogMonthPickerBinding.inflate(layoutInflater)!! }
    private var selectedYear: String? = null
    private var selectedMonth: String? = null
    private val yearAdapter: CityAdapter = CityAdapter(5)
    private val monthAdapter: CityAdapter = CityAdapter(5)

    private fun applyInitialDate() {
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 1)
        cal.set(Calendar.MINUTE, 1)
        cal.set(Calendar.SECOND, 1)

        selectedYear?.let {
            it.split(" ").firstOrNull()?.toIntOrNull()?.let { year ->
                cal.set(Calendar.YEAR, year)
            }
        }
        selectedMonth?.let {
            it.split(" ").firstOrNull()?.toIntOrNull()?.let { month ->
                cal.set(Calendar.MONTH, month - 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            rootLay.setOnClickListener { dismiss() }
            cancelBtn.setOnClickListener { dismiss() }
            // Labels are joined with a space, for example "N 年 M 月", and parsed with CN_YM; a null
            // part is left out of the string.
            addBtn.setOnClickListener {
                val parts = buildList {
                    selectedYear?.let { add(it) }
                    selectedMonth?.let { add(it) }
                }.joinToString(" ")
                val millis = parts.list(DateTimePattern.CN_YM)
                onDateSelected(millis)
                dismiss()
            }
        }

        // Years run from 50 before the current year to one after, 52 labels; months are the 12
        // labels from 1 to 12.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        (currentYear - 50..currentYear + 1).forEach {
            yearAdapter.list.add("$it 年")
        }
        (0..11).forEach {
            monthAdapter.list.add("${it + 1} 月")
        }
        binding.yearList.setMXAdapt(yearAdapter)
        binding.monthList.setMXAdapt(monthAdapter)
        // Listeners are cleared here and attached only after the initial indexes are set below.
        binding.yearList.setOnSelectListener(null)
        binding.monthList.setOnSelectListener(null)
        val cal = Calendar.getInstance()
        cal.timeInMillis = initialMillis
        // The initial labels use the same "N 年" and "N 月" format as the lists so indexOfFirst can
        // match them; a year outside the 52-entry range gives -1.
        selectedYear = "${cal.get(Calendar.YEAR)} 年"
        selectedMonth = "${cal.get(Calendar.MONTH) + 1} 月"
        binding.yearList.setSelectIndex(yearAdapter.list.indexOfFirst { it == selectedYear })
        binding.monthList.setSelectIndex(monthAdapter.list.indexOfFirst { it == selectedMonth })
        applyInitialDate()

        binding.yearList.setOnSelectListener { it, _ ->
            selectedYear = yearAdapter.list.getOrNull(it) as String?
        }
        binding.monthList.setOnSelectListener { it, _ ->
            selectedMonth = monthAdapter.list.getOrNull(it) as String?
        }
    }
}
