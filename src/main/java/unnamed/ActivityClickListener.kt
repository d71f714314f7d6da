package unnamed

import android.view.View
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import kotlinx.coroutines.launch

/**
 * The buttons of the income type editor: 0 closes it, 1 saves the type (name required).
 */
class ActivityClickListener(
    private val activity: IncomeTypeAddEditActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            activity.finish()
            return
        }
        // A save already running ignores further taps.
        if (activity.editEnabled) return
        val name = activity.binding.spendNameTxv.text.toString().trim()
        if (name.isEmpty()) {
            activity.binding.spendNameTxv.requestFocus()
            activity.showToast("请输入收入类型名字")
            return
        }
        val desc = activity.binding.descTxv.text.toString().trim()
        activity.editEnabled = true
        activity.scope.launch {
            IncomeTypeSaveCoroutine(activity, name, desc, activity.selectedColor).save()
        }
    }
}
