/*
 * Saves an expense or income record from its add/edit screen, then closes the screen with the
 * saved record as its result. Each function edits the screen's existing record in place, or builds
 * a new one when there is none. It writes the record, asks for a cloud sync, sets the result and
 * finishes the activity, in that order.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseRecord
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeRecord
import com.calvomex.lorlalia.model.BRIncomeType
import com.calvomex.lorlalia.model.BRRemarkImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The progress indicator is shown first and is left showing, because the activity finishes right
 * after the save.
 */
suspend fun saveExpenseRecord(activity: ExpenseAddEditActivity, date: Long, type: BRExpenseType, desc: String?, expense:Float?, images:ArrayList<String>){
    activity.showProgress(null)
    var record = activity.record
    // A non-null record means the screen is editing an existing entry.
    if(record != null){
        // 有老数据
        record.apply {
            EXP_DATE = date
            EXP_TYPE = type._ID
            EXP_DESC = desc
            // A null amount is stored as 0f.
            EXP_EXPENSE = expense ?: 0f
            // Each image path becomes a BRRemarkImage named by that path, and this list replaces
            // the old one instead of being merged with it.
            remarkImages = ArrayList(images.map { path -> BRRemarkImage().apply { name = path } })
        }
        // 更新

        val edited = record
        // The update passes 2 to the writer; the insert path below passes 0.
        coroutineScope { RecordWriter(edited, 2).invoke(this) }
    }else{
        // 新增
        record = BRExpenseRecord().apply {
            // A new record's id is the current time in milliseconds.
            _ID = System.currentTimeMillis()
            EXP_CAR_ID = activity.car.CAR_UUID
            EXP_DATE = date
            EXP_TYPE = type._ID
            EXP_DESC = desc
            EXP_EXPENSE = expense ?: 0f
            remarkImages = ArrayList(images.map { path -> BRRemarkImage().apply { name = path } })
        }
        // The insert runs on the IO dispatcher and suspends until the write returns.
        withContext(Dispatchers.IO){
            RecordWriter(record, 0).invoke(this)
        }

    }
    // The sync is requested only after the write has returned, on both paths.
    CloudBackupManager.requestSync(false)
    // The result must be set before finish() for the caller to receive the record under this key.
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("BRExpenseRecord", record))
    activity.finish()
}
/**
 * Works like saveExpenseRecord, but with the INC_ fields, IncomeRecordDbTask and the
 * "BRIncomeRecord" result key.
 */
suspend fun saveIncomeRecord(activity: IncomeAddEditActivity, date: Long, type: BRIncomeType, desc: String?, expense:Float?, images:ArrayList<String>){
    activity.showProgress(null)
    // Reading the lazy's value creates the record holder on first use; null means a new income
    // entry.
    var record = activity.recordLazy.value
    if(record != null){
        // 有老数据
        record.apply {
            INC_DATE = date
            INC_TYPE = type._ID
            INC_DESC = desc
            INC_INCOME = expense ?: 0f
            remarkImages = ArrayList(images.map { path -> BRRemarkImage().apply { name = path } })
        }
        // 更新

            IncomeRecordDbTask(record, 2).run()

    }else{
        // 新增
        record = BRIncomeRecord().apply {
            _ID = System.currentTimeMillis()
            INC_CAR_ID = activity.car.CAR_UUID
            INC_DATE = date
            INC_TYPE = type._ID
            INC_DESC = desc
            INC_INCOME = expense ?: 0f
            remarkImages = ArrayList(images.map { path -> BRRemarkImage().apply { name = path } })
        }
        // Only the insert is moved to Dispatchers.IO; the update above runs in the caller's
        // context.
        withContext(Dispatchers.IO){
            IncomeRecordDbTask(record, 0).run()
        }
    }
    CloudBackupManager.requestSync(false)
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("BRIncomeRecord", record))
    activity.finish()
}
