/*
 * Plain holder for a tab's position, title, custom view, owning TabLayout and tab view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class Tab {

    public int position;

    public CharSequence title;

    public View customView;

    public TabLayout tabLayout;

    public TabLayout.TabView tabView;
}
