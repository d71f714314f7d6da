/*
 * Holds the Umeng push handlers, opens in-app or web targets from notification parameters, and
 * keeps push tags in line with the car's details. initPushAgent must run first: it sets pushAgent
 * and attaches both handlers. Until then, update returns at once. Tags are built from the car's
 * brand, series and type names and passed to syncTags.
 */
package unnamed

import android.content.Context
import com.umeng.message.PushAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 推送消息处理
 */
object PushMessageHandler : PushTagSync() {
    @JvmField
    val messageHandler = DefaultPushMessageHandler()

    @JvmField
    val notificationClickHandler = PushClickCallback()

    @JvmField
    var notificationParams: Map<String, String>? = null

    /**
     * "xxlink" wins over "openurl". The result is true when xxlink is opened, false when neither
     * key has a non-blank value, and otherwise whatever IntentLauncher.openUrl returns.
     */
    @JvmStatic
    fun handleNotificationUrl(context: Context, params: Map<String, String>): Boolean {
        val urlXiaoX: String? = params["xxlink"]
        if (!urlXiaoX.isNullOrBlank()) {
            IntentLauncher.openXxLink(context, urlXiaoX)
            return true
        }

        // 跳转到指定的页面
        val viewUrl: String? = params["openurl"]
        if (viewUrl.isNullOrBlank()) {
            return false
        }

        return IntentLauncher.openUrl(context, viewUrl, true)
    }

    suspend fun initPushAgent(context: Context) {
        // PushAgent.getInstance runs on the IO dispatcher; the handlers are attached back on the
        // caller's context afterwards.
        withContext(Dispatchers.IO) {
            pushAgent = PushAgent.getInstance(context)
        }
        pushAgent?.setNotificationClickHandler(notificationClickHandler)
        pushAgent?.messageHandler = messageHandler
    }

    /**
     * Gives an empty list when there is no car. Otherwise it holds exactly three entries, any of
     * which may be null.
     */
    suspend fun getCarInfoList(): MutableList<String?> {
        return mutableListOf<String?>().apply {
            val car = CarRepository.loadAllCars()
            if (car == null) return this
            add(car.PINPAI_NAME)
            add(car.CHEXI_NAME)
            add(car.CAR_TYPE)
        }
    }

    /**
     * Does nothing before initPushAgent has set pushAgent. Otherwise it syncs the tags in the app
     * scope on the IO dispatcher, without waiting for the result.
     */
    override fun update() {
        pushAgent ?: return
        AppScope.scope.launch(Dispatchers.IO) {
            syncTags(getCarInfoList())
        }
    }
}
