package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRIncomeRecord

/**
 * A tap on a row of the cost list (kind 7): an expense opens the expense editor, an income the
 * income editor, each with the record to edit.
 */
class ItemClickHandler(private val activity: CostListActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (item) {
            is BRExpenseRecord -> activity.startActivity(
                Intent(activity, ExpenseAddEditActivity::class.java).putExtra("BRExpenseRecord", item)
            )
            is BRIncomeRecord -> activity.startActivity(
                Intent(activity, IncomeAddEditActivity::class.java).putExtra("MyIncome", item)
            )
        }
    }
}
