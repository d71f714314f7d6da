package com.calvomex.lorlalia.app.user.app_skin

import android.os.Bundle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivitySkinSelectBinding
import com.mx.peldetra.tip.MXTipDialog
import com.mx.vellevio.MXSkinManager
import unnamed.BaseActivity
import unnamed.KeyValueUtils
import unnamed.SkinMode
import unnamed.SkinOptionClickListener
import unnamed.SkinSelectHelper
import unnamed.TypeCodec

class SkinSelectActivity : BaseActivity(true) {

    private val lazyBinding = lazy {
        ({ ActivitySkinSelectBinding.inflate(layoutInflater) }).invoke()
    }

    override val binding: ActivitySkinSelectBinding
        get() = lazyBinding.value

    fun applySkinMode(mode: SkinMode) {
        if (mode == SkinMode.VIPGreen) {
            // A missing stored time counts as 0, which is never later than now and so means no
            // active membership.
            val vipTime = KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
            if (vipTime <= System.currentTimeMillis()) {
                // A stored time above 0 that has already passed means the membership expired.
                // Otherwise the user is treated as never having been a member, and the dialog
                // wording and button change to match.
                val expired = (KeyValueUtils.readKeyValue("NO_AD_DATE_KEY", "")?.toLongOrNull() ?: 0L) > 0
                MXTipDialog(this).apply {
                    setMessage(if (expired) "您的会员资格已过期，暂不能使用会员专属皮肤" else "您还不是会员，暂不能使用会员专属皮肤")
                    setActionBtn(if (expired) "会员续费" else "免费获得VIP", onclick = SkinSelectHelper(this@SkinSelectActivity, 1))
                    show()
                }
                // A refused choice returns before saving or touching the checkmarks, so the
                // current skin stays in effect.
                return
            }
        }
        // Saving the mode and loading its skin under one lock keeps the stored key and the loaded
        // skin from interleaving with another switch.
        synchronized(MXSkinManager) {
            KeyValueUtils.writeKeyValue("app_skin_mode_key", mode.name)
            MXSkinManager.loadSkin(TypeCodec.getSkinModeName(mode))
        }
        // Clear all four first, so exactly one option ends up checked.
        binding.lightImg.setImageResource(R.drawable.b_cb_not_checked)
        binding.darkImg.setImageResource(R.drawable.b_cb_not_checked)
        binding.autoImg.setImageResource(R.drawable.b_cb_not_checked)
        binding.vipGreenImg.setImageResource(R.drawable.b_cb_not_checked)
        when (mode) {
            SkinMode.Day -> binding.lightImg.setImageResource(R.drawable.b_cb_checked)
            SkinMode.Night -> binding.darkImg.setImageResource(R.drawable.b_cb_checked)
            SkinMode.FollowSystem -> binding.autoImg.setImageResource(R.drawable.b_cb_checked)
            SkinMode.VIPGreen -> binding.vipGreenImg.setImageResource(R.drawable.b_cb_checked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener(SkinOptionClickListener(this, 0))
        binding.lightLay.setOnClickListener(SkinOptionClickListener(this, 1))
        binding.darkLay.setOnClickListener(SkinOptionClickListener(this, 2))
        binding.autoLay.setOnClickListener(SkinOptionClickListener(this, 3))
        binding.vipGreenLay.setOnClickListener(SkinOptionClickListener(this, 4))
        val savedModeName = KeyValueUtils.readKeyValue("app_skin_mode_key", null)
        // A missing or unknown saved name falls back to FollowSystem. A saved VIPGreen without
        // active membership shows the dialog on open and leaves the checkmarks as inflated.
        applySkinMode(SkinMode.values().firstOrNull { it.name == savedModeName } ?: SkinMode.FollowSystem)
    }
}
