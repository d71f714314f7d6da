package unnamed

/** One ad placement that can be turned off. */
class AdSwitch(var enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled

    companion object {
        /** Set once the one-time app setup (screen adaptation, ad SDK) has run. */
        @JvmField
        val initialized = java.util.concurrent.atomic.AtomicBoolean(false)

        /** The one-time app setup runs in the app's main process only. */
        @JvmStatic
        fun canInit(context: android.content.Context): Boolean =
            android.app.Application.getProcessName() == context.packageName

        /** Ads are on (the stand-in SDKs fill nothing). Kotlin callers only: a static isEnabled() would clash with the member. */
        fun isEnabled(): Boolean = true

        /** Starts the ad SDK. */
        @JvmStatic
        fun setup(app: android.app.Application) {
            com.bytedance.sdk.openadsdk.TTAdSdk.init(app, com.bytedance.sdk.openadsdk.TTAdConfig.Builder().appId("YOUR_AD_APP_ID").build())
        }
    }
}
