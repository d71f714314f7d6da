package unnamed

import android.view.View
import android.widget.EditText
import com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView
import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView
import com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView

/**
 * Focus changes of input fields, by [kind]: 4 and 5 the inputs of the electric and petrol linkage
 * views (a field taking focus gets its text selected, so typing replaces the value), 6 the saving
 * of the real-pay view (taking focus calls its onSavePriceFocus).
 */
class FocusChangeHandler(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            4, 5 -> {
                // Only the linkage views' own inputs come here.
                if (hasFocus && (target is LinkageInputElectricView || target is LinkageInputFuelView)) {
                    (v as? EditText)?.let { it.post { it.selectAll() } }
                }
            }
            6 -> if (hasFocus) (target as LinkageInputRealPayView).onSavePriceFocus?.invoke()
            else -> {}
        }
    }
}
