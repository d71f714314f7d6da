/*
 * Runs the cost query on the IO dispatcher, then shows the total, replaces the adapter contents
 * and toggles the empty view, all while a progress dialog is shown.
 */
package unnamed

import android.view.View

import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity
import com.calvomex.lorlalia.model.BRExpenseRecord

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CostListActivity.loadCostList(add: Boolean, key: String?) {
    val adapter = adapter
    showProgress("正在加载...")
    var sum = 0.0
    val data = ArrayList<BRExpenseRecord>()
    withContext(Dispatchers.IO) {
        sum = queryCostList(add, key, data)
    }
    binding.sumTxv.text = AppUtils.formatDouble(sum, false)
    adapter.list.clear()
    adapter.list.addAll(data)
    adapter.notifyDataSetChanged()
    // The empty view shows only when the query returned no records.
    binding.empty.visibility = if (adapter.list.isNotEmpty()) View.GONE else View.VISIBLE
    dismissProgress()
}
