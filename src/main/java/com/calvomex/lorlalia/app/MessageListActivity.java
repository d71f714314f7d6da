/*
 * Shows notification messages fetched in the background, records opens, and sends "link" messages
 * to WebActivity. onCreate wires the list and then starts a MessageLoadTask on the app's shared
 * executor. The task reports back through callback: it shows a progress indicator first, then
 * fills the shared notifications list, stores it through DataManager and dismisses the progress.
 * The adapter is created lazily over that same list.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.BaseActivity;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.CarPP;
import com.calvomex.lorlalia.model.NotificationBean;
import com.calvomex.lorlalia.service.XXReceiver;

import lib.shared.core.ResIds;
import lib.shared.core.adapter.MessageAdapter;
import lib.shared.core.data.DataManager;
import lib.shared.core.task.ADGroupCallback;
import lib.shared.core.task.MessageLoadTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MessageListActivity extends BaseActivity {
    public MessageListActivity() {
        super(null, false, 3, null);
        // The adapter is built on the first getAdapter call, which happens in initView after the
        // layout is set.
        this.adapterLazy = LazyKt.lazy(new Function0<MessageAdapter>() {
            @Override
            public final MessageAdapter invoke() {
                return new MessageAdapter(MessageListActivity.this, MessageListActivity.this.notifications);
            }
        });
        this.callback = new ADGroupCallback() {
            @Override
            public void onPreExecute() {
                // Progress is shown before the load starts and dismissed at the end of
                // onPostExecute on either outcome.
                MessageListActivity.this.showProgress();
            }

            @Override
            public void onPostExecute(boolean success, Object result) {
                // The untyped callback is forwarded to the typed overload below; the result is
                // cast to a List without checking.
                onPostExecute(success, (List) result);
            }

            public void onPostExecute(boolean success, List<NotificationBean> adList) {
                // On success the list is replaced rather than appended to, and a null result
                // leaves it empty.
                if (success) {
                    MessageListActivity.this.notifications.clear();
                    if (adList != null) {
                        MessageListActivity.this.notifications.addAll(adList);
                    }

                    MessageListActivity.this.getAdapter().notifyDataSetChanged();
                    DataManager dataManager = DataManager.INSTANCE;
                    // The fetched messages are saved through DataManager's notification store
                    // after the adapter is notified.
                    dataManager.getINotificationBean().addList(MessageListActivity.this.notifications);
                    TextView emptyView = (TextView)MessageListActivity.this._$_findCachedViewById(ResIds.empty);
                    Intrinsics.checkNotNullExpressionValue(emptyView, "empty");
                    emptyView.setText("暂无消息");
                    ListView listView = (ListView)MessageListActivity.this._$_findCachedViewById(ResIds.listView);
                    Intrinsics.checkNotNullExpressionValue(listView, "listView");
                    // Setting the list's empty view lets the ListView show the label on its own
                    // whenever the list is empty.
                    listView.setEmptyView((TextView)MessageListActivity.this._$_findCachedViewById(ResIds.empty));
                } else {
                    // On failure the list contents are kept, and the empty label is set and made
                    // visible (0 is View.VISIBLE) directly.
                    TextView emptyView = (TextView)MessageListActivity.this._$_findCachedViewById(ResIds.empty);
                    Intrinsics.checkNotNullExpressionValue(emptyView, "empty");
                    emptyView.setText("暂无消息");
                    emptyView = (TextView)MessageListActivity.this._$_findCachedViewById(ResIds.empty);
                    Intrinsics.checkNotNullExpressionValue(emptyView, "empty");
                    emptyView.setVisibility(0);
                }

                MessageListActivity.this.dismissProgress();
            }
        };
    }

    private final MessageAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    private final void initView() {
        ListView listView = (ListView)this._$_findCachedViewById(ResIds.listView);
        Intrinsics.checkNotNullExpressionValue(listView, "listView");
        listView.setAdapter(this.getAdapter());
        ((ListView)this._$_findCachedViewById(ResIds.listView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes notifications, the list behind the adapter; each tap is reported
                // through XXReceiver.Companion.onNotifyOpen before any navigation.
                NotificationBean it = MessageListActivity.this.notifications.get(pos);
                XXReceiver.Companion companion = XXReceiver.Companion;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                companion.onNotifyOpen(it);
                // areEqual also accepts a null action_type; only "link" messages open WebActivity
                // with action_url as the "URL" extra, and other messages are only reported.
                if (Intrinsics.areEqual(it.action_type, "link")) {
                    MessageListActivity.this.startActivity((new Intent(MessageListActivity.this, WebActivity.class)).putExtra("URL", it.action_url));
                }

            }
        });
        ((ImageView)this._$_findCachedViewById(ResIds.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MessageListActivity.this.finish();
            }
        });
    }

    private final void loadNotifications() {
        // Any earlier task is cancelled, interrupting it if it is running, before a new one is
        // created, so at most one load is started by this screen at a time.
        AsyncTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }

        this.loadTask = new MessageLoadTask(this.callback);
        task = this.loadTask;
        if (task != null) {
            // The task runs on the app's shared executor with an empty CarPP argument array.
            task.executeOnExecutor(MyApp.Companion.getExecutorService(), new CarPP[0]);
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_list_activity);
        this.initView();
        // Loading starts only after initView, so the adapter and empty-view handling are in place
        // before results arrive; messages are not reloaded when the screen returns to the
        // foreground.
        this.loadNotifications();
    }

    private final Lazy<MessageAdapter> adapterLazy;
    private final ADGroupCallback callback;
    private MessageLoadTask loadTask;
    private final ArrayList<NotificationBean> notifications = new ArrayList<>();
    private HashMap viewCache;
}
