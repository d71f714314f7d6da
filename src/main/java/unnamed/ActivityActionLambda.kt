/*
 * Runs one of two coroutine bodies chosen by mode: reading a fuel record from a picked picture on
 * a fuel add/edit screen, or deleting the user's account from the unregister screen. For
 * recognition, the picture is uploaded on the IO dispatcher and its URL is added to the photo
 * grid. A signed form request is then posted on IO, its JSON is mapped to AiRecResultItem, and the
 * result goes to the view model. Unregistering asks for confirmation, calls the API on IO, clears
 * the stored login keys, drops the held account and opens login.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.user.info.UnregisterActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.model.AiRecResultItem
import com.calvomex.lorlalia.utils.location.BRLocation
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The host must match mode: 0 needs a FuelAddEditActivity, any other value an UnregisterActivity,
 * or the cast in run throws ClassCastException.
 */
class ActivityActionLambda(
    private val mode: Int,
    private val host: HostActivity
) : suspend (CoroutineScope) -> Unit {

    /** The task-object form launched from Java: (activity, completion, mode). */
    constructor(host: HostActivity, completion: Continuation<*>?, mode: Int) : this(mode, host)

    /**
     * The given scope is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0 -> {
                recognize(host as FuelAddEditActivity)
            }

            else -> {
                unregister(host as UnregisterActivity)
            }
        }
    }

    private suspend fun recognize(activity: FuelAddEditActivity
    ) {
        // A null selection ends the run before any progress is shown.
        val imagePath = ImageSelector.select(activity) ?: return
        activity.showProgress("上传识别图片中...")
        // AiRecognizeRequest kind 1 uploads the picture as a record remark image and gives its URL.
        val imageUrl =
            withContext(
                Dispatchers.IO,
                AiRecognizeRequest(1, imagePath, null) as suspend CoroutineScope.() -> Any?
            ) as String? ?: ""
        // A null upload result is turned into "" above, so null and empty both take this path,
        // which tips and then hides the progress.
        if (imageUrl.isEmpty()) {
            MXDialog.tipSync(activity, "上传图片失败！")
            activity.dismissProgress()
            return
        }
        // The value addPaths returns is passed on to fillAiResult at the end.
        val added = activity.binding.photoGridView.addPaths(arrayOf(imageUrl))
        activity.showProgress("正在智能识别中...")
        // A string template gives the text "null" when car or CAR_UUID is null, so the request
        // then carries that text as uuid.
        val carId = "${activity.viewModel.car?.CAR_UUID}"
        val location = AccountStore.getUserLocation()
        val result =
            withContext(Dispatchers.IO) { requestRecognition(location, imageUrl, carId) }
        // Progress is hidden before the result is checked, so it is gone on success and on
        // failure.
        activity.dismissProgress()
        // The server's message is shown when there is one, else the generic failure text.
        if (result == null || !result.success()) {
            MXDialog.tipSync(
                activity,
                result?.message ?: "智能识别失败！"
            )
            return
        }
        activity.viewModel.fillAiResult(
            activity,
            result,
            added
        )
    }

    /**
     * Asks the server to read a fuel record from the uploaded picture (the request of
     * ChartTaskRunner kind 9 in the left-out ChartTaskRunner.kt). The location goes along in BD-09,
     * scaled by 1e6; a reply that can't be read gives null.
     */
    private fun requestRecognition(location: BRLocation?, imageUrl: String, uuid: String): AiRecResultItem? {
        val timestamp = System.currentTimeMillis().toString()
        // An empty stored token is sent as an empty string, like a missing one.
        val token = KeyValueUtils.getString("USER_TOKEN_KEY", null).orEmpty()
        val city = location?.city ?: ""
        val province = location?.province ?: ""
        // convert returns {lon, lat}.
        val bd09 = location?.let {
            // A null or unrecognised coordinate type is treated as BD09.
            val from = when (it.coordinateType) {
                "wgs84" -> CoordType.WGS84
                "gcj02" -> CoordType.GCJ02
                else -> CoordType.BD09
            }
            CoordUtils.convert(it.latitude, it.longitude, from, CoordType.BD09)
        }
        // Degrees are scaled and truncated, e.g. latitude 39.915 gives "39915000"; with no
        // location both lat and lng are "".
        val lat = bd09?.let { (it[1] * 1E6).toLong().toString() } ?: ""
        val lng = bd09?.let { (it[0] * 1E6).toLong().toString() } ?: ""
        val locationTime = location?.detectedTime?.toString() ?: ""
        // The check code is the digest of these fields joined in this exact order.
        val reqCode = ViewUtils.digest(
            arrayOf(
                "YOUR_APP_SECRET", "recognize_cspt_records", token, city, imageUrl, lat, lng, locationTime,
                province, timestamp, uuid
            ).joinToString("")
        )
        // The form sends the same values the check code was built from, under the server's field
        // names.
        val params = hashMapOf<Any, Any>(
            "a" to "recognize_cspt_records", "uts" to timestamp, "auth_token" to token, "imgurl" to imageUrl,
            "uuid" to uuid, "province" to province, "city" to city, "lnge6bd" to lng, "late6bd" to lat,
            "locut" to locationTime, "reqcode" to reqCode
        )
        val response = HttpClientUtil.postForm("https://www.fuel-service.example/api/aicr.php", params, null)
        val mapper = jacksonObjectMapper()
        // Empty strings map to null, and unknown or ignored JSON properties do not fail the
        // mapping.
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
        // Any exception while reading or mapping is printed and gives null, which recognize treats
        // as a failed recognition.
        return try {
            mapper.treeToValue(mapper.readTree(response), AiRecResultItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun unregister(host: UnregisterActivity) {
        val ret = MXDialog.confirmSync(
            host,
            "账号注销后，您的账号将会被删除。该账号下的数据在服务器端将不会继续被保留。请再次确认是否注销当前账号。",
        )
        // Declining the dialog ends the run with nothing changed.
        if (!ret) {
            return
        }
        host.showProgress("正在注销账号...")
        val value = withContext(Dispatchers.IO) {
            AccountSettingsApi.unregister()
        }
        // On a null or unsuccessful reply the warning is shown and progress hidden, and the stored
        // data stays as it was.
        if (value == null || !value.success()) {
            MXDialog.warn(
                host,
                value?.message ?: "注销失败！"
            )
            host.dismissProgress()
            return
        }
        // Clear the stored login data of the removed account
        AccountSession.ensureInit()
        AccountSession.keyValue?.set("ACCESS_TOKEN_KEY", "", null)
        AccountSession.keyValue?.set("USER_TOKEN_KEY", "", null)
        AccountSession.keyValue?.set("ACCOUNT_INFO_KEY", "", null)
        AccountSession.keyValue?.set("USER_LOCATION_KEY", "", null)
        AccountSession.keyValue?.set("NO_AD_DATE_KEY", "", null)
        MXDialog.tipSync(host, "账号注销成功！")
        // The held account of the removed user is dropped.
        AccountStore.accountRoot = null
        // Login opens only after the success tip.
        MXStarter.start(
            host,
            LoginActivity::class.java
        )
    }
}
