/*
 * Selects the page matching a tab's position on a ViewPager when kind is 0 and on a ViewPager2
 * otherwise. The pager passed in must be of the matching type, or the cast fails.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerSelectListener implements TabSelectHandler {
	public final byte kind;
	public final ViewGroup pager;

	public PagerSelectListener(ViewGroup pager, byte kind) {
		this.kind = kind;
		this.pager = pager;
	}

	@Override
	public final void selectPage(Tab tab) {
		switch (kind) {
			case 0:
				((ViewPager)this.pager).setCurrentItem(tab.position);
				break;
			default:
				((ViewPager2)this.pager).setCurrentItem(tab.position,true);
				break;
		}
	}
}
