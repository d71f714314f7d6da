package unnamed

import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the type manager's tabs from its titles (expense types, income types). */
class TabConfigStrategy(private val activity: CostTypeManagerActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.tabTitles[position]
    }
}
