/*
 * Saves the name, description and colour typed on the income type add/edit screen. A null
 * activity.type means a new type is added; otherwise that type is updated in place. A name clash
 * first asks the user to confirm. On success the saved type goes back to the caller in the result
 * intent and the activity finishes; any other failure shows a toast.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.peldetra.MXDialog
import java.util.concurrent.CancellationException

class IncomeTypeSaveCoroutine(
    private val activity: IncomeTypeAddEditActivity,
    private val typeName: String,
    private val typeDesc: String,
    private val typeColor: Int,
) {
    suspend fun save() {
        try {
            val currentType = activity.type
            // A fresh BRIncomeType is made only when adding, and it gets its ID below.
            val targetType = currentType ?: BRIncomeType()

            // A type with the same name counts as a duplicate unless it is the one being edited
            val duplicate = IncomeTypeRepo.loadIncomeTypes().any { candidate ->
                candidate.TYPE_NAME == typeName && (
                        activity.type == null || candidate._ID != targetType._ID
                        )
            }

            if (duplicate) {
                // Suspends until the user chooses; declining returns without saving, but the
                // finally block still runs.
                val confirmed = MXDialog.confirmSync(
                    activity,
                    "已有名为“${typeName}”的收入类型。同名类型可能不便区分，仍要保存吗？",
                    "类型名称重复",
                    "仍然保存",
                    "返回修改",
                )
                if (!confirmed) {
                    return
                }
            }

            if (activity.type != null) {
                targetType.apply {
                    TYPE_NAME = typeName
                    TYPE_DESC = typeDesc
                    TYPE_COLOR = typeColor
                }
                IncomeTypeRepo.instance.update(targetType)
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("IncomeType", targetType)
                })
            } else {
                targetType.apply {
                    // The ID is the current time in milliseconds.
                    _ID = System.currentTimeMillis()
                    TYPE_NAME = typeName
                    TYPE_DESC = typeDesc
                    TYPE_COLOR = typeColor
                    // sortId is set to the largest Int.
                    sortId = Int.MAX_VALUE
                }
                IncomeTypeRepo.instance.add2(targetType)
                // A sync is started only after an add, not after an update.
                NetworkSyncManager.instance.syncNow()
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("IncomeType", targetType)
                })
            }
            activity.finish()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            activity.showToast("保存失败，请重试")
        } finally {
            // Runs on every exit path: success, decline, failure or cancellation.
            activity.editEnabled = false
        }
    }
}
