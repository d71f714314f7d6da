/*
 * Runs a started, unbound Android service that gets a location fix, compares it with the city in
 * the account settings, and offers to switch city when they differ. EventBus ties it together:
 * location fixes and account updates are posted as events, and handlers on the main thread compare
 * the two. Whichever of the two arrives second triggers the check. Registration happens in
 * onCreate and is undone in onDestroy. The service also refreshes the image base URL and the VIP
 * end date, and forwards ad events to a reporter.
 */
package com.calvomex.lorlalia.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.calvomex.lorlalia.app.PreLoadActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.base.openUrl
import com.calvomex.lorlalia.model.AccountInfo
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.Location
import com.calvomex.lorlalia.model.event_bean.ADEvent
import com.calvomex.lorlalia.model.event_bean.ADUpdateBean
import com.calvomex.lorlalia.model.event_bean.LoginSuccess
import geo.detect.client.DetectionListener
import geo.detect.client.LocationDetector
import lib.base.common.data.AdEventReporter
import lib.base.common.data.ImageConfig
import lib.base.common.data.UserSession
import lib.base.common.data.VipDateStore
import lib.base.common.dialog.ConfirmDialog
import lib.base.common.rx.bind
import lib.base.common.rx.createObservable
import lib.base.common.util.AppConfig
import lib.base.common.util.Log
import lib.base.common.util.toJson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class XXService : Service() {
    /**
     * Built on first use, so the detector is only created once a start command or onDestroy
     * touches it.
     */
    private val locationClientLazy = lazy {
        LocationDetector(this, 60000)
    }

    private val locationClient by locationClientLazy

    /**
     * Kept so a second prompt is never stacked on top of one that is still showing.
     */
    private var dialog: ConfirmDialog? = null

    /**
     * The prompt is skipped when there is no token, no visible activity, a visible
     * PreLoadActivity, an open dialog, or when LOCAL_CITY already holds this key. For example,
     * province A and city B give the key "A_B". Both buttons store that key, so each located city
     * is asked about at most once.
     */
    private fun showCitySwitchDialog(accountSettingBean: AccountSettingBean, loc: Location) {
        UserSession.userToken?.let { token ->
            val city = "${loc.province}_${loc.city}"
            if (MyApp.getProp("LOCAL_CITY", null) == city) {
                return
            }
            MyApp.showingActivity?.let { act ->
                //非启动页后台
                if (act.javaClass.simpleName == PreLoadActivity::class.java.simpleName) {
                    return
                }
                //弹窗中
                dialog?.let {
                    if (it.isShowing) {
                        return
                    }
                }
                dialog = ConfirmDialog(act).apply {
                    setTitle("是否切换当前城市到${loc.city}")
                    setMessage("检测到您设置的城市和自动定位到的城市不一致，是否切换到自动定位的城市？")
                    setCancel(text = "不切换") {
                        MyApp.setProp("LOCAL_CITY", city)
                    }
                    setOKClick("切换") {
                        // Only the confirm button opens the URL built from the token; both buttons
                        // record the city.
                        openUrl(act, AppConfig.getZHSZUrl(token), false)
                        MyApp.setProp("LOCAL_CITY", city)
                    }
                }
                dialog?.show()
            }
        }
    }

    /**
     * Runs off the main thread and passes the type, ad type and id of the event straight to the
     * reporter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onADEvent(event: ADEvent) {
        Log(this, "广告事件：" + toJson(event))
        AdEventReporter.onGDTEvent(event.type, event.adType, event.eid)
    }

    /**
     * EventBus picks this overload by its AccountInfo parameter; it uses the location cached in
     * UserSession, and stops if no fix has arrived yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(info: AccountInfo) {
        // 账号关联城市和定位城市不一致
        Log(this, "账号信息更新，对比定位...")
        UserSession.location?.let { loc ->
            info.accountSetting?.let {
                Log(
                    this,
                    "user： " +
                            "province=${it.province}" +
                            " city=${it.city}"
                            + "   local： " +
                            "province=${loc.province}" +
                            " city=${loc.city}"
                )
                // A blank province and a blank city mean no city is set, so there is no prompt. A
                // difference in either field is enough to prompt.
                if (TextUtils.isEmpty(it.province) && TextUtils.isEmpty(it.city)) {
                    return
                } else if (it.province != loc.province || it.city != loc.city) {
                    showCitySwitchDialog(it, loc)
                }
            }
        }
    }

    /**
     * Mirror of the AccountInfo handler, chosen by its Location parameter. It compares the new fix
     * with the account info cached in UserSession.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(location: Location) {
        // 账号关联城市和定位城市不一致
        Log(this, "位置信息更新，对比定位...")
        UserSession.accountInfo?.let { accountInfo ->
            accountInfo.accountSetting?.let {
                Log(
                    this,
                    "user： " +
                            "province=${it.province}" +
                            " city=${it.city}"
                            + "   local： " +
                            "province=${location.province}" +
                            " city=${location.city}"
                )
                if (TextUtils.isEmpty(it.province) && TextUtils.isEmpty(it.city)) {
                    return
                } else if (it.province != location.province || it.city != location.city) {
                    showCitySwitchDialog(it, location)
                }
            }
        }
    }

    /**
     * Returning null makes the service start-only; callers cannot bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)

        // 检查图片前缀地址
        createObservable {
            ImageConfig.baseImgUrl
        }.bind {
            Log(this, "服务器下发图片前缀地址：$it")
            UserSession.baseImgUrl = it
        }
    }

    override fun onDestroy() {
        // Stops any pending detection before event delivery is cut off.
        locationClient.stop()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs off the main thread. It reloads the stored VIP end date, then posts ADUpdateBean so
     * listeners can refresh their ads.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLogin(info: LoginSuccess) {
        Log(this, "登录成功!")
        // VIP信息
        VipDateStore.findLastVipDate()?.let {
            UserSession.payVipEndDate = it.toLong()
        }
        EventBus.getDefault().post(ADUpdateBean())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log(this, "onStartJob")

        // 定位服务
        locationClient.setDetectionListener(object : DetectionListener {
            override fun onSuccess(
                country: String, province: String, city: String, district: String, carrier: Int,
                locationType: Int, networkLocationType: String, coordinateType: String,
                longitude: Double, latitude: Double, accuracy: Float, address: String,
                streetNumber: String, streetName: String, detectedTime: Long
            ) {
                val loc = Location().apply {
                    this.address = address
                    this.province = province
                    this.city = city
                    this.district = district
                    this.latitude = latitude
                    this.longitude = longitude
                    this.accuracy = accuracy
                    this.streetName = streetName
                    this.streetNumber = streetNumber
                    this.carrier = carrier
                    this.locationType = locationType
                    this.networkLocationType = networkLocationType
                    this.coordinateType = coordinateType
                    this.country = country
                    // Stamped with the current system time in seconds rather than the detectedTime
                    // passed in, e.g. 5500 ms becomes 5.
                    this.detectedTime = System.currentTimeMillis() / 1000
                }
                // 更新用户信息
                UserSession.location = loc
                EventBus.getDefault().post(loc)
                Log(this, "定位服务成功：" + toJson(loc))

                // 停止定位
                locationClient.stop()
            }
        })
        locationClient.start()

        // VIP信息
        createObservable {
            VipDateStore.findLastVipDate()?.let {
                UserSession.payVipEndDate = it.toLong()
            }
            EventBus.getDefault().post(ADUpdateBean())
        }.bind {
            Log(this, "VIP结束时间：$it")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        /**
         * Any exception from startService is swallowed, so callers get no sign that the service
         * failed to start.
         */
        fun startService() {
            try {
                MyApp.appContext.startService(Intent(MyApp.appContext, XXService::class.java))
            } catch (e: Exception) {
            }
        }
    }
}
