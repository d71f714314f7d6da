/*
 * Lists the maintenance records of the current car, newest first, and shows an empty-state view
 * when there are none. refreshData rebuilds the adapter's list from the maintenance DAO and runs
 * at the end of onCreate, after the RecyclerView has its layout manager and adapter. Item taps go
 * to CallbackDispatcher, and button clicks go to MaintainListClickListener instances keyed by
 * small codes.
 */
package com.calvomex.lorlalia.app.maintain

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.databinding.ActivityMaintainListBinding
import unnamed.BaseActivity
import unnamed.CallbackDispatcher
import unnamed.CarRepository
import unnamed.MaintainListAdapter
import unnamed.DaoManager
import unnamed.SpacingDecoration
import unnamed.DateUtils
import unnamed.MaintainListClickListener

class MaintainListActivity : BaseActivity(true) {
    override val binding: ActivityMaintainListBinding by lazy {
        ActivityMaintainListBinding.inflate(layoutInflater)
    }

    companion object {
        const val initialCode = 0
    }

    val adapter = MaintainListAdapter()

    fun refreshData() {
        // The current car is looked up on every refresh, so switching cars shows up on the next
        // call.
        val car = CarRepository.getCurrentCar()
        binding.titleTxv.text = car.CAR_NAME ?: "请选取车辆"
        // The list is cleared and refilled in place, so the adapter keeps the same list object.
        adapter.list.clear()
        adapter.list.addAll(
            DaoManager.getMaintainDao().findByCarId(car.CAR_UUID)
                .sortedByDescending { it.DATE_TIME }
        )
        // Visibility is set from the rebuilt list before the adapter is told to redraw.
        binding.empty.visibility = if (adapter.list.isEmpty()) {
            View.VISIBLE
        } else View.GONE
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(
            MaintainListClickListener(
                this,
                0
            )
        )
        binding.recycleView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recycleView.adapter = adapter
        // Adds an 8 dp gap between rows, converted to pixels.
        binding.recycleView.addItemDecoration(SpacingDecoration(DateUtils.dpToPx(8)))
        binding.carLay.setOnClickListener(
            MaintainListClickListener(
                this,
                1
            )
        )
        adapter.setItemClick { position, item -> CallbackDispatcher(this, 23).invoke(position, item) }

        binding.addBtn.setOnClickListener(
            MaintainListClickListener(
                this,
                2
            )
        )

        refreshData()
    }
}
