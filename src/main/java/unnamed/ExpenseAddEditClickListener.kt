/*
 * Routes each editor button to its action by the kind fixed at construction. The dialogs write
 * their picks back into the activity's fields (car, date, expense type) through callbacks. Save
 * then reads those fields and the form's text and hands them to saveExpenseRecord in a coroutine
 * on the activity's scope. Deletion also runs on that scope and ends the screen with RESULT_OK.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseType
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The buttons of the expense editor: 0 back, 1 pick the car, 2 explain the type kinds, 3 delete
 * the record, 4 pick the date, 5 pick the type, 6 save.
 */
class ExpenseAddEditClickListener(
    private val activity: ExpenseAddEditActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.handleBackPressed()
            // The title follows the newly chosen car only when the dialog reports a change;
            // otherwise the activity's car is left as it was.
            1 -> CarSettingsDialog(activity) { changed ->
                if (changed) {
                    activity.car = CarManager.currentCar
                    activity.binding.titleTxv.text = activity.car.CAR_NAME
                }
            }.show()
            2 -> MXDialog.tip(
                activity,
                "普通：${BRExpenseType.NORMAL_TYPE_HINT}\n年度：${BRExpenseType.YEAR_TYPE_HINT}",
                "支出类型说明"
            )
            3 -> {
                // A record that is not yet saved has no stored record, so the delete button does
                // nothing for it.
                val record = activity.record ?: return
                MXDialog.confirm(activity, "确定要删除这条支出记录吗？", null, "删除", "取消") { confirm ->
                    if (confirm) {
                        activity.scope.launch {
                            // The write (RecordWriter kind 1) finishes on the IO dispatcher before
                            // the backup sync is requested and the screen closes.
                            withContext(Dispatchers.IO) { RecordWriter(record, 1).invoke(this) }
                            CloudBackupManager.requestSync(false)
                            activity.setResult(android.app.Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                }
            }
            // The picked time goes back through ExpenseAddEditCallback kind 0; the type picker
            // below uses kind 2.
            4 -> TimePickerDialog(activity, activity.date, true) { ExpenseAddEditCallback(activity, 0).invoke(it) }.show()
            5 -> TypeSelectDialog(activity, activity.expenseType, false, ExpenseAddEditCallback(activity, 2)).show()
            else -> save()
        }
    }

    private fun save() {
        val type = activity.expenseType
        // The type is checked before the amount, so with both missing only the type message shows.
        if (type == null) {
            activity.showToast("请选择支出类型")
            return
        }
        // The amount must parse as a float after trimming: " 12.5 " gives 12.5, while "" or "12,5"
        // gives null and a toast.
        val amount = activity.binding.priceTxv.text.toString().trim().toFloatOrNull()
        if (amount == null) {
            activity.showToast("请输入金额")
            return
        }
        val desc = activity.binding.msgTxv.getText()?.toString()
        // The image paths are copied into a new list before the coroutine starts, so it works on
        // the paths as they were at the click.
        val images = ArrayList(activity.binding.photoGridView.getAllPath())
        activity.scope.launch {
            saveExpenseRecord(activity, activity.date, type, desc, amount, images)
        }
    }
}
