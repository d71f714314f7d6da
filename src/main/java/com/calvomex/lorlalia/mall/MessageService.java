package com.calvomex.lorlalia.mall;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.biz.NotificationBiz;
import com.calvomex.lorlalia.models.NotificationBean;
import com.calvomex.lorlalia.models.QueryNotifyBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fetches the server's notifications for the older main screen (on start and on each
 * QueryNotifyBean): keeps the newest one, the newest one not yet listed (the unread dot) and an
 * urgent unread one not yet shown (the dialog) in MyApp, reports the new ones delivered, and posts
 * the newest on the EventBus so LorlaliaAct redraws its dot.
 */
public class MessageService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                query();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(QueryNotifyBean event) {
        query();
    }

    private void query() {
        List<NotificationBean> list = NotificationBiz.INSTANCE.fetchNotifications();
        if (list == null) {
            return;
        }
        AccessTokenStore store = AccessTokenStore.getInstance(this);
        NotificationBean unread = null, pending = null;
        for (NotificationBean n : list) {
            // the list is sorted newest first
            if (n.isExpired() || store.isNotificationRead(n)) continue;
            if (unread == null) {
                unread = n;
                NotificationBiz.INSTANCE.reportDelivered(n);
            }
            if (pending == null && n.getUrgent() > 0 && !store.isNotificationShown(n)) pending = n;
        }
        MyApp.latestNotification = list.isEmpty() ? null : list.get(0);
        MyApp.unreadNotification = unread;
        MyApp.pendingNotification = pending;
        EventBus.getDefault().post(list.isEmpty() ? new NotificationBean() : list.get(0));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
