package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView

/**
 * Watches one input of the petrol linkage view (kind 0 the unit price, 1 the litres, anything else
 * the total price): a user edit stamps the field's edit time, stores the value and recalculates
 * the other fields. Edits while the view is disabled or writing its own fields are ignored.
 */
class LinkageInputFuelTextWatcher(private val view: LinkageInputFuelView, private val kind: Byte) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!view.enabled || view.updating) return
        val b = view.binding
        val field = when (kind.toInt()) {
            0 -> b.priceTxv
            1 -> b.literTxv
            else -> b.sumPriceTxv
        }
        view.timestamps[field] = System.currentTimeMillis()
        val text = field.text.toString().trim()
        // Empty or unparsable text counts as 0.
        val value = text.toFloatOrNull() ?: 0f
        when (kind.toInt()) {
            0 -> if (value != view.price) { view.price = value; view.recalculate() }
            1 -> if (value != view.liter) {
                view.liter = value
                view.recalculate()
                // Two decimals typed in the litres: move on to the unit price, once, while the
                // user is still in this field.
                val fraction = text.split(".").getOrNull(1) ?: ""
                if (!view.pending && b.literTxv.hasFocus() && value > 0f && fraction.length >= 2) {
                    b.priceTxv.requestFocus()
                    b.priceTxv.selectAll()
                    view.pending = true
                }
            }
            else -> if (value != view.sumPrice) { view.sumPrice = value; view.recalculate() }
        }
    }
}
