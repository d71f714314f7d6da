package unnamed

import android.text.Editable
import android.text.TextWatcher
import com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView

/**
 * Watches one input of the real-pay linkage view (kind 0 the paid unit price, 1 the saving,
 * anything else the amount paid): a user edit stamps the field's edit time, stores the value and
 * recalculates the other fields. A new amount paid is reported through onChange. Edits while the
 * view is disabled or writing its own fields are ignored.
 */
class LinkageInputRealPayTextWatcher(private val view: LinkageInputRealPayView, private val kind: Byte) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!view.enabled || view.updating) return
        val b = view.binding
        val field = when (kind.toInt()) {
            0 -> b.priceTxv
            1 -> b.savePriceTxv
            else -> b.realPriceTxv
        }
        view.timestamps[field] = System.currentTimeMillis()
        // Empty or unparsable text counts as 0.
        val value = field.text.toString().trim().toFloatOrNull() ?: 0f
        when (kind.toInt()) {
            0 -> if (value != view.unitPrice) { view.unitPrice = value; view.recalculate() }
            1 -> if (value != view.savePrice) { view.savePrice = value; view.recalculate() }
            else -> if (value != view.realPay) {
                view.realPay = value
                view.onChange?.invoke(value)
                view.recalculate()
            }
        }
    }
}
