/*
 * The Application subclass that sets up the process. attachBaseContext installs MultiDex first.
 * onCreate runs a one-time block only if AdSwitch.canInit allows it and AdSwitch.initialized is
 * still false. That block stores screen sizes in ScreenUtil, configures AutoSize, pre-initializes
 * UMeng, loads the saved skin, registers screen, image-picker, car and network listeners, and then
 * sets the flag. Ad setup, the activity tracker and Universal Image Loader run on every onCreate.
 * The companion keeps process-wide static state for Java callers: the instance, an activity stack,
 * notification slots, screen width, a thread pool and an analytics helper.
 */
package com.calvomex.lorlalia.base

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.multidex.MultiDex
import com.mx.quasatra.MXImagePicker
import com.mx.vellevio.MXSkinManager
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.lang.ref.SoftReference
import kotlin.math.max
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.external.ExternalAdaptManager
import unnamed.ActivityLifecycleTracker
import unnamed.AdConfig
import unnamed.AdSwitch
import unnamed.LorlaliaApplication
import unnamed.AppConfig
import unnamed.AppContext
import unnamed.ApplicationRef
import unnamed.CurrentCarRepository
import unnamed.MathUtils
import unnamed.NetworkStateCallback
import unnamed.ActionFunction
import unnamed.UtilityLambda
import unnamed.ScreenAdaptCallback
import unnamed.ScreenChangeCallbacks
import unnamed.ScreenUtil
import unnamed.SkinConfig
import unnamed.TypeCodec

/**
 * 主程序Application
 */
class MyApp : LorlaliaApplication() {
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs in attachBaseContext so that classes in secondary dex files can load before
        // onCreate.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance and logUmengEvent have an application from here on.
        instance2 = this
        val initialized = AdSwitch.initialized
        // The flag is set only at the end of the block, after every registration has been made.
        if (AdSwitch.canInit(this) && !initialized.get()) {
            //屏幕适配
            val wPx = AppContext.getScreenWidth()
            val density: Float = AppContext.getContext().resources.displayMetrics.density
            // Width in dp is pixels divided by density, with a density of zero or less treated as
            // 1: 1080 px at density 3.0 gives 360.
            val dw = MathUtils.round(wPx / (if (density <= 0.0f) 1.0f else density))
            // The larger pixel side is taken as the height, so it is the same in either
            // orientation: 1080 by 2340 at density 3.0 gives 780 dp.
            val hPxF = max(
                AppContext.getContext().resources.displayMetrics.widthPixels,
                AppContext.getContext().resources.displayMetrics.heightPixels
            ).toFloat()
            val density1: Float = AppContext.getContext().resources.displayMetrics.density
            val dh = MathUtils.round(hPxF / (if (density1 <= 0.0f) 1.0f else density1))
            val widthPx = AppContext.getScreenWidth()
            val hPx =
                max(
                    AppContext.getContext().resources.displayMetrics.widthPixels,
                    AppContext.getContext().resources.displayMetrics.heightPixels
                )
            ScreenUtil.app = this
            ScreenUtil.widthDp = dw
            ScreenUtil.heightDp = dh
            ScreenUtil.widthPx = widthPx
            ScreenUtil.heightPx = hPx
            AppContext.getScreenWidth()
            ApplicationRef.app = this
            SkinConfig.designSizeLazy
            try {
                // A failure here is printed, leaves SkinConfig.initialized false, and lets the
                // rest of the setup continue.
                AutoSize.initCompatMultiProcess(this)
                AutoSizeConfig.getInstance()
                    .setCustomFragment(true)
                    .setExcludeFontScale(true)
                    .setBaseOnWidth(true)
                    .setLog(false)
                AutoSizeConfig.getInstance().setOnAdaptListener(ScreenAdaptCallback(16, false))
                val externalAdaptManager: ExternalAdaptManager =
                    AutoSizeConfig.getInstance().externalAdaptManager
                // Activities listed in AdConfig.noAdaptActivities are left out of AutoSize
                // adaptation.
                AdConfig.noAdaptActivities.forEach {
                    externalAdaptManager.addCancelAdaptOfActivity(it)
                }
                SkinConfig.initialized = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // UMeng does not catch crashes; only preInit runs here, with the "default" channel.
            MobclickAgent.setCatchUncaughtExceptions(false)
            UMConfigure.setLogEnabled(true)
            UMConfigure.preInit(
                this,
                "YOUR_UMENG_APP_KEY",
                "default"
            )
            //换肤初始化
            MXSkinManager.init(this)
            // Reapplies the skin that matches the stored skin mode.
            MXSkinManager.loadSkin(TypeCodec.getSkinModeName(TypeCodec.getSkinMode()))
            //屏幕改变监听
            registerComponentCallbacks(ScreenChangeCallbacks())
            MXImagePicker.apply {
                setDebug(false)
                registerActivityCallback(ActionFunction(5))
                registerImageLoader(UtilityLambda(0))
            }
            CurrentCarRepository.instance.register(AppConfig.listener)
            //注册网络状态监听
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (connectivityManager != null) {
                try {
                    connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            initialized.set(true)
        }
        // Runs outside the one-time block, so it is checked on every onCreate.
        if (AdSwitch.isEnabled()) {
            AdSwitch.setup(this)
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker(1))
        // The older screens (LorlaliaAct's account row, ad/SplashActivity) load images through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this))
    }

    companion object {
        @JvmField
        var instance2: MyApp? = null

        @JvmField
        var appRef: SoftReference<Activity>? = null

        @JvmField
        val activityStack = ArrayList<Activity>()

        /** The older screens' notifications (MessageService fills them): the newest one, one
         *  still to show in a dialog, and one not yet read (the sliding menu's dot). */
        @JvmField
        var latestNotification: com.calvomex.lorlalia.models.NotificationBean? = null

        @JvmField
        var pendingNotification: com.calvomex.lorlalia.models.NotificationBean? = null

        @JvmField
        var unreadNotification: com.calvomex.lorlalia.models.NotificationBean? = null

        @JvmStatic
        fun getInstance(): MyApp? = instance2

        /** The screen width in pixels (the older screens size their views by it). */
        @JvmStatic
        val screenWidth: Int
            get() = AppContext.getScreenWidth()

        /** Runs the older screens' background tasks. */
        @JvmStatic
        val executorService: java.util.concurrent.ExecutorService = java.util.concurrent.Executors.newCachedThreadPool()

        /** The older screens' analytics event (UMeng). */
        @JvmStatic
        fun logUmengEvent(event: String) = com.umeng.analytics.MobclickAgent.onEvent(instance2, event)
    }
}
