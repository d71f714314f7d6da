/*
 * Lists the selected car's expense or income records within a day range, filtered by type and
 * keyword, and lets the user delete or edit a row. initView computes the starting day, wires the
 * widgets and fills the type dialogs. Every filter change funnels into refreshList, which queries
 * DataManager with the car, the chosen type id, the trimmed keyword and the startTime/endTime
 * window. It then swaps the matching adapter into the ListView and shows the total. Row taps open
 * an action dialog that deletes through createObservable or opens AddSpendActivity with the
 * record.
 */
package com.calvomex.lorlalia.app

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.OlderBaseActivity as BaseActivity
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.ExpenseType
import com.calvomex.lorlalia.model.IncomeRecord
import com.calvomex.lorlalia.model.IncomeType
import com.calvomex.lorlalia.model.event_bean.IncomeUpdateBean
import com.calvomex.lorlalia.model.event_bean.SpendUpdateBean
import com.calvomex.lorlalia.views.NumTextView
import com.calvomex.lorlalia.views.adapter.ExpenseAdapter
import com.calvomex.lorlalia.views.adapter.IncomeAdapter
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.views.dialog.DateSelectDialog
import com.calvomex.lorlalia.views.dialog.ListDialog
import com.calvomex.lorlalia.views.dialog.OnItemSelectListener
import com.calvomex.lorlalia.views.dialog.StationActionDialog
import com.calvomex.lorlalia.model.Log
import com.calvomex.lorlalia.model.asString
import com.calvomex.lorlalia.model.bind
import com.calvomex.lorlalia.model.createObservable
import com.calvomex.lorlalia.model.date
import com.calvomex.lorlalia.model.hideSoftInput
import com.calvomex.lorlalia.model.toTime
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SpendListActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * The selected car is read once, on first use, and cached for the life of this activity
     * instance, so a later change of selection is not seen here.
     */
    private val carLazy = lazy {
        DataManager.iCar.getSelect()
    }

    private fun getIncomeTypeDialog(): ListDialog {
        return incomeTypeDialogLazy.value
    }

    private fun getCar(): Car? {
        return carLazy.value
    }

    private fun getExpenseTypeDialog(): ListDialog {
        return expenseTypeDialogLazy.value
    }

    /**
     * Only formats the two date labels; the window bounds themselves come from date and toTime
     * with fixed clock parts.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    private var startTime: Long = 0L
    /**
     * The pattern pins the clock part to 23:59:59, and toTime turns it back into milliseconds, so
     * the default end includes the whole current day.
     */
    private var endTime: Long = toTime(
        date(System.currentTimeMillis(), "yyyy-MM-dd 23:59:59")
    )

    private fun initView() {
        // Start from the latest expense date, or today if it is missing or after the end time
        val expDate = getCar()?.CAR_UUID?.let {
            // With no selected car, or no record found, the chain yields null and the window falls
            // back to today.
            DataManager.iExpenseRecord.findFirst(it)
        }?.EXP_DATE
        val target = if (expDate != null && expDate > 0 && expDate <= endTime
        ) expDate else System.currentTimeMillis()

        // The start is the midnight of the chosen day; a latest expense dated three days ago at
        // 15:20 gives a window from 00:00:00 that day to 23:59:59 today.
        startTime = toTime(
            date(target, "yyyy-MM-dd 00:00:00")
        )

        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.addBtn).setOnClickListener {
            startActivity(Intent(this, AddSpendActivity::class.java))
        }

        val listView = findViewById<ListView>(R.id.listView)
        listView.onItemClickListener = this
        // Switching between expenses and incomes clears both type picks, so a pick from the other
        // list never lingers. It also resets the label to the same text as the placeholder entry
        // of each type list.
        findViewById<RadioGroup>(R.id.typeLay).setOnCheckedChangeListener { _, _ ->
            selectedIncomeType = null
            selectedExpenseType = null
            findViewById<TextView>(R.id.typeTxv).text = "全部"
            refreshList()
            hideSoftInput(this)
        }
        findViewById<ImageView>(R.id.searchBtn).setOnClickListener {
            refreshList()
            hideSoftInput(this)
        }
        // Returning true consumes every editor action, not only the two listed ones.
        findViewById<EditText>(R.id.editTxv).setOnEditorActionListener { _, actionId, _ ->
            if (arrayOf(
                    KeyEvent.KEYCODE_ENTER,
                    EditorInfo.IME_ACTION_SEARCH
                ).contains(actionId)
            ) {
                refreshList()
                hideSoftInput(this)
            }
            true
        }

        findViewById<TextView>(R.id.startTxv).text = dateFormat.format(Date(startTime))
        findViewById<TextView>(R.id.endTxv).text = dateFormat.format(Date(endTime))
        findViewById<LinearLayout>(R.id.startLay).setOnClickListener {
            // The picked day is moved to 00:00:00 and refused if it falls after the current end,
            // so startTime never exceeds endTime.
            DateSelectDialog(
                this,
                object : DateSelectDialog.DateSelectListener {
                    override fun onDateSelect(time: Long) {
                        val current =
                            toTime(date(time, "yyyy-MM-dd 00:00:00"))
                        if (current > endTime) {
                            showToast("开始时间不能大于结束时间")
                            return
                        }
                        startTime = current
                        findViewById<TextView>(R.id.startTxv).text =
                            dateFormat.format(Date(startTime))
                        refreshList()
                    }
                }).show(startTime)
        }
        findViewById<LinearLayout>(R.id.endLay).setOnClickListener {
            DateSelectDialog(
                this,
                object : DateSelectDialog.DateSelectListener {
                    // The picked day is moved to 23:59:59, so choosing the same day as the start
                    // still covers that full day; a day before the start is refused.
                    override fun onDateSelect(time: Long) {
                        val current =
                            toTime(date(time, "yyyy-MM-dd 23:59:59"))
                        if (current < startTime) {
                            showToast("开始时间不能大于结束时间")
                            return
                        }
                        endTime = current
                        findViewById<TextView>(R.id.endTxv).text = dateFormat.format(Date(endTime))
                        refreshList()
                    }
                }).show(endTime)
        }

        // Dialog rows are built from the type lists in order, so a dialog index maps straight back
        // to a list index, with row 0 the placeholder.
        getExpenseTypeDialog().setData(expenseTypes.mapNotNull { it.TYPE_NAME })
        getIncomeTypeDialog().setData(incomeTypes.mapNotNull { it.TYPE_NAME })
        // The checked radio decides which dialog opens: zcRB means expenses, any other button
        // incomes, matching the test in refreshList.
        findViewById<LinearLayout>(R.id.filterLay).setOnClickListener {
            (if (findViewById<RadioGroup>(R.id.typeLay).checkedRadioButtonId == R.id.zcRB)
                getExpenseTypeDialog() else getIncomeTypeDialog()).show()
        }
    }

    private val expenseRecords = ArrayList<ExpenseRecord>()
    /**
     * Built during construction, before onCreate, so DataManager must already be usable then; the
     * first entry is a placeholder carrying only a name.
     */
    private val expenseTypes = ArrayList<ExpenseType>().apply {
        add(ExpenseType().apply { TYPE_NAME = "全部" })
        addAll(DataManager.iExpenseType.getAll())
    }
    /**
     * Adapters hold the same list instances that refreshList clears and refills, and they are
     * declared after those lists because property initializers run top to bottom.
     */
    private val expenseAdapter = ExpenseAdapter(expenseRecords, expenseTypes)
    private val expenseTypeDialogLazy = lazy {
        ListDialog(this, object : OnItemSelectListener {
            override fun onSelect(dialog: Dialog, item: String, index: Int) {
                findViewById<TextView>(R.id.typeTxv).text = item
                // Index 0 is the placeholder, so it means no type filter; getOrNull yields null
                // for an index outside the list.
                selectedExpenseType = if (index == 0) null else expenseTypes.getOrNull(index)
                refreshList()
            }
        })
    }

    private val incomeRecords = ArrayList<IncomeRecord>()
    private val incomeTypes = ArrayList<IncomeType>().apply {
        add(IncomeType().apply { TYPE_NAME = "全部" })
        // The income type query may return null, which leaves only the placeholder.
        DataManager.iIncomeType.getAll()?.let {
            addAll(it)
        }
    }
    private val incomeAdapter = IncomeAdapter(incomeRecords, incomeTypes)
    private val incomeTypeDialogLazy = lazy {
        ListDialog(this, object : OnItemSelectListener {
            override fun onSelect(dialog: Dialog, item: String, index: Int) {
                findViewById<TextView>(R.id.typeTxv).text = item
                selectedIncomeType = if (index == 0) null else incomeTypes.getOrNull(index)
                refreshList()
            }
        })
    }
    /**
     * Null means no type filter: search then receives a null type id.
     */
    private var selectedExpenseType: ExpenseType? = null
    private var selectedIncomeType: IncomeType? = null

    /**
     * Rebuilds the visible list from the current filters; each call re-queries rather than
     * filtering the previous result.
     */
    private fun refreshList() {
        Log(
            this, "选中时间：${date(startTime, "yyyy-MM-dd HH:mm:ss")}" +
                    " - ${date(endTime, "yyyy-MM-dd HH:mm:ss")}"
        )

        // Declared without a value and assigned exactly once in whichever branch runs.
        val sum: Double
        val list = findViewById<RadioGroup>(R.id.typeLay)
        if (list.checkedRadioButtonId == R.id.zcRB) {
            expenseRecords.clear()
            // Without a selected car the list stays empty, the title is left unchanged, the empty
            // view shows and the sum is 0.
            getCar()?.let {
                expenseRecords.addAll(
                    DataManager.iExpenseRecord.search(
                        it.CAR_UUID,
                        selectedExpenseType?._ID,
                        findViewById<EditText>(R.id.editTxv).text.toString().trim(),
                        startTime,
                        endTime
                    )
                )
                findViewById<TextView>(R.id.titleTxv).text = it.CAR_NAME
            }
            // Reassigning the adapter on every call makes the ListView rebind even when the same
            // adapter is set again.
            findViewById<ListView>(R.id.listView).adapter = expenseAdapter
            findViewById<TextView>(R.id.empty).visibility =
                if (expenseRecords.isEmpty()) View.VISIBLE else View.GONE
            // Amounts are summed as doubles; records of 12.5 and 30 give 42.5.
            sum = expenseRecords.sumByDouble { it.EXP_EXPENSE.toDouble() }
        } else {
            //选中收益
            incomeRecords.clear()
            getCar()?.let {
                incomeRecords.addAll(
                    DataManager.iIncomeRecord.search(
                        it.CAR_UUID,
                        selectedIncomeType?._ID,
                        findViewById<EditText>(R.id.editTxv).text.toString().trim(),
                        startTime,
                        endTime
                    )
                )
                findViewById<TextView>(R.id.titleTxv).text = it.CAR_NAME
            }
            findViewById<ListView>(R.id.listView).adapter = incomeAdapter
            findViewById<TextView>(R.id.empty).visibility =
                if (incomeRecords.isEmpty()) View.VISIBLE else View.GONE
            sum = incomeRecords.sumByDouble { it.INC_INCOME.toDouble() }
        }
        // The sum is passed to asString with 2 as its second argument before display.
        findViewById<NumTextView>(R.id.sumTxv).text = asString(sum, 2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spend_list_layout)
        initView()
    }

    /**
     * The row's data type, not the checked radio, chooses which dialog to show; a missing adapter
     * or item ends the click with no action.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val adapter = parent.adapter ?: return
        when (val item = adapter.getItem(position) ?: return) {
            is ExpenseRecord -> {
                // The delete posts SpendUpdateBean so EventBus subscribers can react; the lambda
                // passed to bind then re-queries the list and hides the progress shown before it.
                StationActionDialog(this, object : StationActionDialog.StationActionListener {
                    override fun onDelete() {
                        showProgress()
                        createObservable {
                            DataManager.iExpenseRecord.delete(item)
                            EventBus.getDefault().post(SpendUpdateBean())
                        }.bind(this@SpendListActivity, {
                            refreshList()
                            dismissProgress()
                        })
                    }

                    // The record travels as an Intent extra under the key "ExpenseRecord", so it
                    // must be Serializable or Parcelable.
                    override fun onClick(position: Int, key: String) {
                        startActivity(
                            Intent(
                                this@SpendListActivity,
                                AddSpendActivity::class.java
                            ).putExtra("ExpenseRecord", item)
                        )
                    }
                }, arrayOf("修改"), true).show()
            }
            is IncomeRecord -> {
                // Mirrors the expense branch, posting IncomeUpdateBean instead.
                StationActionDialog(this, object : StationActionDialog.StationActionListener {
                    override fun onDelete() {
                        showProgress()
                        createObservable {
                            DataManager.iIncomeRecord.delete(item)
                            EventBus.getDefault().post(IncomeUpdateBean())
                        }.bind(this@SpendListActivity, {
                            refreshList()
                            dismissProgress()
                        })
                    }

                    // Passed under the key "IncomeRecord" to the same AddSpendActivity used for
                    // expenses.
                    override fun onClick(position: Int, key: String) {
                        startActivity(
                            Intent(
                                this@SpendListActivity,
                                AddSpendActivity::class.java
                            ).putExtra("IncomeRecord", item)
                        )
                    }
                }, arrayOf("修改"), true).show()
            }
        }
    }

    /**
     * initView never calls refreshList, so the first load happens here. It also runs again
     * whenever the activity returns to view, such as after the add or edit screen closes.
     */
    override fun onStart() {
        super.onStart()
        refreshList()
    }
}
