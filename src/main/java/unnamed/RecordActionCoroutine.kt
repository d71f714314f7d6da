package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// (An undo for a fuel record's reminder, FuelListActivity.onCheckReminderRecord, also stood here:
// it had no caller and rested on a reminder link and list view model the tree lacks; not kept.)

suspend fun BaseActivity.delete(record: BRFuelRecord) {
    // Declining does nothing. The progress indicator only spans the deletion.
    if (MXDialog.confirmSync(this, "确定要删除吗？", "删除提醒", "删除")) {
        showProgress("正在删除...")
        withContext(Dispatchers.IO) { FuelRecordOpCoroutine(record, 1).run() }
        dismissProgress()
    }
}
