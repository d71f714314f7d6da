/*
 * Two-page screen listing expense and income types in a ViewPager with fixed tabs. A
 * TypeListPagerAdapter receives both fragments, TitleProvider for the tab titles and a binder that
 * gives each fragment the activity's intent extras as arguments. The add button looks at the
 * current page when clicked and opens the add screen for that page's type.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calvomex.lorlalia.base.OlderBaseActivity;
import com.google.android.material.tabs.TabLayout;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.fragment.TypeListPagerAdapter;
import com.calvomex.lorlalia.fragment.TypeListSpendFragment;
import com.calvomex.lorlalia.fragment.TypeListIncomeFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class TypeListActivity extends OlderBaseActivity {
    private HashMap cachedViews;
    /**
     * Both fragments are created with the activity and passed in this order, which must match the
     * titles TitleProvider returns for positions 0 and 1.
     */
    private final TypeListSpendFragment expenseFragment = new TypeListSpendFragment();
    private final TypeListIncomeFragment incomeFragment = new TypeListIncomeFragment();

    public TypeListActivity() {
        super();
    }

    private final void initView() {
        ((TabLayout) _$_findCachedViewById(R.id.tabLayout)).setTabMode(1);
        // After the fixed tab mode set just above (1 is MODE_FIXED), the tabs are linked to the
        // pager and build their labels from the adapter's page titles.
        TabLayout tabLayout = (TabLayout) _$_findCachedViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.viewPager));
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        // With only two pages, a limit of 1 keeps the page not shown alive as well.
        viewPager.setOffscreenPageLimit(1);
        ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        // Hands the activity's extras to each page fragment
        final class FragmentArgumentsBinder extends Lambda implements Function2 {
            FragmentArgumentsBinder() {
                super(2);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                invoke((Fragment) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Every page gets the same extras Bundle; a null intent or an intent without extras
             * leaves the fragment's arguments null.
             */
            public final void invoke(Fragment fragment, int position) {
                Intent intent = TypeListActivity.this.getIntent();
                fragment.setArguments(intent != null ? intent.getExtras() : null);
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment list, title lookup, argument binder and fragment manager together define
        // the pages; the tab count follows the two-entry list.
        viewPager2.setAdapter(new TypeListPagerAdapter(CollectionsKt.listOf(new Fragment[]{this.expenseFragment, this.incomeFragment}), TitleProvider.INSTANCE, new FragmentArgumentsBinder(), supportFragmentManager));
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).setCurrentItem(0, false);
        ((ImageView) _$_findCachedViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                TypeListActivity.this.onBackPressed();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.addBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The page is read at click time, so the choice follows whichever tab is selected
                // when the button is pressed.
                ViewPager pager = (ViewPager) TypeListActivity.this._$_findCachedViewById(R.id.viewPager);
                // First page lists expense types, second page income types
                Class<?> target = pager.getCurrentItem() == 0 ? AddExpenseTypeActivity.class : AddIncomeTypeActivity.class;
                TypeListActivity.this.startActivity(new Intent(TypeListActivity.this, target));
            }
        });
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.cachedViews.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView, because every lookup below goes through
        // findViewById on this content.
        setContentView(com.calvomex.lorlalia.R.layout.expense_type_list_activity);
        initView();
    }
}
