/*
 * Keeps a discounted-fuel station list: the location mode and the city, brand, fuel type and sort
 * filters as LiveData, plus the accumulated stations and paging flags. loadStations fetches one
 * page on the IO dispatcher and applies it only if version and every filter are unchanged when it
 * returns. setLocationEnabled bumps version to drop results from the previous mode, and action
 * opens one station's payment link.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvomex.lorlalia.app.discount_fuel.BRPageStationCspt
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.app.discount_fuel.details.DidiDetailActivity
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.mx.peldetra.MXDialog
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.keyvalue.delegate.KVBoolDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * 优惠加油模块 ViewModel。
 *
 * 维护当前定位、筛选条件、加载状态和已加载油站列表。
 */
class CsptViewModel : ViewModel() {
    /** 位置模式变化时递增，用于丢弃旧的请求结果。 */
    var version: Long = 0L

    /** 是否使用定位参与加载。 */
    val locating = MutableLiveData<Boolean>()

    /** 当前城市名。 */
    val cityName = MutableLiveData<String?>()

    /** 当前品牌名。 */
    val brandName = MutableLiveData<String?>()

    /** 当前油品名称。 */
    val fuelTypeName = MutableLiveData<String?>()

    /** 当前排序字段。 */
    val sortOrder = MutableLiveData<String?>()

    /** 最近一次定位。 */
    val location = MutableLiveData<BRLocation?>()

    /** 当前页码。 */
    var pageIndex = 1

    var hasMore = false

    /** 累计已加载的油站。 */
    val stations = ArrayList<StationCsptBean>()

    val canLoadMore = MutableLiveData(true)

    /** 当前页或筛选条件返回的错误文案；为空表示无错误。 */
    val errorMessage = MutableLiveData<String?>(null)

    /** 是否有后续页。 */
    var hasMoreStations: Boolean = false

    /** 是否启用优惠模式，持久保存。 */
    var showList by KVBoolDelegate(
        KeyValueUtils.keyValueStore,
        "key_cspt_discount_model",
        true
    )
    /**
     * Copies the stored value once at construction; later writes to showList do not update it.
     */
    val discountEnabled = MutableLiveData(showList)
    val phoneNumber = MutableLiveData(AccountStore.getSavedAccountSetting()?.phone_number)

    private val fetchStations: suspend (
        location: BRLocation?,
        cityName: String,
        brand: String,
        fuelType: String,
        sort: String,
        pageIndex: Int,
        pageSize: Int,
    ) -> BRPageStationCspt? = StationApi::stationList

    val lock = Mutex()

    /**
     * 加载当前条件下指定页的油站列表；结果返回后重新校验筛选条件，避免旧请求覆盖。
     */
    suspend fun loadStations(
        pageIndex: Int,
    ) {
        // Captured before suspending so the later check can tell whether setLocationEnabled
        // changed the mode meanwhile.
        val sourceVersion = version
        // Location is sent only while locating is true; otherwise it is null.
        val loc = if (locating.value == true) location.value else null
        // Any unset filter ends the call without a request, leaving stations and errorMessage
        // untouched.
        val city = cityName.value ?: return
        val brand = brandName.value ?: return
        val fuelType = fuelTypeName.value ?: return
        val sort = sortOrder.value ?: return
        // A city that does not parse as an integer gives 10 * 4 = 40; a city of "5" gives 20.
        val pageSize = (city.toIntOrNull() ?: 10) * 4
        val response = withContext(Dispatchers.IO) {
            fetchStations(
                loc,
                city,
                brand,
                fuelType,
                sort,
                pageIndex,
                pageSize
            )
        }
        // Drops the response if anything it was requested for has changed; with locating off, loc
        // is null, so a location set since then also counts as a change.
        if (sourceVersion != version ||
            loc != location.value ||
            city != cityName.value ||
            brand != brandName.value ||
            fuelType != fuelTypeName.value ||
            sort != sortOrder.value
        ) {
            return
        }
        // Only status 0 is success; a null response or any other status sets the retry message.
        errorMessage.value = if (response?.status == 0) {
            null
        } else {
            "获取油站失败，请重试"
        }
        if (errorMessage.value != null) {
            // A failed first page empties the list and stops paging; a failed later page keeps the
            // stations already loaded.
            if (pageIndex == 1) {
                stations.clear()
                hasMoreStations = false
            }
            return
        }
        response?.let {
            // Updated only on success, so a failed page leaves the number of the last loaded page.
            this@CsptViewModel.pageIndex = pageIndex
            if (pageIndex == 1) {
                stations.clear()
            }
            stations.addAll(response.list ?: emptyList())
            // True only if this page had items and fewer than total are held: with total 45 and
            // pages of 40, page 1 gives 40 < 45, true; page 2 adds 5, and 45 is not below 45,
            // false.
            hasMoreStations = !response.list.isNullOrEmpty() &&
                    stations.size < response.total
        }
    }

    /** Whether a page is being loaded; the list shows its refresh header meanwhile. */
    val loading = MutableLiveData<Boolean>()

    /**
     * 请求 reload。
     */
    fun reload() {
        viewModelScope.launch {
            loading.value = true
            StateToggleJob(this@CsptViewModel, 1).run()
            loading.value = false
        }
    }

    /** Loads the page after the last one loaded, while there is one. */
    fun more() {
        viewModelScope.launch {
            loading.value = true
            StateToggleJob(this@CsptViewModel, 0).run()
            loading.value = false
        }
    }

    /**
     * Opens [station]'s page for the chosen fuel type: "tuanyou" stations in the pay page, the
     * others in the Didi page. A location is needed.
     */
    suspend fun action(activity: BaseActivity, station: StationCsptBean) {
        // Falls back to the account's current location when the view model has none.
        val loc = location.value ?: AccountStore.currentLocation
        if (loc == null) {
            MXDialog.tip(activity, "请先开启定位！")
            return
        }
        activity.showProgress("正在获取详情数据...")
        // The brand filter is passed as the third argument, with "92#" when none is set.
        val link = withContext(Dispatchers.IO) { StationApi.stationUrl(station, loc, brandName.value ?: "92#") }
        activity.dismissProgress()
        if (link.isNullOrEmpty()) {
            MXDialog.tip(activity, "获取支付链接失败！")
            return
        }
        // Only a sourceType of exactly "tuanyou" opens the pay page; both pages get the link under
        // the DidiDetailActivity.URL key.
        val page = if (station.sourceType == "tuanyou") TuanyouPayActivity::class.java else DidiDetailActivity::class.java
        activity.startActivity(Intent(activity, page).putExtra(DidiDetailActivity.URL, link))
    }

    /**
     * 更新位置模式状态。
     *
     * 关闭时会清除定位；模式变化会推进 [version] 以丢弃旧请求。
     */
    fun setLocationEnabled(
        enabled: Boolean,
    ) {
        // version advances only on a real change, so setting the same mode again keeps in-flight
        // results valid.
        if (locating.value != enabled) {
            version++
        }
        if (!enabled) {
            if (location.value != null) {
                location.value = null
            }
        }
        locating.value = enabled
    }
}
