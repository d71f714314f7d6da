package unnamed

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.DialogTypeSelectBinding
import com.calvomex.lorlalia.model.BRIncomeType

/**
 * Picks an income type, like TypeSelectDialog does for expense types. With includeAll, a gray
 * "全部" row heads the list and picking it passes null (no type filter). "添加" opens the income
 * type editor.
 */
class IncomeSelectDialog(
    context: Context,
    private val incomeType: BRIncomeType?,
    @JvmField val includeAll: Boolean,
    @JvmField val onSelected: (BRIncomeType?) -> Any?,
) : BaseDialog(context) {

    override val binding: DialogTypeSelectBinding by lazy { DialogTypeSelectBinding.inflate(layoutInflater)!! }

    private val adapter = IncomeTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rootLay.setOnClickListener(DialogActionClickListener(this, 0))
        binding.cancelBtn.setOnClickListener(DialogActionClickListener(this, 1))
        binding.contentLay.setOnClickListener(NoOpClickListener(0))
        binding.addBtn.setOnClickListener(DialogActionClickListener(this, 2))

        adapter.list.clear()
        adapter.list.addAll(IncomeTypeRepo.loadIncomeTypes())
        if (includeAll) {
            adapter.list.add(0, BRIncomeType().apply {
                TYPE_NAME = "全部"
                TYPE_COLOR = Color.GRAY
            })
        }
        binding.recycleView.layoutManager = LinearLayoutManager(context)
        binding.recycleView.adapter = adapter
        adapter.setItemClick { position, item ->
            dismiss()
            onSelected(if (includeAll && position == 0) null else item)
        }
        // A long list scrolls to the current type.
        if (adapter.list.size > 6) {
            val index = adapter.list.indexOfFirst { it._ID == incomeType?._ID && incomeType != null }
            if (index >= 0) binding.recycleView.post { binding.recycleView.scrollToPosition(index) }
        }
    }
}
