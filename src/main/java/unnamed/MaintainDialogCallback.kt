package unnamed

import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Callbacks of the maintenance editor: 0 the photo grid's add cell (the cell count; photos need a
 * bound account), 1 the picked date and time, 2 the picked photos.
 */
class MaintainDialogCallback(
    private val activity: MaintainAddEditActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", "")
                if (token.isNullOrEmpty()) {
                    activity.showToast("请先绑定微信、微博或者QQ账号，才能使用拍照备忘功能。")
                } else {
                    ScheduledAction(activity, 1, value as Int, MaintainDialogCallback(activity, 2)).launch()
                }
            }
            1 -> {
                activity.dateTime = value as Long
                activity.binding.dateTxv.text =
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date(activity.dateTime))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                activity.binding.photoGridView.addPaths(value as Array<String>)
            }
        }
    }
}
