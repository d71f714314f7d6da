/*
 * Runs one of two suspending screen flows as a coroutine body: the first constructor sets up
 * unbinding a child account from a user info screen, and the second sets up buying a membership
 * plan from a VIP screen. The private action code chosen by the constructor decides in invoke
 * which flow runs and how the stored activity is cast. Both flows show a progress indicator and
 * run network calls on Dispatchers.IO through withContext. They then resume in the caller's
 * context to update the screen, dismissing progress on each return path after it was shown.
 */
package unnamed

import wxpay.WXPayer
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.model.BRChildAccountInfo
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Action 0 means unbind and needs a non-null accountInfo, and any other value means payment;
 * accountId is read only by the unbind flow.
 */
class AccountActionCoroutine private constructor(
    private val action: Int,
    private val accountId: Int,
    private val activity: Any,
    private val accountInfo: BRChildAccountInfo?
) : suspend (CoroutineScope) -> Unit {

    constructor(activity: UserInfoActivity, accountId: Int, accountInfo: BRChildAccountInfo) :
        this(0, accountId, activity, accountInfo)

    /**
     * Passes action 1 with a zero account id and null info, neither of which the payment flow
     * reads.
     */
    constructor(activity: VipActivity) : this(1, 0, activity, null)

    private suspend fun unbindChildAccount(activity: UserInfoActivity, accountId: Int, accountInfo: BRChildAccountInfo) {
        // confirmSync suspends until the user answers, and a refusal ends the flow with nothing
        // else shown.
        val confirmed = MXDialog.confirmSync(activity, "请确认解除绑定？")
        if (confirmed) {
            activity.showProgress(null)
            val response = withContext(Dispatchers.IO) {
                unbindRequest(accountId, accountInfo.authUid)
            }
            // A null response and one whose success() is false both fall through to the error
            // dialog, which shows the server message when there is one.
            if (response != null && response.success()) {
                activity.dismissProgress()
                activity.showToast("解绑成功！")
                activity.reloadInfo()
                return
            }

            activity.dismissProgress()
            val errorMessage = response?.message ?: "解绑失败！"
            MXDialog.error(activity, errorMessage)
        }
    }

    private suspend fun payVip(activity: VipActivity) {
        // The agreement state is read from the checkbox tag as text, so a missing tag or any text
        // other than true counts as not agreed.
        val agreed = activity.binding.agreeCb.tag?.toString()?.toBoolean() ?: false
        if (!agreed) {
            val confirmed = MXDialog.confirmSync(activity, "是否同意会员服务协议？", actionButtonText = "同意", cancelButtonText = "拒绝")
            if (!confirmed) {
                return
            }
            // Simulates a tap on the agreement checkbox once the user accepts, and the flow then
            // goes on without reading the tag again.
            activity.binding.agreeCb.performClick()
        }

        // Takes the first selected plan view; with none selected the user gets a tip and no order
        // is created.
        val planInfo = activity.payViews.find { it.isSelected }?.getPlanInfo()
        if (planInfo == null) {
            MXDialog.tip(activity, "请选择会员套餐！")
            return
        }

        activity.showProgress("正在发起支付...")
        val preWxBean = withContext(Dispatchers.IO) {
            createPrepay(planInfo.id.toString())
        }
        if (preWxBean == null) {
            activity.dismissProgress()
            MXDialog.tip(activity, "创建订单失败！")
            return
        }

        // Sets payResult to -1 and stores a millisecond timestamp as payExtData, which is also
        // passed to pay, before the payment request is sent.
        activity.payResult.set(-1)
        activity.payExtData = System.currentTimeMillis().toString()
        val sendResult = WXPayer(activity).pay(preWxBean, activity.payExtData)
        if (!sendResult) {
            activity.dismissProgress()
            MXDialog.tip(activity, "发起微信支付失败，请确认是否已安装微信！")
            return
        }

        // After pollPayResult returns, success is decided only by the server's state for this
        // prepay id, not by the poll.
        withContext(Dispatchers.IO) {
            activity.pollPayResult()
        }
        val payState = withContext(Dispatchers.IO) {
            checkPayState(preWxBean.prepayId.toString())
        }
        activity.dismissProgress()
        if (payState == null || !payState.success()) {
            val errorMessage = payState?.message ?: "支付失败！"
            MXDialog.tip(activity, errorMessage)
            return
        }

        MXDialog.tip(activity, "支付成功")
        activity.loadVipInfo()
    }

    /**
     * The casts and the !! on accountInfo hold because each constructor pairs its action code with
     * the matching activity type.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            0 -> unbindChildAccount(activity as UserInfoActivity, accountId, accountInfo!!)
            else -> payVip(activity as VipActivity)
        }
    }
}
