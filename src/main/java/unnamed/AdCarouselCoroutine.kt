/*
 * Auto-scrolls the ad view's pager back and forth at a fixed interval while the lifecycle scope
 * stays active. run waits one interval first. Each pass then reads the item count and current
 * page, turns direction at either end, and moves one page with animation.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import com.calvomex.lorlalia.app.fuel.views.FuelBRAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

internal class AdCarouselCoroutine(
  val view: FuelBRAdView,
  val lifecycleScope: LifecycleCoroutineScope
) {
  suspend fun run(scope: CoroutineScope) {
    val binding = view.binding
    val interval = view.scrollIntervalSeconds
    var dir = 0
    if (!lifecycleScope.isActive) return
    delay(interval * 1000L)
    while (true) {
      scope.ensureActive()
      val itemCount = view.adapter.list.size
      val idx = binding.viewPager.currentItem
      if (itemCount > 1) {
        // With 3 items the pages go 0→1→2, then index 2 flips direction to give 2→1→0. A single
        // item never moves.
        dir = when (idx) {
          0 -> 1
          (itemCount - 1) -> 0
          else -> dir
        }
        val next = if (dir == 1) idx + 1 else idx - 1
        binding.viewPager.setCurrentItem(next, true)
      }
      if (!lifecycleScope.isActive) break
      delay(interval * 1000L)
    }
  }
}
