/*
 * Binds each expense type to a row of the type-select layout. The row shows the type's name and
 * its colour as a tint, and its selection mark is always hidden.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.LayoutTypeSelectBinding
import com.calvomex.lorlalia.model.BRExpenseType
import com.mx.solravel.MXBaseSimpleAdapt

/** Rows of the expense type list: colour and name. */
class ExpenseTypeListAdapt : MXBaseSimpleAdapt<BRExpenseType>() {
    /**
     * The row is inflated with the parent's layout params but not attached; the list attaches it
     * itself.
     */
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding =
        LayoutTypeSelectBinding.inflate(inflater, parent, false)!!

    override fun bindView(position: Int, binding: ViewBinding, record: BRExpenseType) {
        val b = binding as LayoutTypeSelectBinding
        b.nameTxv.text = record.TYPE_NAME
        b.colorView.setColorFilter(record.color)
        b.selectTag.visibility = View.GONE
    }
}
