package com.calvomex.lorlalia.dialog

import android.app.Activity
import android.app.AlertDialog
import com.calvomex.lorlalia.model.DataManager
import com.calvomex.lorlalia.app.CarSelectUpdateBean
import org.greenrobot.eventbus.EventBus

/**
 * The older main screen's car switcher: lists the stored cars; the picked one becomes the selected
 * car (CAR_SELECTED 1, the others 0) and CarSelectUpdateBean tells the screens to reload.
 */
class CarSelectDialog(private val activity: Activity) {
    fun show() {
        val cars = DataManager.iCar.getAll()
        AlertDialog.Builder(activity)
            .setItems(cars.map { it.CAR_NAME ?: "" }.toTypedArray()) { _, which ->
                cars.forEachIndexed { i, car ->
                    car.CAR_SELECTED = if (i == which) 1 else 0
                    DataManager.iCar.update(car)
                }
                EventBus.getDefault().post(CarSelectUpdateBean())
            }
            .show()
    }
}
