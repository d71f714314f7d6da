package unnamed

import android.content.Context
import com.mx.peldetra.tip.MXTipDialog

/**
 * A tip dialog whose answer the caller polls (CoroutineDispatchTask kind 17,
 * ActivityLaunchBlock.pollDialogResult): [result] stays null until a button is pressed, then it is
 * true for the action button and false for cancel.
 */
open class ResultDialog(context: Context) : MXTipDialog(context) {
    var result: Boolean? = null

    init {
        setActionBtn { result = true }
        setCancelBtn { result = false }
    }
}
