/*
 * Loads the cost list for CostListActivity. It shows a progress message and fills a summary and an
 * item list on the IO dispatcher. Back on the caller's context, it shows the total, swaps in the
 * new items and toggles the empty view.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CostListLoader(
    private val activity: CostListActivity,
    private val includeAll: Boolean,
    private val keyword: String
) {

    suspend fun run() {
        val adapter = activity.adapter
        activity.showProgress("正在加载...")
        val summary = CostSummary()
        val items = ArrayList<Any>()
        withContext(Dispatchers.IO) {
            CarCostLoaderCoroutine().loadCostGroups(includeAll, activity, keyword, summary, items)
        }
        activity.binding.sumTxv.text = DateUtils.formatAmount(summary.total, false)
        // Clearing first makes the new results replace the old ones instead of being appended.
        adapter.list.clear()
        adapter.list.addAll(items)
        adapter.refresh()
        activity.binding.empty.visibility =
            if (adapter.list.isNotEmpty()) View.GONE else View.VISIBLE
        activity.dismissProgress()
    }
}
