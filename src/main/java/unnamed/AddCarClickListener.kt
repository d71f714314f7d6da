/*
 * Handles clicks on the add-car screen, choosing what to do from a byte action code given at
 * construction, so one listener class can serve many views. Each branch works on the
 * AddCarActivity's own state. Saving and deleting run as coroutines in its scope, while picker
 * screens and dialogs write their result back into its fields and bound text views. Any code other
 * than 0 to 7 opens the purchase-date picker.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View

import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.app.car.car_type_select.CarTypeSelectActivity
import com.calvomex.lorlalia.app.car.lc_correct.LcCorrectActivity
import com.mx.peldetra.list.MXListDialog
import com.mx.dalraria.MXStarter

import kotlinx.coroutines.launch

class AddCarClickListener(private val activity: AddCarActivity, private val action: Byte) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0.toByte() -> {
                activity.run {
                    val carName = binding.carNameTxv.text.toString().trim()
                    // A name made only of whitespace is rejected with a toast; otherwise the
                    // trimmed name goes to the save coroutine.
                    if (carName.isBlank()) {
                        showToast("车辆名称不能为空")
                    } else {
                        scope.launch { doOnSaveClick(carName = carName) }
                    }
                }
            }

            1.toByte() -> {
                activity.run {
                    finish()
                }
            }

            2.toByte() -> {
                activity.let { act ->
                    act.car?.also {
                        act.scope.launch {
                            val param = it
                            act.doSaveCar(param)
                        }
                    }
                }
            }

            3.toByte() -> {
                activity.run {
                    scope.launch {
                        doDeleteCar()
                    }
                }
            }

            4.toByte() -> {
                activity.run {
                    CommonUtils2.handleUrl(this, "https://www.carapp.example/apps/user_privacy_protection_protocol.html", true)
                }
            }

            5.toByte() -> {
                with(activity) {
                    // Opens the correction screen with pendingState as the "odometer" extra. Only
                    // on RESULT_OK with extras is the returned value written back, and a missing
                    // key gives 0 from getInt.
                    MXStarter.start(
                        this,
                        Intent(this, LcCorrectActivity::class.java).putExtra(
                            "odometer",
                            pendingState
                        )
                    ) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            data?.extras?.let { extras ->
                                pendingState = extras.getInt("odometer")
                            }
                        }
                    }
                }
            }

            6.toByte() -> {
                activity.let {
                    // The result callback passes data to onCarTypeSelected whatever the result
                    // code is.
                    MXStarter.start(
                        it,
                        Intent(
                            activity,
                            CarTypeSelectActivity::class.java
                        ).putExtra(
                            "CAR_TYPE",
                            it.selectedType
                        ).putExtra("PPID", activity.mileage)
                            .putExtra("CXID", activity.ownerId)
                            .putExtra("TYPEID", activity.carModelId)
                    ) { _, data ->
                        activity.onCarTypeSelected(data)
                    }
                }
            }

            7.toByte() -> {
                // List positions map straight onto act.carTypes, so the shown names and the stored
                // type share one order.
                activity.let { act ->
                    MXListDialog(act).also { dialog ->
                        dialog.setItems(act.carTypes.map { it.typeName }) { position ->
                            act.selectedType = act.carTypes[position]
                            act.binding.typeTxv.text = act.selectedType.typeName
                        }
                    }.show()
                }
            }

            else -> {
                // Starts from the stored purchase time, or now if none is set; the chosen millis
                // are stored and shown as yyyy-MM-dd.
                DatePickerDialog(activity, activity.purchaseTime ?: System.currentTimeMillis()) {
                    activity.purchaseTime = it
                    activity.binding.buyDateTxv.text = DateUtils.format(it, "yyyy-MM-dd")
                }.show()
            }
        }
    }
}
