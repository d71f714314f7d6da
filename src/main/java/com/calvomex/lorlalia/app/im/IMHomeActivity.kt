/*
 * Shows the IM UI kit's conversation list, styled with the app background and a back arrow, and
 * sends each tapped conversation to IMGroupActivity. onCreate first requires a logged-in IM
 * session and finishes otherwise; only then does initView set up the ConversationLayout. Each
 * tapped ConversationInfo is turned into a ChatInfo marked as a group or one-to-one chat and
 * passed to IMGroupActivity.Launcher.start, so both kinds open in the same activity.
 */
package com.calvomex.lorlalia.app.im

import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.mx.vellevio.resource.MXSkinResource
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import androidx.viewbinding.ViewBinding
import unnamed.BaseActivity
import com.tencent.imsdk.v2.V2TIMManager

class IMHomeActivity : BaseActivity() {
    // BaseActivity sets this layout as the content view.
    override val binding: ViewBinding by lazy { ViewBinding { layoutInflater.inflate(R.layout.activity_im_home, null) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            finish()
            return
        }

        initView()
    }

    fun initView() {
        // The !! throws if the layout has no view with id conversationLayout; inside apply, this
        // is the layout, hence this@IMHomeActivity below.
        this.findViewById<ConversationLayout>(R.id.conversationLayout)!!.apply {
            initDefault()
            titleBar.middleTitle.text = "小熊车友群"
            // Both icons are tinted with the same colour, looked up through MXSkinResource with
            // the activity as context.
            titleBar.rightIcon.setColorFilter(MXSkinResource.getColor(this@IMHomeActivity, R.color.black_33))
            titleBar.leftGroup.visibility = View.VISIBLE
            titleBar.setLeftIcon(R.drawable.icon_back)
            titleBar.leftIcon.setColorFilter(MXSkinResource.getColor(this@IMHomeActivity, R.color.black_33))
            // The back arrow acts like the system back action, closing this screen.
            titleBar.setOnLeftClickListener { onBackPressed() }
            titleBar.setBackgroundResource(R.color.app_bg_color)
            conversationList.setBackgroundResource(R.color.app_bg_color)
            setBackgroundResource(R.color.app_bg_color)
            // For example, a tapped item with isGroup false gets type 1, and its id and title are
            // copied as they are.
            conversationList.setOnItemClickListener { _: View?, _: Int, info: ConversationInfo ->
                val chatInfo = ChatInfo().apply {
                    // 2 = group conversation, 1 = one-to-one conversation
                    type = if (info.isGroup) 2 else 1
                    id = info.id
                    chatName = info.title
                }
                IMGroupActivity.Launcher.start(this@IMHomeActivity, chatInfo)
            }
        }
    }
}
