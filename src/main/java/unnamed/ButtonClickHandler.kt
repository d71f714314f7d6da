/*
 * Routes clicks on the electric add/edit screen to one of four things: a dialog, a coroutine on
 * the activity's scope, a help link, or the station picker. The time and station pickers post
 * their results to the view model and set isDirty, which marks the record as edited.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.station.StationActivity
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.dalraria.MXStarter
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

/**
 * The buttons of the electric add/edit screen: 0 the car, 1 delete, 2 save, 4 the charge time,
 * 5 the forgot-last-time tip, 7 the charging station.
 */
class ButtonClickHandler(private val activity: ElectricAddEditActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The view model is read on every click, but only kinds 4 and 7 use it.
        val viewModel = activity.viewModel
        // Kinds 3 and 6 have no branch, so a listener with either kind does nothing.
        when (kind) {
            // A changed car makes this screen start over for it.
            0 -> CarSettingsDialog(activity) { changed -> if (changed) activity.recreate() }.show()
            1 -> {
                // Deleting needs a loaded record. On a new record the click returns without
                // asking.
                val record = activity.record ?: return
                MXDialog.confirm(activity, "确定要删除这条记录吗？", null, "删除", "取消") { confirm ->
                    if (confirm) {
                        // The activity finishes only after the delete coroutine's run returns.
                        activity.scope.launch {
                            FuelRecordOpCoroutine(record, 1.toByte()).run()
                            activity.finish()
                        }
                    }
                }
            }
            2 -> activity.scope.launch { saveElectricRecord(activity) }
            // The picker starts from dateLive's current value, which may be null, and the picked
            // time is posted back to dateLive.
            4 -> TimePickerDialog(activity, viewModel.dateLive.value as Long?, true) { time ->
                viewModel.dateLive.postValue(time)
                viewModel.isDirty = true
            }.show()
            5 -> CommonUtils2.handleUrl(activity, "https://www.app-host.example/apps/tips/?id=a208", true)
            7 -> {
                val intent = Intent(activity, StationActivity::class.java)
                intent.putExtra("SELECT", true)
                intent.putExtra("ELECTRIC", true)
                MXStarter.start(activity, intent) { code, data ->
                    val station = data?.getSerializableExtra("Station") as? BRFuelStation
                    // The result is applied only on RESULT_OK with a BRFuelStation under
                    // "Station". A cancel or any other extra leaves the station as it was.
                    if (code == android.app.Activity.RESULT_OK && station != null) {
                        viewModel.stationLive.postValue(station)
                        viewModel.isDirty = true
                    }
                }
            }
        }
    }
}
