package unnamed

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.model.BRCityItem
import com.calvomex.lorlalia.utils.location.BRLocation

/** Picks the located city on the city screen (both the "current" button and the city text). */
class LocationClickListener(
    private val activity: CityListActivity,
    private val location: BRLocation,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val city = BRCityItem()
        city.city_name = location.city
        city.province_name = location.province
        activity.selectCity(city)
    }
}
