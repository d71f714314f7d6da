/*
 * Keeps push setup in one shared object. registerPushHandlers must run first: on the IO dispatcher
 * it loads the stored push_ parameters and gets the PushAgent, then attaches the click and message
 * handlers. After that, update tags the device with the current car's names. handlePushLink opens
 * the page a push's extras point to.
 */
package unnamed

import android.content.Context
import com.calvomex.lorlalia.model.BRCarInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushSetup : PushTagSync() {
    val messageHandler = DefaultPushMessageHandler()
    val notificationClickHandler = PushHandler()

    var pushParams: Map<String, Any>? = null

    /** The link of a push that arrived while no screen was open. */
    @JvmField
    var pendingExtra: Map<String, String>? = null

    override fun update() {
        // pushAgent stays null until registerPushHandlers has run, so an earlier call does
        // nothing.
        if (pushAgent == null) return
        // filterNotNull drops missing car names; with no car the tag array is empty.
        AppScope.scope.launch(Dispatchers.IO) { syncTags(loadCarDisplayNames().filterNotNull().toTypedArray()) }
    }

    suspend fun registerPushHandlers(context: Context) {
        withContext(Dispatchers.IO) {
            // The push parameters kept in the key-value store are loaded before any handler is
            // attached.
            pushParams = KeyValueUtils.keyValueStore?.getLike("push_")
            pushAgent = com.umeng.message.PushAgent.getInstance(context)
        }
        // The handlers are attached after withContext returns, back on the caller's dispatcher.
        pushAgent?.setNotificationClickHandler(notificationClickHandler)
        pushAgent?.setMessageHandler(messageHandler)
    }

    /** Opens the link a push carries ("xxlink" or "openurl"). */
    fun openPage(context: Context, extra: Map<String, String>?): Boolean = handlePushLink(context, extra ?: emptyMap())

    fun handlePushLink(context: Context, map: Map<String, String>): Boolean {
        var handled = false
        val xxLink = map["xxlink"]
        val openUrl = map["openurl"]
        // A non-blank xxlink wins over openurl and always counts as handled. An openurl result
        // comes from handleUrl. Blank or missing values return false.
        if (!xxLink.isNullOrBlank()) {
            CommonUtils2.handleInternalScheme(context, xxLink)
            handled = true
        } else if (!openUrl.isNullOrBlank()) {
            val handleUrl = CommonUtils2.handleUrl(context, openUrl, true)
            handled = handleUrl
        }
        return handled
    }

    /**
     * 车辆的品牌、车系和车型名称；没有车辆时返回空列表
     */
    suspend fun loadCarDisplayNames(): ArrayList<String?> {
        val carInfo: BRCarInfo? = CurrentCarRepository.instance.loadCarsSuspend() as BRCarInfo?
        val names = ArrayList<String?>()
        if (carInfo == null) return names
        names.add(carInfo.PINPAI_NAME)
        names.add(carInfo.CHEXI_NAME)
        names.add(carInfo.CAR_TYPE)
        return names
    }
}
