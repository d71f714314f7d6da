/*
 * Supplies ViewPager2 pages from a list of already created fragments: each position returns the
 * list's fragment at that index, after handing it with the index to a callback, and the page count
 * is the list size.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.calvomex.lorlalia.app.cost.CostTypeManagerActivity;

import java.util.List;

public final class CostTypePagerAdapter extends FragmentStateAdapter {

    public final CostTypeManagerActivity activity;

    public final List items;

    public final kotlin.jvm.functions.Function2 factory;

    public CostTypePagerAdapter(CostTypeManagerActivity activity, List items, kotlin.jvm.functions.Function2 factory) {
        super(activity);
        this.activity = activity;
        this.items = items;
        this.factory = factory;
    }

    @Override
    public final Fragment createFragment(int index) {
        Fragment fragment = (Fragment) items.get(index);
        // Runs on each call before the fragment is returned, so any setup it does is in place
        // before the pager shows the page.
        factory.invoke(fragment, index);
        return fragment;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
