/*
 * Loads tip strings on the IO dispatcher through the supplied lambda and fades in the tip layout.
 * It then shows a single tip, or rotates through the tips every 3 seconds while the scope stays
 * active.
 */
package unnamed

import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 优惠提示语轮播：在 IO 线程加载提示语，按每 3 秒切换文案。
 */
class DiscountTipCycler(
    private val scope: CoroutineScope,
    private val fragment: CsptDiscountFragment,
    private val loadTips: suspend CoroutineScope.() -> List<String>?,
) {
    suspend fun cycle() {
        val tags: List<String>? = withContext(Dispatchers.IO, loadTips)

        // A null or empty result returns without showing the tip layout.
        if (tags.isNullOrEmpty()) return

        ViewUtils.fadeIn(fragment.binding.tipLay)

        if (tags.size <= 1) {
            fragment.binding.tipSwitcher.setText(tags[0])
            return
        }

        // 轮播循环
        var index = 0
        while (scope.isActive) {
            // The modulo wraps the index, so 3 tips show 0, 1, 2, 0 and so on.
            fragment.binding.tipSwitcher.setText(tags[index % tags.size])
            index++
            delay(3_000L)
        }
    }
}
