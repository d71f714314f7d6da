/*
 * Runs two suspend loops that drive views on the discount and fuel pages. rotateTips loads tip
 * strings on the IO dispatcher and cycles them through a text switcher every three seconds.
 * rotateCarousel moves a pager back and forth between its two ends every autoPlayDelay seconds.
 * Both loops run until their scope stops being active, so callers end them by cancelling that
 * scope.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import com.calvomex.lorlalia.app.discount_fuel.CsptDiscountFragment
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 折扣页提示轮播与油耗页广告轮播。
 */
object AdRotationCoroutine {

    suspend fun rotateTips(fragment: CsptDiscountFragment, sc: CoroutineScope) {
        val tips = withContext(Dispatchers.IO) { DbCell.loadTips() }
        // With no tips the method returns before tipLay is made visible.
        if (tips.isNullOrEmpty()) return
        fragment.binding.tipLay.setVisible()
        var index = 0
        val len = tips.size
        // This point is reached only with at least one tip, so this case means exactly one tip,
        // which is shown once with no loop.
        if (len <= 1) {
            fragment.binding.tipSwitcher.setText(tips[0])
            return
        }
        while (sc.isActive) {
            // index % len wraps the position, so with 3 tips the shown indices run 0, 1, 2, 0, and
            // so on, 3000 ms apart.
            fragment.binding.tipSwitcher.setText(tips[index % len])
            index++
            delay(3000)
        }
    }

    suspend fun rotateCarousel(fv: FuelBRAdView, sc: CoroutineScope, uiSc: LifecycleCoroutineScope) {
        val binding = fv.binding
        val step = fv.autoPlayDelay
        var forward = false
        if (!uiSc.isActive) return
        delay(step * 1000L)
        while (true) {
            // This throws CancellationException once sc is cancelled, which ends the otherwise
            // endless loop.
            sc.ensureActive()
            val size = fv.adapter.list.size
            var position = binding.viewPager.currentItem
            // With zero or one page the pager is left alone, but the loop keeps waiting, so pages
            // added later start moving.
            if (size > 1) {
                // Turn around at either end of the pager.
                if (position == 0) {
                    forward = true
                } else if (position == size - 1) {
                    forward = false
                }
                // For example, 3 pages starting at 0 go 0→1→2→1→0. Because forward starts false, a
                // start on a middle page steps backward first.
                if (forward) position++ else position--
                binding.viewPager.setCurrentItem(position, true)
            }
            if (!uiSc.isActive) break
            delay(step * 1000L)
        }
    }
}
