/*
 * Runs the income editor's button actions, chosen by the kind given at construction; any kind
 * above 4 opens the car dialog. Delete asks for confirmation, removes the record on the IO
 * dispatcher, requests a cloud sync, then hands the record back with RESULT_OK and closes the
 * editor. The date and type pickers pass their choice to IncomeCallback, and save checks its input
 * before saving on the activity's scope.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The buttons of the income editor: 0 back, 1 delete the record, 2 pick the date, 3 pick the
 * type, 4 save, 5 pick the car.
 */
class IncomeClickListener(
    private val activity: IncomeAddEditActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.handleBackPressed()
            1 -> {
                // With no loaded record there is nothing to delete, so the click is ignored.
                val record = activity.recordLazy.value ?: return
                MXDialog.confirm(activity, "确定要删除这条收入记录吗？", null, "删除", "取消") { confirm ->
                    if (confirm) {
                        activity.scope.launch {
                            // The deletion finishes before the sync request and the result are
                            // sent.
                            withContext(Dispatchers.IO) { IncomeRecordDbTask(record, 1).run() }
                            CloudBackupManager.requestSync(false)
                            activity.setResult(Activity.RESULT_OK, Intent().putExtra("BRIncomeRecord", record))
                            activity.finish()
                        }
                    }
                }
            }
            2 -> TimePickerDialog(activity, activity.date, true) { IncomeCallback(activity, 2).invoke(it) }.show()
            3 -> IncomeSelectDialog(activity, activity.incomeType, false) { type ->
                if (type != null) IncomeCallback(activity, 0).invoke(type)
            }.show()
            4 -> save()
            else -> CarSettingsDialog(activity) { changed ->
                if (changed) {
                    // Only a changed car selection reloads the current car and its name in the
                    // title.
                    activity.car = CarRepo.getCurrentCar()
                    activity.binding.titleTxv.text = activity.car.CAR_NAME
                }
            }.show()
        }
    }

    private fun save() {
        val type = activity.incomeType
        if (type == null) {
            activity.showToast("请选择收入类型")
            return
        }
        // A blank field or text such as "12a" gives null and stops the save with a toast; " 12.5 "
        // is trimmed and saved as 12.5.
        val amount = activity.binding.priceTxv.text.toString().trim().toFloatOrNull()
        if (amount == null) {
            activity.showToast("请输入金额")
            return
        }
        val desc = activity.binding.msgTxv.getText()?.toString()
        // The paths are copied before the coroutine starts, so later changes to the grid do not
        // change what is saved.
        val images = ArrayList(activity.binding.photoGridView.getAllPath())
        activity.scope.launch {
            saveIncomeRecord(activity, activity.date, type, desc, amount, images)
        }
    }
}
