package unnamed

import android.content.Context
import android.graphics.Color

/**
 * Colours of a VIP plan tile: kind 1 the selected tint (the VIP brown of the VIP texts), 2 the
 * unselected background, 3 the unselected text.
 */
class ContextColorLoader(private val context: Context, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        1 -> Color.parseColor("#825B25")
        2 -> Color.parseColor("#F5F5F5")
        else -> Color.parseColor("#333333")
    }
}
