/*
 * Maps a numeric type to one action for UserInfoActivity and returns its result. Code 0 inflates
 * the binding; 1, 2 and 4 start work or a dialog; the rest construct helper objects. Any unlisted
 * code falls through to AlipayLauncher.
 */
package unnamed

import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.databinding.ActivityUserInfoBinding
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

class UserInfoProvider(

    private val activity: UserInfoActivity,

    private val type: Byte

) : Function0<Any> {

    override fun invoke(): Any {
        val a = activity
        return when (type.toInt()) {
            0 -> ActivityUserInfoBinding.inflate(a.layoutInflater)
            1 -> {
                // Launched in the activity's scope and returns Unit at once, without waiting for
                // the job.
                a.scope.launch { UserInfoJob(a, 27).run() }
                Unit
            }
            2 -> {
                a.changeAvatar()
                AppUtils2.startWorker("头像")
                Unit
            }
            3 -> StatsRepository(a, "绑定手机号")
            // Confirming the dialog runs UserInfoAction with code 4.
            4 -> MXDialog.confirm(
                a,
                "解绑手机号以后将不能使用手机快捷登录，请确认！",
                onActionClick = UserInfoAction(a, 4)
            )
            5 -> UserInfoController(a)
            6 -> LoginFragment(a)
            7 -> WeiboShareHelper(a)
            else -> AlipayLauncher(a)
        }
    }
}
