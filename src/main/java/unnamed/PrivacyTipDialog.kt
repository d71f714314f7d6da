/*
 * Shows a consent tip dialog whose message links the user agreement and privacy protocol pages.
 * Accept, decline and cancel each go to a PrivacyDialogListener built with this dialog and a code,
 * 0, 1 or 2, which tells the outcomes apart.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Html
import com.mx.peldetra.tip.MXTipDialog

class PrivacyTipDialog(context: Context) : MXTipDialog(context) {

    var listener: DispatchingLambda? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("温馨提示")
        setMessage(Html.fromHtml("感谢您选择车记本App！<br/>我们非常重视您的权益和个人信息的保护。在您开始使用车记本app之前，请阅读"+
                "《用户使用协议》".htmlLink("https://www.app-site.example/apps/user_agreement.html")+
                "和"+
                "《用户隐私保护协议》".htmlLink("https://www.app-site.example/apps/user_privacy_protection_protocol.html")+
                "的全部条款。如果您点击“同意并继续”视为您已同意上述协议的全部内容。"
            ))
        setActionBtn("同意并继续", actionClick = PrivacyDialogListener(this, 0))
        setCancelBtn("不同意", cancelClick = PrivacyDialogListener(this, 1))
        // Cancelling without a button, as by the back key, reports code 2, which is separate from
        // decline.
        setOnCancelListener(PrivacyDialogListener(this, 2))
    }

}
