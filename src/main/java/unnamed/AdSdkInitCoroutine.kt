/*
 * Initialises and starts the ad SDK from a suspend call. The start callback writes into an
 * InitResult and releases an InitSignal. The method waits on that signal and then returns whatever
 * the callback stored.
 */
package unnamed

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 在协程内初始化广告 SDK，等待初始化信号后返回回调写入的结果。
 */
object AdSdkInitCoroutine {

    suspend fun initSdk(application: Application): Any? {
        val signal = InitSignal()
        val builder = TTAdConfig.Builder()
        val config = builder.appId("YOUR_AD_APP_ID")
            .appName("示例应用")
            .supportMultiProcess(true)
            .useMediation(true)
            .customController(AdCustomController())
            .build()

        val result = InitResult()
        println("AD -> GM TTAdSdk - start init")
        TTAdSdk.init(application, config)
        TTAdSdk.start(AdInitCallback(result, signal))
        // The returned value is only what AdInitCallback wrote into result before await returned,
        // so it may still be unset.
        signal.await(3)
        return result.value
    }
}
