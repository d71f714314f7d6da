package unnamed

import android.content.Context
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.peldetra.MXDialog

/**
 * Picks an income type from the stored ones. With includeAll, "全部" heads the list and picking it
 * passes null (no type filter).
 */
class IncomeSelectDialog(
    private val context: Context,
    private val selected: BRIncomeType?,
    private val includeAll: Boolean,
    private val onSelected: (BRIncomeType?) -> Any?,
) {
    fun show() {
        @Suppress("UNCHECKED_CAST")
        val types = ArrayList<BRIncomeType?>(IncomeTypeRepo.loadIncomeTypes() as List<BRIncomeType>)
        if (includeAll) types.add(0, null)
        val names = types.map { it?.TYPE_NAME ?: "全部" }
        val index = types.indexOfFirst { it?._ID == selected?._ID }.takeIf { it >= 0 }
        MXDialog.select(context, names, index, "选择收入类型") { position ->
            onSelected(types[position])
        }
    }
}
