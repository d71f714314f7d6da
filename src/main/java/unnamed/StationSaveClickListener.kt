/*
 * Handles the save click on the station customising screen. Types 0 and 1 just close the activity.
 * Any other type builds a customized station at the map centre, then either offers an existing
 * station with the same id or opens the save dialog for the new one.
 */
package unnamed

import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.tip.MXTipDialog

class StationSaveClickListener(val activity: StationCustomizeActivity, val type: Byte) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type.toInt()) {
            0->activity.finish()
            1->activity.finish()
            else->{
                val typeLazy = activity.typeLazy
                val defLabel = activity.tipLazy
                // A repeat click after a dialog was opened returns here, because both branches
                // below set isCustomized first.
                if (activity.isCustomized || activity.hasLatitude) return
                val center = activity.binding.mapView.mapCenter ?: return
                val station = BRFuelStation().apply {
                    LONGITUDE_E6 = (1e6 * center.longitude).toLong()
                    LATITUDE_E6 = (1e6 * center.latitude).toLong()
                    // Packs both coordinates into one id
                    _ID = ((LATITUDE_E6 + 90000000).shl(30) + (LONGITUDE_E6 + 180000000)).toString()
                    sType = typeLazy.value
                    src = "customized"
                    // The osmdroid map centre is WGS-84.
                    coordinate_type = "wgs84"
                    TIME_STAMP = System.currentTimeMillis()
                }
                // Without zoom, the station passed in CENTER_STATION_ID is looked up first;
                // otherwise, or when it is absent, the packed id is tried.
                val existed = when (activity.hasZoom) {
                    true -> null
                    else -> CarRepository.getRecordDao().getStation(activity.intent.getStringExtra("CENTER_STATION_ID"))
                } ?: CarRepository.getRecordDao().getStation(station._ID)
                if (existed != null) {
                    // Stations count as the same kind when both are type 2 or neither is.
                    if ((existed.sType==2)==(typeLazy.value==2)) {
                        activity.isCustomized = true
                        MXTipDialog(activity).apply {
                            setTitle(activity.getString(R.string.station_existing_title))
                            setMessage(existed.NAME ?: "")
                            setActionBtn(
                                    activity.getString(
                                            if (defLabel.value==true) R.string.station_existing_use else R.string.station_existing_view
                                    ), onclick = CaseDispatchFunction(activity, existed, 18))
                            setOnDismissListener { StationCustomizeAction(activity, 4).invoke() }
                            show()
                        }
                    } else activity.showToast(activity.getString(R.string.station_type_conflict))
                } else {
                    activity.isCustomized = true
                    CustomizeHost(activity, station, activity.getString(if (defLabel.value==true) R.string.station_save_select else R.string.station_save), SwitchLambda(activity, 7)).apply {
                        setOnDismissListener { StationCustomizeAction(activity, 0).invoke() }
                        show()
                    }
                }
            }
        }
    }
}
