/*
 * Keeps a TabLayout's tabs in sync when the ViewPager it follows gets a new adapter.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutAdapterListener implements ViewPager.OnAdapterChangeListener {
    /**
     * Forwarded to setPagerAdapter with each new adapter.
     */
    public boolean autoRefresh;
    public final TabLayout tabLayout;

    public TabLayoutAdapterListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnAdapterChangeListener
    public final void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        TabLayout tabLayout = this.tabLayout;
        // Changes from any pager other than the one the tab layout is bound to are ignored.
        if (tabLayout.viewPager == viewPager) {
            tabLayout.setPagerAdapter(newAdapter, this.autoRefresh);
        }
    }
}
