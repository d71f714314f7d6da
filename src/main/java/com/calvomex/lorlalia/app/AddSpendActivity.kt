/*
 * Hosts the add and edit form for an expense or an income record, swapping an expense fragment and
 * an income fragment inside R.id.container and forwarding the save button to whichever is showing.
 * The intent decides the mode: an "IncomeRecord", "ExpenseRecord" or "SPEND" extra hides the type
 * switcher and pins one fragment. Without such an extra, the switcher is shown and starts on the
 * expense side. Nothing is set up until a car is selected; without one, a dialog offers to add a
 * car and the activity finishes either way.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.base.OlderBaseFragment as BaseFragment
import com.calvomex.lorlalia.R.id as ResIds
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.ConfirmDialog
import com.calvomex.lorlalia.fragment.AddSpendFragment as ExpenseFragment
import com.calvomex.lorlalia.fragment.AddIncomeFragment as IncomeFragment
import com.calvomex.lorlalia.model.TAG

class AddSpendActivity: BaseActivity() {

    /**
     * Fragment currently shown; showFragment hides it before showing another, so after recreation
     * onCreate must restore it from the fragment manager.
     */
    private var mCurrentFragment: BaseFragment? = null
    /**
     * Created once (or taken back from the fragment manager after recreation) and hidden or shown
     * rather than replaced, so each keeps its input while the user switches type.
     */
    private val expenseFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<ExpenseFragment>().firstOrNull() ?: ExpenseFragment()
    }
    private val incomeFragment by lazy {
        supportFragmentManager.fragments.filterIsInstance<IncomeFragment>().firstOrNull() ?: IncomeFragment()
    }

    private fun showFragment(fragment: BaseFragment) {
        // Both fragments receive the activity's extras, so values such as a record to edit are
        // available to whichever one is shown.
        fragment.arguments = intent?.extras

        val ft = supportFragmentManager.beginTransaction()
        // Choosing the visible fragment again commits nothing and only calls clickPage; the
        // transaction begun above is dropped.
        if (mCurrentFragment == fragment) {
            fragment.clickPage()
            return
        } else if (mCurrentFragment != null) {
            ft.hide(mCurrentFragment!!)
        }
        // Added once under its TAG and afterwards only shown, which keeps its view and input
        // across switches.
        if (!fragment.isAdded) {
            ft.add(R.id.container, fragment, fragment.TAG)
        } else {
            ft.show(fragment)
        }
        ft.commitAllowingStateLoss()
        mCurrentFragment = fragment
    }

    private fun initView() {
        findViewById<TextView>(ResIds.saveBtn)
            .setOnClickListener {
                mCurrentFragment?.let {
                    when (it) {
                        is ExpenseFragment -> it.onSaveClick()
                        is IncomeFragment -> it.onSaveClick()
                        else -> {}
                    }
                }
            }

        findViewById<ImageView>(ResIds.cancelBtn)
            .setOnClickListener {
                finish()
            }
        findViewById<RadioGroup>(ResIds.typeLay)
            .setOnCheckedChangeListener { _, checkId ->
                if (checkId == R.id.zcRB) {
                    findViewById<TextView>(ResIds.titleTxv).text = "支出新增"
                    showFragment(expenseFragment)
                } else {
                    findViewById<TextView>(ResIds.titleTxv).text = "收入新增"
                    showFragment(incomeFragment)
                }
            }
        // A tap on the group itself flips to the other button; performClick checks it, and the
        // listener above then swaps the fragment and title.
        findViewById<RadioGroup>(ResIds.typeLay)
            .setOnClickListener {
                val id = if (findViewById<RadioGroup>(ResIds.typeLay).checkedRadioButtonId == R.id.zcRB) {
                    ResIds.srRB
                } else {
                    ResIds.zcRB
                }
                findViewById<RadioButton>(id).performClick()
            }
    }

    private fun initByIntent() {
        // Branches are tested in order, so an intent carrying several of these extras takes the
        // first match.
        when {
            intent.hasExtra("IncomeRecord") -> {
                findViewById<View>(ResIds.typeDiv).visibility = View.GONE
                findViewById<RadioGroup>(ResIds.typeLay).visibility = View.GONE
                showFragment(incomeFragment)
                findViewById<TextView>(ResIds.titleTxv).text = "收入编辑"
            }
            intent.hasExtra("ExpenseRecord") -> {
                findViewById<View>(ResIds.typeDiv).visibility = View.GONE
                findViewById<RadioGroup>(ResIds.typeLay).visibility = View.GONE
                showFragment(expenseFragment)
                findViewById<TextView>(ResIds.titleTxv).text = "支出编辑"
            }
            intent.hasExtra("SPEND") -> {
                findViewById<View>(ResIds.typeDiv).visibility = View.GONE
                findViewById<RadioGroup>(ResIds.typeLay).visibility = View.GONE
                showFragment(expenseFragment)
                findViewById<TextView>(ResIds.titleTxv).text = "支出新增"
            }
            else -> {
                findViewById<View>(ResIds.typeDiv).visibility = View.VISIBLE
                findViewById<RadioGroup>(ResIds.typeLay).visibility = View.VISIBLE
                // Relies on the checked-change listener set in initView to show the expense
                // fragment and title, which is why initView runs first.
                findViewById<RadioButton>(ResIds.zcRB).performClick()
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_spend_activity)

        // With no selected car the form is never built: cancel just finishes, while OK opens
        // AddCarActivity and then finishes.
        if (DataManager.iCar.select == null) {
            ConfirmDialog(this).apply {
                setTitle("提醒")
                setMessage("请先添加一辆车辆！")
                setCancel {
                    this@AddSpendActivity.finish()
                }
                setOKClick("去添加", {
                    this@AddSpendActivity.startActivity(
                        Intent(this@AddSpendActivity, AddCarActivity::class.java))
                    this@AddSpendActivity.finish()
                })
                show()
            }
        } else {
            // On a fresh start neither fragment is added and this stays null; after recreation the
            // restored visible one is picked so that the next switch hides it.
            mCurrentFragment = listOf<BaseFragment>(expenseFragment, incomeFragment)
                .firstOrNull { it.isAdded && !it.isHidden }
            initView()
            initByIntent()
        }
    }
}
