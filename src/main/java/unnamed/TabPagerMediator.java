/*
 * Links a TabLayout to a ViewPager2: populateTabs rebuilds one tab per adapter item, titled from
 * the tab titles of the CostTypeManagerActivity held by the configurator, then syncs the selected
 * tab to the pager's current page.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerMediator {
    public final CornerHolder tabConfigurator;
    public final TabLayout tabLayout;
    public RecyclerView.Adapter adapter;
    public final ViewPager2 viewPager;
    public boolean attached;

    public TabPagerMediator(TabLayout tabLayout, ViewPager2 viewPager, CornerHolder tabConfigurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurator = tabConfigurator;
    }

    // rebuilds the tabs from the adapter, titled by the activity's tab titles
    public final void populateTabs() {
        TabLayout tabLayout = this.tabLayout;
        tabLayout.removeAllTabs();
        RecyclerView.Adapter adapter = this.adapter;
        // With no adapter set, the tabs are only cleared.
        if (adapter != null) {
            int itemCount = adapter.getItemCount();

            for (int i = 0; i < itemCount; ++i) {
                PagerTab tab = tabLayout.newTab();
                CostTypeManagerActivity activity = (CostTypeManagerActivity) tabConfigurator.owner;
                // The owner must be a CostTypeManagerActivity with at least itemCount titles, or
                // the cast or the array index fails.
                String title = activity.tabTitles[i];
                // TextUtils.isEmpty(null) is always true, so the content description is set
                // whenever the title is non-empty.
                if (TextUtils.isEmpty(null) && !TextUtils.isEmpty(title)) {
                    tab.view.setContentDescription(title);
                }

                tab.text = title;
                PagerTabView view = tab.view;
                if (view != null) {
                    view.update();
                }

                // Adding with false keeps each new tab from becoming selected while the list is
                // rebuilt.
                tabLayout.addTab(tab, false);
            }

            if (itemCount > 0) {
                int lastIndex = tabLayout.getTabCount() - 1;
                // The pager page is capped at the last tab: with 3 tabs and page 5, the tab at
                // index 2 is selected.
                int selected = Math.min(this.viewPager.getCurrentItem(), lastIndex);
                if (selected != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(selected), true);
                }
            }

        }
    }
}
