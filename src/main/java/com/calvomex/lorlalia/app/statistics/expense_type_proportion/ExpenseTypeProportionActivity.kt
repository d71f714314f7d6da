/*
 * Shows a statistics screen over a date range held in startTime and endTime, with both dates shown
 * as yyyy-MM-dd. The start, end and statics views share ExpenseProportionClickListener and are
 * told apart by 0, 1 and 2. onCreate wires them and loads once through StatisticsLoadTask on the
 * activity scope.
 */
package com.calvomex.lorlalia.app.statistics.expense_type_proportion

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityStatisticsExpenseTypeProportionCompareBinding
import kotlinx.coroutines.launch
import java.util.Calendar
import unnamed.BaseActivity
import unnamed.DateUtils
import unnamed.ExpenseProportionClickListener
import unnamed.StatisticsLoadTask

class ExpenseTypeProportionActivity : BaseActivity(true) {

    override val binding by lazy {
        ActivityStatisticsExpenseTypeProportionCompareBinding.inflate(layoutInflater)
    }

    /**
     * Defaults to January 1, 00:00:01, of the previous calendar year.
     */
    var startTime: Long = Calendar.getInstance().let {
        it.add(Calendar.YEAR, -1)
        it.set(Calendar.MONTH, 0)
        it.set(Calendar.DAY_OF_MONTH, 1)
        it.set(Calendar.HOUR_OF_DAY, 0)
        it.set(Calendar.MINUTE, 0)
        it.set(Calendar.SECOND, 1)
        it.timeInMillis
    }
    var endTime: Long = System.currentTimeMillis()

    fun loadStatistics() {
        // Unlike the other statistics activities here, this one passes an extra false argument to
        // the task.
        scope.launch(block = StatisticsLoadTask(this, null, 15, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {

            startTimeTxv.setOnClickListener(ExpenseProportionClickListener(this@ExpenseTypeProportionActivity, 0))
            endTimeTxv.setOnClickListener(ExpenseProportionClickListener(this@ExpenseTypeProportionActivity, 1))

            startTimeTxv.text = DateUtils.formatDate(startTime, "yyyy-MM-dd")
            endTimeTxv.text = DateUtils.formatDate(endTime, "yyyy-MM-dd")

            staticsLay.setOnClickListener(ExpenseProportionClickListener(this@ExpenseTypeProportionActivity, 2))
        }

        loadStatistics()
    }
}
