package unnamed

import android.view.View

/** The restore dialog's buttons: mode 2 restores again, any other mode closes the dialog. */
class RestoreDialogClickListener(private val dialog: RestoreDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            2 -> dialog.restore()
            else -> dialog.dismiss()
        }
    }
}
