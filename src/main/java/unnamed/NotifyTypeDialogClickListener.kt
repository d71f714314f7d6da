package unnamed

import android.view.View

/** The reminder icon dialog's outside area (kind 0) and cancel button (kind 1): both close it. */
class NotifyTypeDialogClickListener(
    private val dialog: NotifyTypeDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
