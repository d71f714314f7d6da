package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calvomex.lorlalia.base.MyApp
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * What a tapped push does: with a screen in front its link opens at once; otherwise the link is
 * kept in [PushSetup.pendingExtra] and the app is started, which opens it.
 */
class PushHandler : UmengNotificationClickHandler() {
    override fun launchApp(context: Context, msg: UMessage) = open(context, msg)

    override fun dealWithCustomAction(context: Context, msg: UMessage) = open(context, msg)

    private fun open(context: Context, msg: UMessage) {
        val activity = MyApp.appRef?.get()
        if (activity != null) {
            PushSetup.openPage(activity, msg.extra)
        } else {
            PushSetup.pendingExtra = msg.extra
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it) }
        }
    }

    /** Shows [msg] as a notification whose tap starts the app. */
    fun showNotification(context: Context, msg: UMessage) {
        val channelId = "push"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val pending = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(msg.title)
            .setContentText(msg.text)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(msg.hashCode(), notification)
        } catch (e: SecurityException) {
            // Without the notification permission nothing is shown.
            e.printStackTrace()
        }
    }
}
