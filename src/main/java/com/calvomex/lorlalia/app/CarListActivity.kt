/*
 * Shows the stored cars and opens AddCarActivity, either empty from the add button or with a
 * tapped car under the "Car" extra. The cars list is shared with carAdapter and refilled by
 * loadCars. loadCars runs in every onStart, so changes made in AddCarActivity appear on return.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.model.Car
import e.f.c.c.CarAdapter
import e.f.c.f.DataManager
import e.f.d.b.AsyncTaskRunner
import e.f.d.b.bind
import kotlinx.android.synthetic.main.car_list_layout.*

class CarListActivity : BaseActivity(), AdapterView.OnItemClickListener {

    private val cars = ArrayList<Car>()
    private val carAdapter = CarAdapter(cars)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_list_layout)
        initView()
    }

    private fun initView() {
        // Cancel goes through onBackPressed so it behaves like the system back key.
        cancelBtn.setOnClickListener { onBackPressed() }
        addBtn.setOnClickListener {
            val intent = Intent(this@CarListActivity, AddCarActivity::class.java)
            startActivity(intent)
        }
        listView.apply {
            adapter = carAdapter
            onItemClickListener = this@CarListActivity
        }
    }

    private fun loadCars() {
        // The loaded cars replace the list contents inside the callback given to bind, after which
        // the adapter is told to redraw.
        AsyncTaskRunner.createObservable { DataManager.iCar.all }.bind(this, {
            cars.clear()
            cars.addAll(it)
            carAdapter.notifyDataSetChanged()
        })
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val car = cars[position]
        car?.run {
            val intent = Intent(this@CarListActivity, AddCarActivity::class.java)
            intent.putExtra("Car", this)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        loadCars()
    }
}
