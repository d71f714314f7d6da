/*
 * Opens a single chat screen for a ChatInfo carried in the intent extra "ChatInfo", which a caller
 * either passes in ready-made or builds from a group id and name. On create, the activity closes
 * at once unless the IM SDK reports a logged-in status. It then asks for storage, camera and audio
 * permissions, and only in that callback is the ChatLayout styled, initialised and given the
 * ChatInfo. The launch helpers and setupChatLayout must use the same extra key.
 */
package com.calvomex.lorlalia.app.im

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calvomex.lorlalia.R
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import androidx.viewbinding.ViewBinding
import unnamed.BaseActivity
import com.mx.dalraria.MXPermission
import com.tencent.imsdk.v2.V2TIMManager

class IMGroupActivity : BaseActivity() {
    // BaseActivity sets this layout as the content view.
    override val binding: ViewBinding by lazy { ViewBinding { layoutInflater.inflate(R.layout.activity_im_group, null) } }

    companion object Launcher {
        fun start(context: Context, chatInfo: ChatInfo) {
            context.startActivity(
                Intent(context, IMGroupActivity::class.java)
                    .putExtra("ChatInfo", chatInfo)
            )
        }

        /**
         * If groupId is null, the return inside apply leaves startGroupChat, so no activity is
         * started. A null groupName becomes an empty chat name.
         */
        fun startGroupChat(context: Context, groupId: String?, groupName: String?) {
            val chatInfo = ChatInfo().apply {
                // 2 = group conversation
                type = 2
                id = groupId ?: return
                chatName = groupName ?: ""
            }
            context.startActivity(
                Intent(context, IMGroupActivity::class.java)
                    .putExtra("ChatInfo", chatInfo)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check runs before the permission request, so a session that is not logged in never
        // reaches the chat layout.
        if (V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED) {
            finish()
            return
        }

        // The layout is set up in the callback whatever the result: granted is passed on, but
        // setupChatLayout does not branch on it.
        MXPermission.requestPermission(
            this,
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) { granted, _ ->
            setupChatLayout(granted)
        }
    }

    private fun setupChatLayout(granted: Boolean) {
        // The !! throws if the inflated layout has no view with id chatLayout.
        val layout = this.findViewById<ChatLayout>(R.id.chatLayout)!!
        layout.setBackgroundResource(R.color.app_bg_color)
        layout.titleBar.setBackgroundResource(R.color.app_bg_color)
        layout.messageLayout.setBackgroundResource(R.color.app_bg_color)
        layout.inputLayout.setBackgroundResource(R.color.app_bg_color)
        // initDefault runs after the background colours are set and before setChatInfo.
        layout.initDefault()
        // A missing extra gives null, so the already initialised screen is closed and setChatInfo
        // is skipped.
        val chatInfo = intent.getSerializableExtra("ChatInfo") as ChatInfo? ?: run {
            finish()
            return
        }
        layout.setChatInfo(chatInfo)
    }
}
