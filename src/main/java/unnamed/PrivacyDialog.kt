/*
 * A tip dialog that shows the consent text, with links to the user agreement and the privacy
 * agreement. Agreeing, refusing and cancelling the dialog each run a new PrivacyDialogListener
 * bound to this dialog, with codes 0, 1 and 2.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.Html
import com.mx.peldetra.tip.MXTipDialog

class PrivacyDialog(context: Context) : MXTipDialog(context) {
	@JvmField
	var dialogListener: SwitchLambda? = null

	/** Told true when the user agrees, false when they refuse or cancel. */
	var onResult: ((Boolean) -> Unit)? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setTitle("温馨提示")
		// Html.fromHtml renders the <br/> break and the markup returned by
		// CommonUtils2.buildHyperlink instead of showing them as literal text.
		setMessage(
		  Html.fromHtml(
			"感谢您选择星河车助App！<br/>我们非常重视您的权益和个人信息的保护。在您开始使用星河车助app之前，请阅读" +
			  CommonUtils2.buildHyperlink("《用户使用协议》", "https://www.starapp.example/apps/user_agreement.html") +
			  "和" +
			  CommonUtils2.buildHyperlink("《用户隐私保护协议》", "https://www.starapp.example/apps/user_privacy_protection_protocol.html") +
			  "的全部条款。如果您点击“同意并继续”视为您已同意上述协议的全部内容。"
		  ))
		// The two buttons and the cancel listener differ only by the int they pass: 0 for the
		// action button, 1 for the cancel button, 2 when the dialog is cancelled.
		setActionBtn("同意并继续") { PrivacyDialogListener(this, 0).invoke() }
		setCancelBtn("不同意") { PrivacyDialogListener(this, 1).invoke() }
		setOnCancelListener(PrivacyDialogListener(this, 2))
	}
}
