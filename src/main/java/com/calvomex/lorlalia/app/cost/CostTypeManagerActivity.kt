/*
 * Hosts two pages of cost types, expense first and income second, in a ViewPager2 tied to a
 * TabLayout. An add button opens the add or edit screen for the page shown. The page order set in
 * onCreate is what both tabTitles and the add button rely on.
 */
package com.calvomex.lorlalia.app.cost

import android.os.Bundle
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.ActivityExpenseTypeManagerBinding
import android.content.Intent
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeAddEditActivity
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeAddEditActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.CostTypePagerAdapter
import unnamed.TabConfigStrategy

class CostTypeManagerActivity : BaseActivity(true) {

    private val bindingLazy = lazy {
        ActivityExpenseTypeManagerBinding.inflate(
            layoutInflater
        )
    }

    override val binding: ActivityExpenseTypeManagerBinding get() = bindingLazy.value

    @JvmField
    val tabTitles = arrayOf("\u652f\u51fa\u7c7b\u578b", "\u6536\u5165\u7c7b\u578b")

    @JvmField
    val expenseFragment = ExpenseTypeListFragment()

    @JvmField
    val incomeFragment = IncomeTypeListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        binding.viewPager.let {
            // With only two pages, a limit of 1 keeps the other page alive while one is shown.
            it.offscreenPageLimit = 1
            it.adapter = CostTypePagerAdapter(
                this,
                mutableListOf<BaseFragment<*>>(expenseFragment, incomeFragment),
                CallbackDispatcher(this, 8)
            )
            // Opens on the expense page without a scroll animation.
            it.setCurrentItem(INDEX_START, false)
        }
        // Attach the tabs to the pager
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigStrategy(this)).attach()
        binding.cancelBtn.setOnClickListener { finish() }
        // Adds a type of the kind whose tab is shown.
        binding.addBtn.setOnClickListener {
            // Page 0 is expense; any other index opens the income screen.
            val target = if (binding.viewPager.currentItem == 0) ExpenseTypeAddEditActivity::class.java
            else IncomeTypeAddEditActivity::class.java
            startActivity(Intent(this, target))
        }
    }

    companion object {
        const val INDEX_START = 0
    }

}
