package com.calvomex.lorlalia.app.user.info.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutThirdBindViewBinding
import com.calvomex.lorlalia.model.BRChildAccountInfo
import com.calvomex.lorlalia.model.BRThirdToken

/** One third-party account row of the user info screen: the platform and its bound account. */
class BRThirdBindView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutThirdBindViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Shows platform [type]: the bound account's nick name, "当前登录账号" when [authType] (the
     * account signed in with) is this platform, or "未绑定". [refresh] reloads the screen.
     */
    fun bindItem(authType: Int?, type: Int, info: BRChildAccountInfo?, refresh: (() -> Unit)?) {
        binding.typeNameTxv.text = when (type) {
            BRThirdToken.WX -> "微信"
            BRThirdToken.QQ -> "QQ"
            BRThirdToken.WEI_BO -> "微博"
            BRThirdToken.ZFB -> "支付宝"
            else -> ""
        }
        binding.typeInfoTxv.text = when {
            authType == type -> "当前登录账号"
            info != null -> info.nickName ?: "已绑定"
            else -> "未绑定"
        }
        setOnClickListener { refresh?.invoke() }
    }
}
