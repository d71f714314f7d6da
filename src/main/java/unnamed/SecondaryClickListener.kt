/*
 * A second click dispatcher that takes three untyped arguments; the type byte decides how first,
 * second and third are cast and used, so mismatched arguments fail with a ClassCastException on
 * click. Its branches request permissions, refill badge records, choose a fuel type from a chart
 * settings dialog, apply a mileage suggestion and offer map navigation to a station. Every type
 * above 3 takes the station branch.
 */
package unnamed

import android.view.View
import com.baidu.mapapi.model.LatLng
import com.calvomex.lorlalia.app.fuel.trip_report.CsptBadgeInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.views.CsptBadgeSort2View
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.views.CheckableTextView
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXPermission

class  SecondaryClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val type: Byte
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0.toByte() -> {
                val adapter = first as PermissionDialog
                val mView = second as Array<String>
                val mDialog = third as Function1<Any?, Unit>

                // The time the request starts is given to PermissionDialogCallback together with
                // the dialog and the caller's callback; the permission result reaches it through
                // CallbackDispatcher type 26.
                val currentTimeMillis = System.currentTimeMillis()
                val mContext = adapter.activity
                val message = PermissionDialogCallback(
                    currentTimeMillis,
                    adapter,
                    mDialog
                )
                MXPermission.requestPermission(
                    mContext,
                    mView,
                    CallbackDispatcher(message, 26.toByte())
                )
            }

            1.toByte() -> {
                val mList = first as CsptBadgeSort2View
                val mView = second as BaseActivity
                val mDialog = third as CsptBadgeInfo

                mList.fillRecords(mView, mDialog)
            }

            2.toByte() -> {
                val adapter = first as CheckableTextView
                val mView = second as ChartSettingDialog
                val mList = third as FuelType

                // The option is marked checked and the dialog closed before the callback receives
                // the chosen fuel type. The callback is cast without a check, so it must accept a
                // FuelType.
                adapter.isChecked = true
                mView.dismiss()
                (mView.callback as (FuelType) -> Unit)(mList)
            }

            3.toByte() -> {
                val mDialog = first as CheckResult
                val mList = second as MileageCheckPresenter
                // The suggestion is logged as applied, then a non-null suggested value is written
                // into the presenter. The check runs again either way, even when the value is
                // null.
                val mView = third as Int?

                ProviderFactory.logSuggestionApplied(
                    mDialog.kind,
                    "fill",
                    "input"
                )
                if (mView != null) mList.setValue(mView)
                mList.checkNow(null)
            }

            else -> {
                val mList = first as StationRecentAdapter
                val mView = second as LatLng
                val mContext = third as BRFuelStation
                val holder = mList.activity
                // Station coordinates here are always treated as WGS84; the station's NAME is
                // turned into a string for the navigation label.
                MXDialog.select(
                    holder,
                    listOf("百度地图", "高德地图"),
                    onSelect = MapNavigationAction(
                        mView.latitude,
                        mView.longitude,
                        CoordType.WGS84,
                        holder,
                        mContext.NAME.toString()
                    )
                )
            }

        }

    }

}
