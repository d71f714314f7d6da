/*
 * Shows the user's BRCar entries in a vertical RecyclerView; carList is handed to the adapter when
 * the activity is constructed. Click, long-click, add and sort actions go to separate handler
 * objects that each receive this activity. A coroutine task is launched in scope on every onStart.
 * A cloud sync is requested in onDestroy only when changed is true at that point.
 */
package com.calvomex.lorlalia.app.car.car_list

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.databinding.ActivityCarListBinding
import unnamed.BaseActivity
import unnamed.ActionClickListener3
import unnamed.CarItemClickHandler
import unnamed.CarListAdapter
import unnamed.CarListAddClickListener
import com.calvomex.lorlalia.model.BRCar
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchTask
import unnamed.CarSortTouchCallback
import unnamed.CloudBackupManager

class CarListActivity : BaseActivity(true) {
    /**
     * Read only in onDestroy, where true triggers a cloud sync request; it starts false.
     */
    var changed = false
    override val binding by lazy { ActivityCarListBinding.inflate(layoutInflater) }

    val carList = ArrayList<BRCar>()
    val carAdapter = CarListAdapter(carList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener { finish() }
        binding.addBtn.setOnClickListener(CarListAddClickListener(this, 1))
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = carAdapter
        // Click and long click use the same handler type, told apart only by the integer argument,
        // 0 or 1.
        carAdapter.onItemClick = CarItemClickHandler(this, 0)
        carAdapter.onItemLongClick = CarItemClickHandler(this, 1)

        // The ItemTouchHelper is not attached to the RecyclerView here; it is handed to the sort
        // button's listener.
        val ith = ItemTouchHelper(CarSortTouchCallback(this))
        binding.sortBtn.setOnClickListener(ActionClickListener3(this, ith, 7))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, not only after onCreate.
        scope.launch { CoroutineDispatchTask(this@CarListActivity, 6).invoke(this) }
    }

    override fun onDestroy() {
        if (changed) {
            CloudBackupManager.requestSync(false)
        }
        super.onDestroy()
    }
}
