package unnamed

import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Once confirmed, this clears CANCEL on the earlier reminder record, if there is one, and then
 * reloads the list with the current filter.
 */
suspend fun FuelListActivity.onCheckReminderRecord(record: BRFuelRecord) {
    if (MXDialog.confirmSync(this, "这条会重新提醒", "撤销确认？", "撤销确认")) {
        withContext(Dispatchers.IO) {
            record.findReminderBefore?.also {
                it.CANCEL = false
                CarRepository.getFuelDao().update(it)
            }
        }
        viewModel.refreshList(viewModel.currentParam.value)
    }
}

suspend fun BaseActivity.delete(record: BRFuelRecord) {
    // Declining does nothing. The progress indicator only spans the deletion.
    if (MXDialog.confirmSync(this, "确定要删除吗？", "删除提醒", "删除")) {
        showProgress("正在删除...")
        withContext(Dispatchers.IO) { FuelRecordOpCoroutine(record, 1).run() }
        dismissProgress()
    }
}
