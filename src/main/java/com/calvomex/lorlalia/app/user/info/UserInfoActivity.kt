/*
 * Shows the signed-in user's profile. Every resume reloads the account root and settings in
 * parallel, and updateViews draws them. If either is missing, it shows a tap-to-retry error
 * instead. Text fields are edited in a dialog and saved through AccountSettingsApi.update, then
 * reloaded. Binding rows, phone binding, avatar and deletion screens trigger reloads through
 * reloadInfo.
 */
package com.calvomex.lorlalia.app.user.info

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.ActivityUserInfoBinding
import com.calvomex.lorlalia.model.AccountSettingBean
import com.calvomex.lorlalia.model.BRAccountRoot
import com.calvomex.lorlalia.model.BRThirdToken
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountSettingsApi
import unnamed.BaseActivity
import unnamed.KeyValueUtils
import unnamed.PhoneBinder
import unnamed.gone
import unnamed.loadImage
import unnamed.logoutUser
import unnamed.visible

/**
 * The signed-in user's profile: avatar, nick name, e-mail, phone and city, the bound third-party
 * accounts, logout and account deletion.
 */
class UserInfoActivity : BaseActivity(true) {

    override val binding by lazy { ActivityUserInfoBinding.inflate(layoutInflater) }

    /**
     * Both stay null until the first reload finishes. A null in either makes updateViews show the
     * error state.
     */
    var accountRoot: BRAccountRoot? = null
    var accountSetting: AccountSettingBean? = null

    /** Reloads the screen; handed to the third-party rows. */
    val refreshInfo: () -> Unit = { reloadInfo() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }
        binding.headLay.setOnClickListener { changeAvatar() }
        // The second argument is the settings field name that save sends as the map key.
        binding.nameLay.setOnClickListener { edit("昵称", "nick_alias", accountSetting?.nick_alias) }
        binding.mailLay.setOnClickListener { edit("邮箱", "email", accountSetting?.email) }
        binding.phoneLay.setOnClickListener {
            lifecycleScope.launch {
                // Reloads only when the bind reports true.
                if (PhoneBinder(this@UserInfoActivity, "绑定手机号").bind("绑定手机号", "绑定")) reloadInfo()
            }
        }
        // The error text doubles as a retry button.
        binding.errorInfoTxv.setOnClickListener { reloadInfo() }
        binding.unregisterBtn.setOnClickListener {
            startActivity(Intent(this, UnregisterActivity::class.java))
        }
        binding.logoutBtn.setOnClickListener {
            // Logout runs only after the user confirms.
            MXDialog.confirm(this, "确定退出登录吗？") { ok ->
                if (ok) lifecycleScope.launch { logoutUser() }
            }
        }
    }

    /**
     * Reloading on every resume shows changes made in HeadImgActivity or after a phone bind when
     * the user returns.
     */
    override fun onResume() {
        super.onResume()
        reloadInfo()
    }

    /** Reads the account and its settings again and shows them. */
    fun reloadInfo() {
        lifecycleScope.launch {
            showProgress(null)
            // A missing token is sent as an empty string.
            val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null).orEmpty()
            // Both requests run at the same time.
            val rootJob = async(Dispatchers.IO) { AccountSettingsApi.syncAccount(token) }
            // Both requests are already running, so awaiting rootJob first still waits only as
            // long as the slower one.
            val settingJob = async(Dispatchers.IO) { AccountSettingsApi.fetch() }
            accountRoot = rootJob.await()
            accountSetting = settingJob.await()
            updateViews()
            dismissProgress()
        }
    }

    /**
     * Same as reloadInfo.
     */
    fun fetchAccountInfo() = reloadInfo()

    /** Opens the avatar page, where a new one can be picked and saved. */
    fun changeAvatar() {
        startActivity(Intent(this, HeadImgActivity::class.java))
    }

    /** Shows what was read; the error text when either request failed. */
    fun updateViews() {
        val setting = accountSetting
        val root = accountRoot
        // Hides both the info and binding sections, leaving only the retry text.
        if (setting == null || root == null) {
            binding.errorInfoTxv.visible()
            binding.accountBindLay.gone()
            binding.infoLay.gone()
            return
        }
        binding.errorInfoTxv.gone()
        binding.infoLay.visible()
        loadImage(setting.avatar_img_url, binding.headImg, HeadImgActivity.DEFAULT_IMG)
        binding.nameTxv.text = setting.nick_alias
        binding.mailTxv.text = setting.email
        binding.phoneTxv.text = setting.phone_number
        // Example: a null province and city "X" give " X", trimmed to "X". If both are null, the
        // result is an empty string.
        binding.cityTxv.text = "${setting.province ?: ""} ${setting.city ?: ""}".trim()
        // Each row receives the main account's auth type along with its platform's child account
        // (or null), so a row can tell the login platform from merely bound ones.
        val authType = root.accountInfo?.authType
        // For each platform only the first bound child account is shown.
        fun child(type: Int) = root.childAccountInfo?.firstOrNull { it.authType == type }
        binding.wxBindView.bindItem(authType, BRThirdToken.WX, child(BRThirdToken.WX), refreshInfo)
        binding.wbBindView.bindItem(authType, BRThirdToken.WEI_BO, child(BRThirdToken.WEI_BO), refreshInfo)
        binding.qqBindView.bindItem(authType, BRThirdToken.QQ, child(BRThirdToken.QQ), refreshInfo)
        binding.zfbBindView.bindItem(authType, BRThirdToken.ZFB, child(BRThirdToken.ZFB), refreshInfo)
        binding.accountBindLay.visible()
    }

    /** Asks for a new value of [key] and saves it. */
    private fun edit(title: String, key: String, current: String?) {
        val input = EditText(this)
        // A null current value leaves the field empty.
        input.setText(current)
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> save(mapOf(key to input.text.toString().trim())) }
            .show()
    }

    private fun save(fields: Map<String, String>) {
        lifecycleScope.launch {
            showProgress("正在提交修改...")
            val model = withContext(Dispatchers.IO) { AccountSettingsApi.update(fields) }
            // On success the dialog closes, and reloadInfo opens its own progress for the refresh.
            if (model != null && model.success()) {
                showToast("修改成功！")
                dismissProgress()
                reloadInfo()
            } else {
                // On failure the screen keeps the old values and shows the server message or a
                // generic one.
                MXDialog.error(this@UserInfoActivity, model?.message ?: "修改失败！")
                dismissProgress()
            }
        }
    }

    /**
     * Neither constant is read by this class.
     */
    companion object {
        const val DEFAULT_STATE = 0
        const val CLASS_STATE = 0
    }
}
