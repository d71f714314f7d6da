/*
 * Screen for adding a new car or editing the one passed in the "Car" extra. onCreate wires the
 * click listeners, reads that extra and fills the fields, looking up the car's CarInfo directly or
 * through a background CarInfoLoadTask. The brand, series and type rows open CarTypeSelectActivity
 * with the ids known so far, and onActivityResult stores the returned picks in carPP, carCX and
 * carTypeMod before loading the matching CarInfo. Saving updates or inserts the car, posts
 * CarSelectUpdateBean and calls XXReceiver.callUploadData. At most one loadTask is kept: it is
 * cancelled before being replaced and again in onDestroy.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.CarCX
import com.calvomex.lorlalia.model.CarInfo
import com.calvomex.lorlalia.model.CarPP
import com.calvomex.lorlalia.model.CarTypeMod
import com.calvomex.lorlalia.model.event_bean.CarSelectUpdateBean
import com.calvomex.lorlalia.service.XXReceiver
import fuel.shared.app.ResIds
import fuel.shared.app.data.DataManager
import fuel.shared.app.dialog.ConfirmDialog
import fuel.shared.app.task.ADGroupCallback
import fuel.shared.app.task.CarInfoLoadTask
import fuel.shared.app.util.CarUuidUtil
import fuel.shared.lib.ext.asString
import fuel.shared.lib.ext.setGone
import fuel.shared.lib.ext.setVisible
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class AddCarActivity : BaseActivity(), View.OnClickListener {

    private var carPP: CarPP? = null
    private var carCX: CarCX? = null
    private var carTypeMod: CarTypeMod? = null
    private var loadTask: CarInfoLoadTask? = null
    private var car: Car? = null
    private var carInfo: CarInfo? = null

    /**
     * Lazy, so the findViewById calls run on first access, after setContentView has set up the
     * layout.
     */
    private val viewsLazy: Array<View> by lazy {
        arrayOf(
            findViewById<TextView>(ResIds.cxcsTxv),
            findViewById<LinearLayout>(ResIds.bsxLay),
            findViewById<View>(ResIds.fdjSpil),
            findViewById<LinearLayout>(ResIds.fdjLay),
            findViewById<LinearLayout>(ResIds.yxrjLay),
            findViewById<LinearLayout>(ResIds.chezhongLay),
            findViewById<LinearLayout>(ResIds.ckyhLay),
            findViewById<LinearLayout>(ResIds.ccpriceLay)
        )
    }

    private fun initView() {
        findViewById<LinearLayout>(ResIds.ppLay).setOnClickListener(this)
        findViewById<LinearLayout>(ResIds.cxLay).setOnClickListener(this)
        findViewById<LinearLayout>(ResIds.cTypeLay).setOnClickListener(this)
        findViewById<ImageView>(ResIds.cancelBtn).setOnClickListener(this)
        findViewById<TextView>(ResIds.saveBtn).setOnClickListener(this)
    }

    /**
     * Shows the stored car, using carInfo if it was found; otherwise it fetches the info in the
     * background by the car's model id.
     */
    private fun fillFields() {
        // In add mode there is nothing to fill, so the fields stay empty.
        if (car == null) return
        findViewById<EditText>(ResIds.carNameTxv).setText(car?.CAR_NAME ?: "")
        carInfo?.let {
            findViewById<TextView>(ResIds.ppTxv).setText(it.PINPAI_NAME ?: "")
            findViewById<TextView>(ResIds.cxTxv).setText(it.CHEXI_NAME ?: "")
            findViewById<TextView>(ResIds.cTypeTxv).setText(it.NAME ?: "")
            showCarDetails(it)
        } ?: run {
            // Cancels any earlier load so that only the newest result writes carInfo.
            loadTask?.cancel(true)
            loadTask = CarInfoLoadTask(object : ADGroupCallback<CarInfo>() {
                override fun onPostExecute(result: Boolean, success: CarInfo?) {
                    // On a null result carInfo stays null and the detail layout is left hidden.
                    success?.let { info ->
                        carInfo = info
                        showCarDetails(info)
                    }
                }
            })
            // car is non-null here because of the early return above, so the 0L fallback is not
            // reached.
            loadTask?.executeOnExecutor(MyApp.executorService, car?.CAR_MODEL_ID ?: 0L)
        }
    }

    private fun readCarExtra() {
        // Null when the screen is opened to add a car, which puts every later branch into add
        // mode.
        car = intent.getSerializableExtra("Car") as Car?
        car?.let { c ->
            carInfo = DataManager.iCarInfo.getByModelID(c.CAR_MODEL_ID)
            // The delete button appears only in edit mode.
            findViewById<TextView>(ResIds.deleteBtn).visibility = View.VISIBLE
            findViewById<TextView>(ResIds.deleteBtn).setOnClickListener(DeleteClickListener(c, this))
        }
    }

    /** Asks for confirmation, then deletes the car and closes the screen. */
    private class DeleteClickListener(
        private val car: Car,
        private val activity: AddCarActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            ConfirmDialog(activity).apply {
                setMessage("确认要删除车辆 ${car.CAR_NAME} 吗？删除后将清空该车辆的所有信息！")
                setOKClick {
                    DataManager.iCar.delete(car)
                    EventBus.getDefault().post(CarSelectUpdateBean())
                    activity.showToast("删除成功！")
                    activity.finish()
                }
                show()
            }
        }

    }

    private fun showCarDetails(info: CarInfo) {
        // The engine text is three values joined by newlines, one per line.
        findViewById<TextView>(ResIds.fdjTxv).text = "${info.ENGINE}\n${info.ENGINE_INFLOW}\n${info.ENGINE_TYPE}"
        findViewById<TextView>(ResIds.bsxTxv).text = info.GEARBOX ?: "未知"
        findViewById<TextView>(ResIds.yxrjTxv).text = "${info.TANK}升"
        findViewById<TextView>(ResIds.chezhongTxv).text = "${info.WEIGHT} KG"
        findViewById<TextView>(ResIds.ckyhTxv).text = "${info.REFCONSUMPTION.asString(2)}${
            if (info.isElectric()) "千瓦时/百公里" else "升/百公里"
        }"
        findViewById<TextView>(ResIds.ccpriceTxv).text = "${info.FACTORY_PRICE.asString(2)}万元"
        // Shown only once filled, and hidden again by onPreExecute while a new type loads.
        findViewById<LinearLayout>(ResIds.detailLay).setVisible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8738: request code used for CarTypeSelectActivity
        if (8738 != requestCode) return
        if (RESULT_OK == resultCode) {
            // Each extra is cast on its own; a missing one becomes null and its label is set to an
            // empty string.
            carPP = data?.getSerializableExtra("CarPP") as CarPP?
            carCX = data?.getSerializableExtra("CarCX") as CarCX?
            carTypeMod = data?.getSerializableExtra("CarTypeMod") as CarTypeMod?
            findViewById<TextView>(ResIds.ppTxv).text = carPP?.NAME ?: ""
            findViewById<TextView>(ResIds.cxTxv).text = carCX?.NAME ?: ""
            findViewById<TextView>(ResIds.cTypeTxv).text = carTypeMod?.NAME ?: ""

            // Details are reloaded only when a type came back; a brand or series alone leaves the
            // old details shown.
            carTypeMod?.let {
                loadTask?.cancel(true)
                loadTask = CarInfoLoadTask(object : ADGroupCallback<CarInfo>() {
                    override fun onPreExecute() {
                        findViewById<LinearLayout>(ResIds.detailLay).setGone()
                        showProgress()
                    }

                    override fun onPostExecute(result: Boolean, success: CarInfo?) {
                        if (result) {
                            // When result is true, the callback's value is taken as the loaded
                            // info and kept for the picker ids in onClick.
                            carInfo = success!!
                            showCarDetails(success)
                        } else {
                            showToast("查询车型资料失败，没有这个车型！")
                        }
                        // Runs on both branches, so the progress shown in onPreExecute is always
                        // dismissed.
                        dismissProgress()
                    }
                })
                loadTask?.executeOnExecutor(MyApp.executorService, it.ID)
            }
        }
    }

    override fun onClick(v: View) {
        // Each click is matched by view identity against a fresh findViewById lookup.
        val intent = if (v == findViewById<LinearLayout>(ResIds.ppLay)) {
            // Order of choice: a new pick, then the stored car's brand, then -1. When editing
            // before carInfo has loaded, PINPAI gives null and a null extra is sent.
            val ppID: Serializable? = if (carPP != null) carPP?.ID else if (car != null) carInfo?.PINPAI else -1
            Intent(this, CarTypeSelectActivity::class.java).putExtra("PPID", ppID)
        } else if (v == findViewById<LinearLayout>(ResIds.cxLay)) {
            val ppID: Serializable? = if (carPP != null) carPP?.ID else if (car != null) carInfo?.PINPAI else -1
            // Falls back from the new series pick to the stored series, then to -1.
            val cxID: Serializable = carCX?.ID ?: carInfo?.CHEXI ?: -1
            Intent(this, CarTypeSelectActivity::class.java)
                .putExtra("PPID", ppID)
                .putExtra("CXID", cxID)
        } else if (v == findViewById<LinearLayout>(ResIds.cTypeLay)) {
            val ppID: Serializable? = if (carPP != null) carPP?.ID else if (car != null) carInfo?.PINPAI else -1
            val cxID: Serializable = carCX?.ID ?: carInfo?.CHEXI ?: -1
            // Same fallback chain for the type, but the default is the Long -1L rather than the
            // Int -1.
            val typeID: Serializable = carTypeMod?.ID ?: carInfo?._ID ?: -1L
            Intent(this, CarTypeSelectActivity::class.java)
                .putExtra("PPID", ppID)
                .putExtra("CXID", cxID)
                .putExtra("TYPEID", typeID)
        } else if (v == findViewById<ImageView>(ResIds.cancelBtn)) {
            onBackPressed()
            return
        } else if (v == findViewById<TextView>(ResIds.saveBtn)) {
            val carName = findViewById<EditText>(ResIds.carNameTxv).text.toString().trim()
            if (carName.isBlank()) {
                showToast("车辆名称不能为空")
                return
            }
            // Edit mode keeps the old CAR_MODEL_ID unless a new type was picked.
            car?.apply {
                carTypeMod?.let { CAR_MODEL_ID = it.ID }
                CAR_NAME = carName
                DataManager.iCar.update(this)
                showToast(R.string.update_car_success)
            } ?: run {
                Car().apply {
                    // A new car saved without a type gets model id 0.
                    CAR_MODEL_ID = carTypeMod?.ID ?: 0L
                    CAR_NAME = carName
                    // A new car becomes the selected one only when no car is selected yet.
                    CAR_SELECTED = if (DataManager.iCar.getSelect() == null) 1 else 0
                    odometerCorrection = 0
                    // The id is one above the current maximum, e.g. a maximum of 4 gives 5.
                    _ID = DataManager.iCar.maxCarId + 1
                    CAR_UUID = CarUuidUtil.generateCarUUID()
                }.also {
                    DataManager.iCar.add(it)
                }
                showToast(R.string.add_car_success)
            }
            // Runs after both update and insert, so subscribers refresh and data is uploaded
            // either way.
            EventBus.getDefault().post(CarSelectUpdateBean())
            XXReceiver.callUploadData()
            // Opens MainActivity only after adding a new car and only when the caller set GO_HOME.
            if (car == null && this.intent.getBooleanExtra("GO_HOME", false)) with(Intent(this, MainActivity::class.java)) {
                this@AddCarActivity.startActivity(this)
            }
            finish()
            return
        } else {
            return
        }
        // Reached only from the three picker rows, since every other branch returns first.
        startActivityForResult(intent, 8738)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_car_activity)
        initView()
        // Must run before fillFields, which returns early without car and relies on carInfo from
        // this lookup.
        readCarExtra()
        fillFields()
    }

    override fun onDestroy() {
        // Cancelled so a late callback does not update the views of a destroyed screen.
        loadTask?.cancel(true)
        super.onDestroy()
    }
}
