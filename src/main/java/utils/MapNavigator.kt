package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.baidu.mapapi.model.LatLng
import com.mx.peldetra.MXDialog

object MapNavigator {
    /** Opens a map app at [target] (a geo: link), or tells the user there is none. */
    fun navigate(activity: Activity, target: LatLng) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:${target.latitude},${target.longitude}?q=${target.latitude},${target.longitude}"))
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            MXDialog.tip(activity, "没有找到可用的地图应用！")
        }
    }
}
