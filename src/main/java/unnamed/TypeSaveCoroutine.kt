/*
 * Saves a new or edited expense type (kind 0) or income type (any other kind) from its add/edit
 * activity, and rejects a name that another type already uses. A new type gets an id from the
 * current time, the activity's selected color and a sortId of Int.MAX_VALUE, and is written
 * through a database task on the IO dispatcher. An existing type is updated through its
 * repository, and a refresh follows. Either way the saved type goes back to the caller as an
 * Intent extra with result code -1, and the activity finishes.
 */
package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TypeSaveCoroutine(
    kind: Int,
    host: BaseActivity,
    typeName: String,
    typeDesc: String
) {
    when (kind) {
        0 -> {
            // Kind 0 requires the host to be an ExpenseTypeAddEditActivity; any other host makes
            // this cast throw.
            val activity = host as ExpenseTypeAddEditActivity
            // A null editType means the activity is adding, so a fresh BRExpenseType is filled in;
            // otherwise the loaded type is changed in place.
            val editValue = activity.editType.value ?: BRExpenseType()
            if (activity.editType.value == null) {
                // For a new type, any existing type with the same name counts as a duplicate; the
                // compare is exact and case-sensitive.
                val repetition = ExpenseTypeRepository.allTypes().any { type ->
                    type.TYPE_NAME == typeName
                }
                if (repetition) {
                    // On a duplicate the toast is shown and the function returns before anything
                    // is written or the activity finishes, so the user can enter another name.
                    activity.showToast("已经存在名为\"$typeName\"的类型！")
                    return
                }
                // The id is the current time in milliseconds.
                editValue._ID = System.currentTimeMillis()
                editValue.TYPE_NAME = typeName
                editValue.TYPE_DESC = typeDesc
                editValue.TYPE_COLOR = activity.selectedColor
                // SPEND_TYPE is 1 when the normal-stat button is checked and 2 otherwise.
                editValue.SPEND_TYPE = if (activity.binding.normalStatTypeBtn.isChecked) 1 else 2
                editValue.sortId = Int.MAX_VALUE
                withContext(Dispatchers.IO) {
                    ExpenseTypeDbTask(editValue, null, 0)
                }
            } else {
                // When editing, the type's own id is excluded, so keeping the same name is
                // allowed.
                val repetition = ExpenseTypeRepository.allTypes().any { type ->
                    type.TYPE_NAME == typeName && type._ID != editValue._ID
                }
                if (repetition) {
                    activity.showToast("已经存在名为\"$typeName\"的类型！")
                    return
                }
                editValue.TYPE_NAME = typeName
                editValue.TYPE_DESC = typeDesc
                editValue.TYPE_COLOR = activity.selectedColor
                editValue.SPEND_TYPE = if (activity.binding.normalStatTypeBtn.isChecked) 1 else 2
                // The update runs in the calling context, while the insert switches to IO.
                ExpenseTypeRepository.update(editValue)
                ExpenseTypeSync.refresh()
            }
            val intent = Intent()
            intent.putExtra("ExpenseType", editValue)
            // -1 equals Activity.RESULT_OK; the caller receives the type under the "ExpenseType"
            // key.
            activity.setResult(-1, intent)
            activity.finish()
        }

        else -> {
            val activity = host as IncomeTypeAddEditActivity
            val editValue = activity.editTypeLazy.value ?: BRIncomeType()
            // The income branch follows the expense one but sets no SPEND_TYPE and refreshes
            // CostRepository after an update.
            if (activity.editTypeLazy.value == null) {
                val repetition = IncomeTypeRepository.allTypes().any { type ->
                    type.TYPE_NAME == typeName
                }
                if (repetition) {
                    activity.showToast("已经存在名为\"$typeName\"的类型！")
                    return
                }
                editValue._ID = System.currentTimeMillis()
                editValue.TYPE_NAME = typeName
                editValue.TYPE_DESC = typeDesc
                editValue.TYPE_COLOR = activity.selectedColor
                editValue.sortId = Int.MAX_VALUE
                withContext(Dispatchers.IO) {
                    IncomeTypeWriter(editValue, null, 0)
                }
            } else {
                val repetition = IncomeTypeRepository.allTypes().any { type ->
                    type.TYPE_NAME == typeName && type._ID != editValue._ID
                }
                if (repetition) {
                    activity.showToast("已经存在名为\"$typeName\"的类型！")
                    return
                }
                editValue.TYPE_NAME = typeName
                editValue.TYPE_DESC = typeDesc
                editValue.TYPE_COLOR = activity.selectedColor
                IncomeTypeRepository.update(editValue)
                CostRepository.refresh()
            }
            val intent = Intent()
            // The caller reads the saved income type under the "IncomeType" key.
            intent.putExtra("IncomeType", editValue)
            activity.setResult(-1, intent)
            activity.finish()
        }
    }
}
