/*
 * Fills the city-picking screen as a suspend call, either from a one-off location fetch or from
 * stored city groups. The located branch changes views only when a location arrives. The list
 * branch shows progress, reads the groups on the IO dispatcher, then rebuilds the adapter's flat
 * list back on the calling context.
 */
package unnamed

import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Mode 0 shows the located city; any other mode loads the city list into the adapter.
class CityListLoader(private val activity: CityListActivity, private val mode: Int) {
    suspend operator fun invoke() {
        when(mode){
            0 -> {
                // A null location leaves every view untouched, so the empty-location view stays
                // shown.
                LocationRequest(activity).fetchLocation()?.let {
                    activity.binding.myLocationTxv.text = it.city
                    activity.binding.selectCurrent.setOnClickListener(LocationClickListener(activity, it, 0))
                    activity.binding.myLocationTxv.setOnClickListener(LocationClickListener(activity, it, 1))
                    ViewUtils.setGone(activity.binding.locationEmpty)
                    ViewUtils.setVisible(activity.binding.selectCurrent)
                }
            }

            else-> {
                val adp = activity.cityAdapter
                activity.showProgress(null)
                val list = withContext(Dispatchers.IO){ CityListStore.loadCityGroups() }
                list?.let {
                    adp.list.clear()
                    // Each group adds its firstPy entry and then its cities, so groups of 3 and 2
                    // cities give 7 entries in all.
                    for (item in it) {
                        adp.list.add(item.firstPy)
                        adp.list.addAll(item.cityList)
                    }
                    adp.notifyDataSetChanged()
                    activity.dismissProgress()
                } ?: run {
                    MXDialog.tipSync(activity, "加载城市列表失败！",)
                    activity.finish()
                }
            }
        }
    }
}
