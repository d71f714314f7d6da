/*
 * Supplies the rows of the income type list. createItem inflates a type-select row, and bindView
 * fills that row with the record's name and colour. The selection tag is hidden on every row, so
 * no row is marked as the current type.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.LayoutTypeSelectBinding
import com.calvomex.lorlalia.model.BRIncomeType
import com.mx.solravel.MXBaseSimpleAdapt

/** Rows of the income type list: colour and name. */
class IncomeTypeAdapter : MXBaseSimpleAdapt<BRIncomeType>() {
    /**
     * The row is inflated without being attached to parent, because the RecyclerView attaches it
     * itself.
     */
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding =
        LayoutTypeSelectBinding.inflate(inflater, parent, false)!!

    override fun bindView(position: Int, binding: ViewBinding, record: BRIncomeType) {
        val b = binding as LayoutTypeSelectBinding
        b.nameTxv.text = record.TYPE_NAME
        b.colorView.setColorFilter(record.color)
        b.selectTag.visibility = View.GONE
    }
}
