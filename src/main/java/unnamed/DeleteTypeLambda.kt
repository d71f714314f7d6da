package unnamed

import android.app.Activity.RESULT_OK
import com.calvomex.lorlalia.model.BRExpenseType
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.peldetra.MXDialog
import java.io.Serializable

/**
 * Asks for confirmation, then deletes an expense type (kind 0) or an income type
 * (any other kind) and closes the activity with RESULT_OK.
 */
internal suspend fun deleteType(
    activity: BaseActivity,
    kind: Byte,
    item: Serializable
) {
    val ok = MXDialog.confirmSync(
        activity,
        "确定要删除吗？",
        "删除提醒",
        "删除"
    )
    // Cancelling deletes nothing and leaves the activity open.
    if (!ok) return

    activity.showProgress("正在删除...")
    // Any nonzero kind is treated as income; an item of the other type fails its cast with
    // ClassCastException.
    if (kind == 0.toByte()) {
        ExpenseTypeListHolder.delete(item as BRExpenseType)
    } else {
        IncomeTypeRepo.delete(item as BRIncomeType)
    }
    DispatchYield.update()
    activity.setResult(RESULT_OK)
    activity.showToast("删除成功！")
    activity.finish()
}
