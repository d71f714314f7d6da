/*
 * Runs three suspend flows. The one-key login configures the phone auth SDK, registers a token
 * listener and asks for a token. It then waits on the IO dispatcher until the shared finished flag
 * lets LoginWaitTask return, and hands back whatever the listener stored in result. runLocked runs
 * a block under a LockedRunner mutex. loadFuelLevel starts a selected-car task and then, under the
 * model's mutex, queries the fuel level for the latest record and posts it.
 */
package unnamed

import android.graphics.Color
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRFuelLevel
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class OneKeyLoginContinuation {
    // 发起免密登录
    suspend fun startLogin(scope: CoroutineScope, v: OneKeyLoginHelper, title: String, hint: String): Any? {
        // LoginTokenListener gets both result and finished, and LoginWaitTask gets finished, so
        // the value returned at the end is whatever result holds when the wait ends.
        val result = Ref.ObjectRef<Any?>()
        val finished = Ref.BooleanRef()
        val adapter = LoginTokenListener(result, finished, scope, v, title, hint)
        val shortLogin = v.loginLabel
        val popMetrics = AppGlobals.context().resources.displayMetrics
        val minSide: Float = Math.min(popMetrics.widthPixels, popMetrics.heightPixels).toFloat()
        val density: Float = popMetrics.density
        // This is the shorter screen side in dp, and a non-positive density counts as 1. For
        // example, 1080 px at density 3 gives 360, so the logo is 144 wide and 144*53/64 = 119.25
        // high, which is truncated to 119.
        val dp: Float = (minSide / if (density <= 0f) 1f else density).roundToInt().toFloat()
        val popWidth = (dp / 2.5f).toInt()
        val logoWidth = popWidth
        val logoHeight = logoWidth * 53f / 64f

        // The client is stored on v first, so the later getLoginToken call through v.client uses
        // this instance.
        v.client = PhoneNumberAuthHelper.getInstance(v.act.applicationContext, MinuteSelectListener(v, 16))
        val client = v.client
        client?.reporter?.setLoggerEnable(true)
        client?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")

        val showNav = true
        // The privacy offset is a fifth of the longer side in dp. For example, 1920 px at density
        // 3 gives 640 and an offset of 128. Both button texts embed loginLabel.
        client?.setAuthUIConfig(AuthUIConfig.Builder()
                .setSloganHidden(true)
                .setLogoImgPath("icon_login_main")
                .setLogoWidth(logoWidth)
                .setLogoHeight(logoHeight.toInt())
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setNavHidden(showNav)
                .setNavReturnImgPath("icon_back")
                .setPrivacyOffsetY_B((Math.max(popMetrics.widthPixels, popMetrics.heightPixels).toFloat() / (if (popMetrics.density <= 0f) 1f else popMetrics.density)).roundToInt() / 5)
                .setLogBtnText("一键$shortLogin")
                .setLogBtnBackgroundPath("bg_green_round_3dp")
                .setSwitchAccText("短信$shortLogin")
                .create())

        // The listener is attached before the token request starts, so the request's callbacks can
        // reach it.
        v.adapter = adapter
        v.client?.getLoginToken(v.act, 10000)

        withContext(Dispatchers.IO, LoginWaitTask(finished, null, 0))
        return result.element
    }

    suspend fun runLocked(
        scope: CoroutineScope,
        locked: LockedRunner,
        function: suspend (CoroutineScope) -> Unit
    ) {
        // Calls that share one LockedRunner run one at a time, and withLock releases the lock even
        // if function throws.
        locked.mutex.withLock {
            function(scope)
        }
    }

    suspend fun loadFuelLevel(scope: CoroutineScope, res: FuelLevelModel) {
        val sc: BRCar = CarRepository.instance.selectedCar
        // The selected-car task runs concurrently in scope and is not awaited before the query
        // below.
        scope.launch(block = SelectedCarTask(res, sc, null, 12))
        res.mutex.withLock {
            val record: BRFuelRecord? = FuelRecordFacade.latestRecord
            // No value is posted when there is no latest record or either reading is negative, so
            // fuelLevel keeps its previous value.
            if (record == null || record.CONSUMPTION < 0 || record.ODOMETER < 0) {
                return@withLock
            }
            val consumption = AppUtils.formatDecimal(record.CONSUMPTION, 2, 2)
            var odometer = AppUtils.formatPaddedInt(record.ODOMETER, 2)
            val date = record.DATE
            // The query runs on IO while the mutex is still held, so overlapping loads on the same
            // model are serialized. postValue then works from whatever thread resumes here.
            val level = withContext(
                Dispatchers.IO,
                FuelLevelQuery(consumption, odometer, sc.CAR_MODEL_ID.toString(), sc.CAR_UUID.toString(), date, null)
            ) as BRFuelLevel?
            res.fuelLevel.postValue(level)
        }
    }
}
