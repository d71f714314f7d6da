/*
 * Receives intents routed to it by the WeChat SDK and shows only an empty Space. It hands each
 * intent to the SDK and then finishes at once. An authorization response is turned into a
 * broadcast carrying either the code or the error; the success broadcast is limited to this app's
 * package.
 */
package com.calvomex.lorlalia.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Space
import androidx.viewbinding.ViewBinding
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.BaseActivity
import unnamed.WeChatLoginHelper

class WXEntryActivity : BaseActivity(true), IWXAPIEventHandler {
    override val binding: ViewBinding by lazy { createBinding() }

    /**
     * Built on the first handleIntent; the third argument turns the SDK's signature check off.
     */
    private val api by lazy { WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false) }


    /** The screen's (empty) content; ViewBindingFactory kind 13 builds it too. */
    fun createBinding(): ViewBinding {
        return ViewBinding { createSpaceView() }
    }

    private fun createSpaceView(): View {
        return Space(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(data: Intent) {
        // The SDK checks that the intent came from WeChat and only then hands its response to
        // onResp; any other intent is dropped.
        api.handleIntent(data, this)
        // Finishes even when the SDK drops the intent, from both onCreate and onNewIntent.
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Responses other than SendAuth.Resp are ignored.
        val resp = baseResp as? SendAuth.Resp ?: return
        Log.d("WXEntryActivity", "Succeed to get response from Weixin.")
        Log.d("WXEntryActivity", "errCode:${resp.errCode}")
        Log.d("WXEntryActivity", "errMsg:${resp.errStr}")
        Log.d("WXEntryActivity", "type:${resp.type}")
        // Logs only whether a code arrived, not the code itself.
        Log.d("WXEntryActivity", "code received:${!resp.code.isNullOrEmpty()}")
        Log.d("WXEntryActivity", "state:${resp.state}")
        Log.d("WXEntryActivity", "url:${resp.url}")
        Log.d("WXEntryActivity", "openId:${resp.openId}")

        // Only type 1 responses reach the broadcast step.
        if (resp.type == 1) {
            handleResponseOfSendAuth(resp)
        }
    }

    private fun handleResponseOfSendAuth(resp: SendAuth.Resp?) {
        if (resp == null) {
            return
        }
        // On success "CODE" holds the auth code (a null code becomes "null"); on failure it holds
        // the error code, and that broadcast has no package set.
        if (resp.errCode == 0) {
            val intent = Intent(WeChatLoginHelper.loginOkAction)
            intent.setPackage(packageName)
            intent.putExtra("CODE", resp.code.toString() + "")
            intent.putExtra("MSG", resp.errStr)
            sendBroadcast(intent)
        } else {
            val intent = Intent(WeChatLoginHelper.loginFailedAction)
            intent.putExtra("CODE", resp.errCode.toString() + "")
            intent.putExtra("MSG", resp.errStr)
            sendBroadcast(intent)
        }
    }

}
