/*
 * Shows the account avatar full size and lets the user replace it. headImgPath holds a picked
 * image awaiting save. While it is null, the screen shows the saved avatar with only "change"
 * visible. Saving uploads the file, then updates the account's avatar_img_url. It refetches the
 * settings and closes. Failures keep the screen open with an error dialog.
 */
package com.calvomex.lorlalia.app.user.info

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityHeadimgDetailBinding
import com.mx.peldetra.MXDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountSettingsApi
import unnamed.AccountStore
import unnamed.ActivityLaunchBlock
import unnamed.BaseActivity
import unnamed.gone
import unnamed.loadImage
import unnamed.visible

/**
 * The avatar, large. "Change" picks a new image; "save" uploads it and makes it the account's
 * avatar, "exit" drops it.
 */
class HeadImgActivity : BaseActivity(true) {

    override val binding by lazy { ActivityHeadimgDetailBinding.inflate(layoutInflater) }

    /** The picked image not yet saved; null while the current avatar is shown. */
    var headImgPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }
        // Starts in the "current avatar" state and clears any pending pick.
        showCurrent()
        binding.changeBtn.setOnClickListener {
            lifecycleScope.launch { ActivityLaunchBlock().loadAvatar(this@HeadImgActivity) }
        }
        // Dropping a pick is the same reset as opening the screen.
        binding.exitBtn.setOnClickListener { showCurrent() }
        binding.saveBtn.setOnClickListener { save() }
    }

    /**
     * Resets headImgPath and the buttons to the unsaved-nothing state.
     */
    private fun showCurrent() {
        headImgPath = null
        // Null saved settings give a null URL, and DEFAULT_IMG is passed for that case.
        loadImage(AccountStore.getSavedAccountSetting()?.avatar_img_url, binding.img, DEFAULT_IMG)
        binding.changeBtn.visible()
        binding.exitBtn.gone()
        binding.saveBtn.gone()
    }

    private fun save() {
        // With no pending image, save does nothing.
        val path = headImgPath ?: return
        lifecycleScope.launch {
            showProgress("正在上传...")
            // The upload returns the new URL or null. A null URL skips the update, so result stays
            // null.
            val url = withContext(Dispatchers.IO) { AccountSettingsApi.uploadAvatar(File(path)) }
            val result = url?.let {
                withContext(Dispatchers.IO) { AccountSettingsApi.update(mapOf("avatar_img_url" to it)) }
            }
            // A failed upload (null) and a rejected update both end here with the progress closed.
            if (result == null || !result.success()) {
                dismissProgress()
                // The update's message is preferred, otherwise a generic upload failure text.
                MXDialog.error(this@HeadImgActivity, result?.message ?: "上传失败！")
                return@launch
            }
            // The refetch result is not checked; the screen closes regardless.
            withContext(Dispatchers.IO) { AccountSettingsApi.fetch() }
            dismissProgress()
            showToast("修改成功！")
            finish()
        }
    }

    companion object {
        /**
         * Also used by UserInfoActivity as the avatar placeholder.
         */
        const val DEFAULT_IMG = R.drawable.icon_user_default
    }
}
