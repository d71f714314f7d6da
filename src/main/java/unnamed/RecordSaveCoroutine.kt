/*
 * Saves an expense or income record from its add/edit screen, then requests a sync and closes the
 * screen with the saved record as its result. Each method either updates the screen's loaded
 * record in place or builds a new one tied to the screen's car. Both paths end in the same sync,
 * setResult and finish steps.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecordSaveCoroutine {
    suspend fun saveExpense(
        activity: ExpenseAddEditActivity,
        type: BRExpenseType,
        date: Long,
        desc: String?,
        amount: Float?,
        images: ArrayList<BRPicture>
    ) {
        activity.showProgress(null)
        // A non-null value means edit mode; otherwise a new record is created below.
        var record = activity.existingRecord.value
        if (record != null) {
            record.exP_DATE = date
            record.exP_TYPE = type._ID
            record.exP_DESC = desc
            record.exP_EXPENSE = amount
            // Copying the list keeps later changes to the caller's list out of the record.
            record.remarkImages = ArrayList(images)
            // The update runs on the caller's context, while the insert below is moved to
            // Dispatchers.IO.
            ExpenseRepository.update(record)
        } else {
            record = BRExpenseRecord()
            // The id is the current time in milliseconds.
            record._ID = System.currentTimeMillis()
            record.exP_CAR_ID = activity.car.caR_UUID
            record.exP_DATE = date
            record.exP_TYPE = type._ID
            record.exP_DESC = desc
            record.exP_EXPENSE = amount
            record.remarkImages = ArrayList(images)
            // A val copy is captured by the withContext lambda, where the var record cannot be
            // smart-cast to non-null.
            val expenseRecord = record
            withContext(Dispatchers.IO) {
                ExpenseRepository.add(expenseRecord)
            }
        }

        BRService.syncRecord(false)
        // The record goes back under the key BRExpenseRecord with RESULT_OK before the screen
        // finishes, so the calling screen receives it.
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("BRExpenseRecord", record))
        activity.finish()
    }

    suspend fun saveIncome(
        activity: IncomeAddEditActivity,
        type: BRIncomeType,
        date: Long,
        desc: String?,
        amount: Float?,
        images: ArrayList<BRPicture>
    ) {
        activity.showProgress(null)
        // Income follows the same edit-or-create steps, reading editRecord and returning the
        // record under BRIncomeRecord.
        var record = activity.editRecord.value
        if (record != null) {
            record.inC_DATE = date
            record.inC_TYPE = type._ID
            record.inC_DESC = desc
            record.inC_INCOME = amount
            record.remarkImages = ArrayList(images)
            IncomeRepository.update(record)
        } else {
            record = BRIncomeRecord()
            record._ID = System.currentTimeMillis()
            record.inC_CAR_ID = activity.car.caR_UUID
            record.inC_DATE = date
            record.inC_TYPE = type._ID
            record.inC_DESC = desc
            record.inC_INCOME = amount
            record.remarkImages = ArrayList(images)
            val incomeRecord = record
            withContext(Dispatchers.IO) {
                IncomeRepository.add(incomeRecord)
            }
        }

        BRService.syncRecord(false)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("BRIncomeRecord", record))
        activity.finish()
    }
}
