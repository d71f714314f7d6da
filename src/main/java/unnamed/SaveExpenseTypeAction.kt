/*
 * Saves the expense type entered on the add/edit screen. It first checks the loaded types for a
 * name clash and, on a clash, asks the user to confirm. It then either updates the edited type in
 * place or inserts a new one on the IO dispatcher. The saved type is passed back as the
 * "ExpenseType" result extra and the activity is finished. Cancellation is rethrown, while other
 * failures show a toast, and every path resets activity.initialized.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity
import com.calvomex.lorlalia.model.BRExpenseType
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class SaveExpenseTypeAction(
    private val activity: ExpenseTypeAddEditActivity,
    private val typeName: String,
    private val typeDesc: String,
    private val typeColor: Int,
    private val spendType: Int
) {
    suspend fun run() {
        try {
            val editingType = activity.expenseType
            val usedType = editingType ?: BRExpenseType()
            // If the user declines the duplicate-name dialog, the method returns without saving,
            // and the finally block still runs.
            if (hasSameTypeName(usedType) && !confirmDuplicateName(typeName)) {
                return
            }

            // The edited type is read again, since it may have changed while the dialog was shown
            if (activity.expenseType != null) {
                usedType.TYPE_NAME = typeName
                usedType.TYPE_DESC = typeDesc
                usedType.TYPE_COLOR = typeColor
                usedType.SPEND_TYPE = spendType
                ExpenseTypeListHolder.update(usedType)
                DispatchYield.update()
            } else {
                // The ID of a new type is the current time in milliseconds.
                usedType._ID = System.currentTimeMillis();
                usedType.TYPE_NAME = typeName
                usedType.TYPE_DESC = typeDesc
                usedType.TYPE_COLOR = typeColor
                usedType.SPEND_TYPE = spendType
                usedType.sortId = Int.MAX_VALUE
                // Only the insert is moved to the IO dispatcher, while the update above runs on
                // the caller's context.
                withContext(Dispatchers.IO) {
                    ExpenseTypeListHolder.insert(usedType)
                }
            }

            Intent().let { intent ->
                intent.putExtra("ExpenseType", usedType)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }catch (e: CancellationException) {
            // 协程取消无需提示错误，继续抛出让结构化并发正常处理
            throw e
        }catch (e: Exception) {
            e.printStackTrace()
            activity.showToast("保存失败，请重试")
        }finally {
            activity.initialized = false
        }
    }

    private fun hasSameTypeName(usedType: BRExpenseType): Boolean {
        // When editing, the type's own record is excluded, so saving it under its current name is
        // not a clash.
        return ExpenseTypeListHolder.loadExpenseTypes().any { existingType ->
            existingType.TYPE_NAME == typeName &&
                    !(activity.expenseType != null && existingType._ID == usedType._ID)
        }
    }

    private suspend fun confirmDuplicateName(typeName: String): Boolean {
        // Suspends until the user answers, and run() saves only if this returns true.
        return MXDialog.confirmSync(
            activity,
            "已有名为“$typeName”的支出类型。同名类型可能不便区分，仍要保存吗？",
            "类型名称重复",
            "仍然保存",
            "返回修改"
        )
    }
}
