package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import java.util.Calendar

/**
 * Picks the year of the fuel list: "全部" (null, every year) or one of the years that hold records
 * of the current car (the current year always offered), newest first.
 */
class DatePickDialog(
    context: Context,
    private val onPick: (Int?) -> Unit,
    private val selected: Int?,
) : Dialog(context) {

    private fun years(): List<Int> {
        val calendar = Calendar.getInstance()
        val years = sortedSetOf(calendar.get(Calendar.YEAR))
        CarRepository.fuelRecordDao().getRecords(Int.MAX_VALUE, CurrentCarRepository.currentCar().CAR_UUID).forEach {
            calendar.timeInMillis = it.DATE
            years.add(calendar.get(Calendar.YEAR))
        }
        return years.toList().reversed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("选择年份")
        val years = years()
        val labels = listOf("全部") + years.map { "${it}年" }
        val list = ListView(context)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, labels)
        list.setItemChecked(if (selected == null) 0 else years.indexOf(selected) + 1, true)
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            onPick(if (position == 0) null else years[position - 1])
        }
        setContentView(list)
    }

    /** Shows the picker as a full-width sheet at the bottom of the screen. */
    fun alignScreen(): DatePickDialog {
        show()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }
}
