/*
 * Keeps a TabLayout in step with a ViewPager2. The listener records the last two scroll states (0
 * idle, 1 dragging, 2 settling) and uses that pair to decide what a page change or scroll should
 * update. It holds the tab layout through a weak reference, so it does not keep the layout alive,
 * and each callback does nothing once the layout has been collected.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageListener extends ViewPager2.OnPageChangeCallback {

    public final WeakReference<TabLayout> layoutRef;

    /**
     * previousScrollState is saved before scrollState is overwritten, so the pair describes the
     * last transition. Example: a drag and release leaves scrollState 2 and previousScrollState 1.
     */
    public int scrollState;

    public int previousScrollState;

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.layoutRef = new WeakReference<>(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.layoutRef.get();
        // Nothing happens when the tab is already selected or when the position lies beyond the
        // existing tabs.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            int state = this.scrollState;
            // The indicator is moved on selection only when the pager is idle, or is settling
            // straight from idle as after a programmatic page change. After a drag, the scroll
            // callbacks have already moved the indicator.
            tabLayout.selectTab(tabLayout.getTabAt(position), state == 0 || (state == 2 && this.previousScrollState == 0));
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            // The current scroll state is copied into the tab layout's U field.
            tabLayout.U = this.scrollState;
        }
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            boolean updateIndicator = true;
            // Examples: while dragging, both flags are true. While settling after a drag (2 after
            // 1), both stay true. While settling straight from idle (2 after 0), both are false,
            // and onPageSelected updates the tab instead.
            boolean updateSelectedTab = this.scrollState != 2 || this.previousScrollState == 1;
            if (this.scrollState == 2 && this.previousScrollState == 0) {
                updateIndicator = false;
            }
            tabLayout.l(updateSelectedTab, offset, position, updateIndicator, false);
        }
    }
}
