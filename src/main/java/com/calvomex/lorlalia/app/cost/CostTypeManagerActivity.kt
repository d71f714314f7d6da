package com.calvomex.lorlalia.app.cost

import android.os.Bundle
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.ActivityExpenseTypeManagerBinding
import com.google.android.material.tabs.TabLayout
import unnamed.AdapterChangeObserver
import unnamed.BaseActivity
import unnamed.ButtonClickHandler
import unnamed.CallbackDispatcher
import unnamed.ErrorLogger
import unnamed.FragmentPagerAdapter
import unnamed.PagerSelectListener
import unnamed.TabConfigStrategy
import unnamed.TabLayoutPageListener
import unnamed.TabPagerMediator

class CostTypeManagerActivity : BaseActivity(true) {

    private val bindingLazy = lazy {
        ActivityExpenseTypeManagerBinding.inflate(
            layoutInflater
        )
    }

    override fun getBinding(): ActivityExpenseTypeManagerBinding = bindingLazy.value

    /**
     * Index 0 matches expenseFragment and index 1 matches incomeFragment, the same order as the
     * pager pages.
     */
    @JvmField
    val tabTitles = arrayOf("\u652f\u51fa\u7c7b\u578b", "\u6536\u5165\u7c7b\u578b")

    @JvmField
    val expenseFragment = ExpenseTypeListFragment()

    @JvmField
    val incomeFragment = IncomeTypeListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().tabLayout.tabMode = TabLayout.MODE_FIXED
        getBinding().viewPager.let {
            // With two pages, a limit of 1 keeps the page that is not shown alive as well.
            it.offscreenPageLimit = 1
            it.adapter = FragmentPagerAdapter(
                this,
                mutableListOf<BaseFragment<*>>(expenseFragment, incomeFragment),
                CallbackDispatcher(this, 8)
            )
            it.setCurrentItem(INDEX_START, false)
        }
        // Attach the tabs to the pager
        val tabLayout = getBinding().tabLayout
        val viewPager = getBinding().viewPager
        val mediator = TabPagerMediator(tabLayout, viewPager, TabConfigStrategy(this))
        // Attaching twice would register the pager and tab listeners a second time, so this
        // returns early.
        if (mediator.attached) {
            ErrorLogger.report("TabLayoutMediator is already attached")
            return
        }
        // The adapter must be set on the pager before this point. Otherwise tabs cannot be built
        // and setup stops.
        val pagerAdapter = viewPager.adapter
        mediator.adapter = pagerAdapter
        if (pagerAdapter == null) {
            ErrorLogger.report("TabLayoutMediator attached before ViewPager2 has an adapter")
            return
        }
        mediator.attached = true
        viewPager.registerOnPageChangeCallback(TabLayoutPageListener(tabLayout))
        val selectListener = PagerSelectListener(viewPager, 1)
        val listeners = tabLayout.L
        // The check keeps a single selection listener on the tab layout.
        if (!listeners.contains(selectListener)) {
            listeners.add(selectListener)
        }
        // This keeps the tabs in sync with later changes to the pager adapter.
        pagerAdapter.registerAdapterDataObserver(AdapterChangeObserver(mediator))
        mediator.populateTabs()
        tabLayout.l(true, 0.0f, viewPager.currentItem, true, true)
        getBinding().cancelBtn.setOnClickListener(ButtonClickHandler(this, 0))
        getBinding().addBtn.setOnClickListener(ButtonClickHandler(this, 1))
    }

    companion object {
        const val INDEX_START = 0
    }

}
