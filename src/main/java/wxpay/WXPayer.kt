package wxpay

import android.content.Context
import com.calvomex.weixin.PrePayWXBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Hands an order to WeChat Pay; the result comes back as a PayResult event carrying [extData]. */
class WXPayer(private val context: Context) {
    /** False when the request never reached WeChat (e.g. WeChat not installed). */
    fun pay(order: PrePayWXBean, extData: String): Boolean {
        val wxApi = WXAPIFactory.createWXAPI(context, null)
        val payReq = PayReq().apply {
            appId = order.appId
            partnerId = order.partnerId?.trim()
            prepayId = order.prepayId?.trim()
            nonceStr = order.nonceStr?.trim()
            timeStamp = order.timeStamp?.trim()
            packageValue = order.packageValue?.trim()
            sign = order.sign?.trim()
            this.extData = extData
        }
        wxApi.registerApp(order.appId)
        return wxApi.sendReq(payReq)
    }
}
