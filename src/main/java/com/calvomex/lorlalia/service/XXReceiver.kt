package com.calvomex.lorlalia.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvomex.lorlalia.biz.NotificationBiz
import com.calvomex.lorlalia.model.BRMessage
import unnamed.NotificationHandler
import kotlin.concurrent.thread

class XXReceiver : BroadcastReceiver() {


    companion object {
        const val DEFAULT_VALUE = 0

        /** The older screens' "data changed": marks it for the cloud backup, as the current screens do. */
        @JvmStatic
        fun callUploadData() = unnamed.CloudBackupManager.requestSync(false)

        /** The older tabs' report that a notice was shown, sent to the server off the main thread. */
        @JvmStatic
        fun onNotifyDeliver(bean: com.calvomex.lorlalia.models.NotificationBean) {
            thread { NotificationBiz.INSTANCE.reportDelivered(bean) }
        }

        /** The older tabs' report that a notice was clicked. */
        @JvmStatic
        fun onNotifyClick(bean: com.calvomex.lorlalia.models.NotificationBean) {
            thread { NotificationBiz.INSTANCE.reportMsgClicked(bean) }
        }
    }


    override fun onReceive(context: Context, intent: Intent) {
        // Both actions read a serializable BRMessage stored under "NotificationBean". A missing or
        // null extra does nothing.
        when (intent.action) {
            "com.calvomex.action.ACTION_NOTIFY_OPEN" -> {
                //点开推送
                val notificationBean = intent.getSerializableExtra("NotificationBean") as BRMessage?
                notificationBean?.let {
                    // An opened notification uses msgType 1. A delivered one uses msgType 0.
                    NotificationHandler(it, 1.toByte()).apply {
                        // The handler runs on a thread that is started here, outside the receiver
                        // call.
                        thread { invoke() }
                    }
                }
            }

            "com.calvomex.action.ACTION_NOTIFY_DILIVER" -> {
                //收到推送
                val notificationBean = intent.getSerializableExtra("NotificationBean") as BRMessage?
                notificationBean?.let {
                    NotificationHandler(it, 0.toByte()).apply {
                        thread { invoke() }
                    }
                }
            }
        }
    }
}
