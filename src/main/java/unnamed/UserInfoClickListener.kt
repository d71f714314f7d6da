/*
 * Handles clicks on the user info screen: each listener instance holds one action byte, which
 * picks the branch. Branches start HeadImgActivity or the city list for a result, open name and
 * email input dialogs, and bind, change or unbind the phone number. Others go back, confirm
 * logout, or start UnregisterActivity. Follow-up work goes to UserInfoAction and
 * UserInfoInputHandler objects built with their own case bytes, so each byte used here must match
 * a case in those classes. Branches that need account data return quietly while it is still null.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.user.info.HeadImgActivity
import com.calvomex.lorlalia.app.user.info.UnregisterActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.model.BRThirdToken
import com.mx.peldetra.MXDialog
import com.mx.peldetra.list.MXListDialog
import com.mx.peldetra.tip.MXTipDialog
import com.mx.dalraria.MXStarter

/**
 * Any action byte outside 0–6 falls to the else branch and starts UnregisterActivity.
 */
class UserInfoClickListener(val activity: UserInfoActivity, val action: Byte)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action.toInt()) {
            0 -> with(activity) {
                // With no loaded data the click does nothing; otherwise the data goes out as the
                // AccountSettingBean extra and the result returns through ResultCallback to
                // UserInfoAction case 2.
                val currentData = bean ?: return
                val onResult = UserInfoAction(this, 2.toByte())
                val intent = Intent(this, HeadImgActivity::class.java)
                intent.putExtra("AccountSettingBean", currentData)
                MXStarter.start(this, intent, ResultCallback(onResult, 17.toByte()))
            }
            1 -> with(activity) {
                // The name and email dialogs prefill the current text; the name result goes to
                // handler case 2, the email result to case 1.
                InputDialog(this, "姓名", binding.nameTxv.text.toString(), 1, false,
                        UserInfoInputHandler(this, 2.toByte())).show()
            }
            2 -> with(activity) {
                InputDialog(this, "邮箱", binding.mailTxv.text.toString(), 32, true,
                        UserInfoInputHandler(this, 1.toByte())).show()
            }
            3 -> with(activity) {
                // Nothing happens until account info is loaded.
                val accountInfo = accountRoot?.accountInfo ?: return
                // 手机号登录不能变更手机号，提示框
                if (accountInfo.authType == BRThirdToken.SMS) {
                    // Tip text: this is a phone-number account, so the number cannot be changed;
                    // to stop binding it, unregister the account.
                    MXDialog.tip(this, "当前账号是手机号账号，不能变更手机号。如果不想再绑定当前手机号，请注销账号。")
                } else {
                    val bindPhone = UserInfoInputHandler(this, 3.toByte())
                    val unbindPhone = UserInfoAction(this, 4.toByte())
                    // A missing number counts as none, and so does one that is empty after
                    // StringUtil.trim.
                    val phoneNumber = bean?.phone_number?.let { StringUtil.trim(it).toString() } ?: ""
                    if (phoneNumber.length == 0) {
                        // With no number, binding starts at once with the label 绑定 (bind).
                        bindPhone.invoke("绑定")
                    } else {
                        val dialog = MXListDialog(this)
                        // With a number, the list offers change (修改手机号) or unbind (解绑手机号);
                        // ItemClickCallback case 18 receives both handlers for the choice.
                        dialog.setItems(ArraysUtil.listOf(arrayOf("修改手机号", "解绑手机号")),
                                textColor = resources.getColor(2131034323),
                                onSelect = ItemClickCallback(bindPhone, unbindPhone, 18.toByte()))
                        dialog.show()
                    }
                }
            }
            4 -> with(activity) {
                // Starts the city list with SELECT true; the chosen city is forwarded to handler
                // case 0.
                val onCitySelected = UserInfoInputHandler(this, 0.toByte())
                val intent = Intent(this, CityListActivity::class.java)
                intent.putExtra("SELECT", true)
                MXStarter.start(this, intent, ResultForwarder(onCitySelected, 2.toByte()))
            }
            5 -> with(activity) {
                handleBackPressed()
            }
            6 -> with(activity) {
                val dialog = MXTipDialog(this)
                // The dialog asks whether to log out and warns that data will no longer be backed
                // up automatically; confirming runs UserInfoAction case 1.
                dialog.setTitle("是否退出登录？")
                dialog.setMessage("退出登录以后，您的数据将不会自动备份。")
                dialog.setActionBtn("退出登录", onClick = UserInfoAction(this, 1.toByte()))
                dialog.show()
            }
            else -> {
                MXStarter.start(activity, UnregisterActivity::class.java)
            }
        }
    }

}
