package unnamed

import android.app.Activity
import com.calvomex.lorlalia.model.BRMessage
import com.mx.peldetra.tip.MXTipDialog

/**
 * The main screen's dialog for an urgent message: its title and brief; "查看" opens what the
 * message links to (an in-app route, another app or a web page), "关闭" just closes it.
 */
class DialogHolder(private val activity: Activity, private val message: BRMessage) : MXTipDialog(activity) {
    init {
        setTitle(message.title ?: "消息")
        setMessage(message.brief ?: "")
        setCancelBtn("关闭")
        val hasAction = !message.action_xxyh_link.isNullOrEmpty() || !message.action_sm_link.isNullOrEmpty() ||
            !message.action_url.isNullOrEmpty()
        if (hasAction) {
            setActionBtn("查看") { message.openMessage(activity) }
        } else {
            setActionBtn("知道了")
            setCancelBtn(visible = false)
        }
    }
}
