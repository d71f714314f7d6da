/*
 * Suspending delete actions for the expense-type and income-type edit screens. Each one waits for
 * the user to confirm in a dialog and returns early if they cancel. It then shows progress,
 * deletes the type through its repository, calls ExpenseTypeSync.syncAll(), reports RESULT_OK and
 * closes the screen.
 */
package unnamed

import android.app.Activity
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.peldetra.MXDialog

/**
 * @Description: 确认后删除支出类型
 */
suspend fun ExpenseTypeAddEditActivity.delete(type: BRExpenseType) {
    val confirmed = MXDialog.confirmSync(this, "确定要删除吗？", "删除提醒", "删除")
    if (!confirmed) return
    showProgress("正在删除...")
    ExpenseTypeRepository.delete(type)
    ExpenseTypeSync.syncAll()
    // The result is set before finish() so that the screen which opened this one receives
    // RESULT_OK once it closes.
    setResult(Activity.RESULT_OK)
    showToast("删除成功！")
    finish()
}

suspend fun IncomeTypeAddEditActivity.delete(type: BRIncomeType) {
    val confirmed = MXDialog.confirmSync(this, "确定要删除吗？", "删除提醒", "删除")
    if (!confirmed) return
    showProgress("正在删除...")
    IncomeTypeRepository.delete(type)
    ExpenseTypeSync.syncAll()
    setResult(Activity.RESULT_OK)
    showToast("删除成功！")
    finish()
}
