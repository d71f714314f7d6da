package unnamed

import android.text.TextUtils
import android.view.View
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.model.BRFuelStation

/**
 * The callbacks of the petrol add/edit screen, one kind each: 0 the chosen station, 1 the chosen
 * grade, 2 the add-photo cell (the number of photos that still fit), 3 the record time, 4 a time
 * read from a receipt, 5 the draft tip, 6 the odometer correction, 7 picked photo paths, 9/10/11 a
 * picked station, grade or time, 12 the result of the odometer-correction screen.
 */
class FuelCallbacks(private val activity: FuelAddEditActivity, private val kind: Byte) : (Any?) -> Any? {

    constructor(activity: FuelAddEditActivity, kind: Int) : this(activity, kind.toByte())

    override fun invoke(value: Any?): Any? {
        val binding = activity.binding
        when (kind.toInt()) {
            0 -> {
                val station = value as BRFuelStation?
                binding.oilStationTxv.text = station?.NAME
                binding.oilStationClean.visibility = if (station != null) View.VISIBLE else View.GONE
            }
            1 -> {
                val type = value as FuelType?
                binding.oilTypeTxv.text = type?.name
                binding.oilTypeClean.visibility = if (type != null) View.VISIBLE else View.GONE
            }
            2 -> {
                val count = value as Int
                // Photo memos need a bound account.
                if (TextUtils.isEmpty(KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null))) {
                    activity.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。")
                } else {
                    // a fuel record's photos go to the consumption (cspt) endpoint, helper mode 0
                    ScheduledAction(activity, 0, count, FuelCallbacks(activity, 7)).launch()
                }
            }
            3 -> {
                val time = value as Long?
                binding.dateTxv.text = time?.let { ViewUtils.formatDate(it, "yyyy-MM-dd HH:mm") }
            }
            // a time read from a receipt changes the form
            4 -> if (value != null) activity.viewModel.edited = true
            5 -> {
                val tip = value as String?
                if (tip.isNullOrEmpty()) {
                    ViewUtils.hide(binding.notifyTxv)
                } else {
                    binding.notifyTxv.text = tip
                    ViewUtils.show(binding.notifyTxv)
                }
            }
            6 -> {
                val correction = value as Int? ?: 0
                // The correction row shows only while a correction is set.
                if (correction > 0) {
                    ViewUtils.show(binding.lcjzLay)
                    binding.lichengJiuzhengTxv.text = "+ $correction"
                    // the correction opens the odometer-correction screen (ActionClickListener3 13)
                    binding.settingZhuiJiaTxv.setOnClickListener(ActionClickListener3(activity, correction, 13.toByte()))
                } else {
                    ViewUtils.hide(binding.lcjzLay)
                }
            }
            7 -> {
                val paths = when (value) {
                    is Array<*> -> value.filterIsInstance<String>()
                    is Collection<*> -> value.filterIsInstance<String>()
                    else -> emptyList()
                }
                if (paths.isNotEmpty()) {
                    binding.photoGridView.addPaths(paths.toTypedArray())
                    activity.viewModel.edited = true
                }
            }
            // a station, grade or time picked on its screen or dialog
            9 -> {
                activity.viewModel.fuelStationLiveData.postValue(value as BRFuelStation?)
                activity.viewModel.edited = true
            }
            10 -> {
                activity.viewModel.oilTypeLiveData.postValue(value as FuelType?)
                activity.viewModel.edited = true
            }
            11 -> {
                activity.viewModel.fuelTimeLiveData.postValue(value as Long?)
                activity.viewModel.edited = true
            }
            // the correction saved on the odometer-correction screen (ActivityResultHandler kind 3)
            12 -> activity.viewModel.fillSeqLiveData.postValue(value as Int)
        }
        return Unit
    }
}
