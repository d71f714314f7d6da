/*
 * Fetches the ad group for the view model's current key and posts it to adGroupLiveData. A result
 * is dropped if a newer call or a key change has overtaken it.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragmentVM
import com.calvomex.lorlalia.model.BRZytgAdGroup

class AdGroupLoader(private val viewModel: FuelFragmentVM) {
    suspend operator fun invoke() {
        val liveData = viewModel.adGroupLiveData
        val key = viewModel.keyProvider()
        val (appCode, positionCode) = key
        val ts = viewModel.requestVersion + 1L
        viewModel.requestVersion = ts
        // A changed key clears the group on screen before the fetch starts.
        if (viewModel.currentKey != key) {
            viewModel.currentKey = key
            liveData.value = null
        }
        val group = viewModel.fetchGroup(positionCode, appCode) as BRZytgAdGroup?
        // 只有最新一次请求且key未变化时才更新
        if (ts == viewModel.requestVersion && key == viewModel.keyProvider()) liveData.value = group
    }
}
