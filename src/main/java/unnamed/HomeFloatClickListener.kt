package unnamed

import android.view.View
import com.calvomex.lorlalia.app.home.HomeFloatView

/** Clicks of the "+" menu: kind 0 the dimmed background, 1 the close button; both close it. */
class HomeFloatClickListener(private val floatView: HomeFloatView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> floatView.hide()
        }
    }
}
