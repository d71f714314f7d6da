package unnamed

import android.content.DialogInterface

/**
 * The answers of the privacy dialog: code 0 agree (remembered), 1 refuse, 2 dialog cancelled by
 * back or an outside tap. Each reports to the dialog's onResult and dialogListener.
 */
class PrivacyDialogListener(private val dialog: PrivacyDialog, private val code: Int) :
    Function0<Unit>, DialogInterface.OnCancelListener {

    override fun invoke() {
        val agreed = code == 0
        if (agreed) PrivacyState.setAgreed(true)
        dialog.onResult?.invoke(agreed)
        dialog.dialogListener?.invoke(agreed)
    }

    override fun onCancel(d: DialogInterface?) {
        invoke()
    }
}
