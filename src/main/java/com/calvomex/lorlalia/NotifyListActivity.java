/*
 * Shows the user's notifications in a list and opens link notifications in a web page. onCreate
 * sets the layout, and setupList then clears the app-wide notification fields, announces this on
 * EventBus and binds the lazily created adapter and click handler. loadNotifications then starts a
 * QueryTask whose callback shows a progress bar while loading, refills the shared notifications
 * list on success and sets the empty-view text. The adapter wraps that same list, so it is changed
 * in place and followed by notifyDataSetChanged. Views are looked up through findCachedView, which
 * memoises findViewById by id.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.base.MyApp;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvomex.lorlalia.adapts.NotifyAdapter;
import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.models.NotificationBean;
import com.calvomex.lorlalia.models.OpenNotifyBean;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.tasks.QueryCallback;
import com.calvomex.lorlalia.tasks.QueryTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotifyListActivity extends Activity {

    /**
     * Single list behind both the adapter and the click handler; it is cleared and refilled but
     * never replaced, so the adapter keeps seeing current data.
     */
    private final ArrayList<NotificationBean> notifications = new ArrayList<>();

    /**
     * The adapter is built on the first getAdapter call, and later calls return the same instance.
     */
    private final Lazy adapterLazy = LazyKt.lazy((Function0) (new AdapterProvider()));

    /**
     * 延迟创建消息列表的Adapter
     */
    private final class AdapterProvider extends Lambda implements Function0 {

        AdapterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return createAdapter();
        }

        @NotNull
        public final NotifyAdapter createAdapter() {
            // The adapter receives the activity's own list instance, so later changes to
            // notifications show up after notifyDataSetChanged.
            return new NotifyAdapter(notifications);
        }
    }

    /**
     * 已查找过的视图缓存
     */
    private HashMap viewCache;

    /**
     * One-element array of property metadata; getAdapter reads its first element, while the
     * adapter itself comes from adapterLazy.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(NotifyListActivity.class),
                    "notifyListAdapt",
                    "getNotifyListAdapt()Lcom/calvomex/lorlalia/adapts/NotifyListAdapt;"))};

    /**
     * 获取当前页面绑定的Adapter
     */
    private NotifyAdapter getAdapter() {
        Lazy adapterLazy = this.adapterLazy;
        KProperty property = delegatedProperties[0];
        return (NotifyAdapter) adapterLazy.getValue();
    }

    /**
     * 绑定消息列表样式
     */
    private final void setupList() {
        // 清除通知信息
        MyApp.latestNotification = null;
        // Both app-wide notification fields are nulled before the blank NotificationBean is posted
        // on the default EventBus.
        MyApp.pendingNotification = null;
        EventBus.getDefault().post(new NotificationBean());

        ListView listView = (ListView) findCachedView(R.id.listView);
        // checkExpressionValueIsNotNull throws if the layout has no view with this id, instead of
        // failing later with a NullPointerException.
        Intrinsics.checkExpressionValueIsNotNull(listView, "listView");
        listView.setAdapter((ListAdapter) this.getAdapter());
        ((ListView)
                findCachedView(R.id.listView)).setOnItemClickListener((AdapterView.OnItemClickListener)
                (new AdapterView.OnItemClickListener() {
                    public final void onItemClick(AdapterView parent, View view, int index, long id) {
                        // The clicked position indexes notifications directly, because the adapter
                        // was built on that list.
                        final NotificationBean it = notifications.get(index);
                        EventBus.getDefault().post(new OpenNotifyBean(it));
                        // Only action_type "link" opens WebActivity, passing action_url under the
                        // extra key "URL"; other types only post OpenNotifyBean. areEqual
                        // tolerates a null action_type.
                        if (Intrinsics.areEqual(it.getAction_type(), "link"))
                            startActivity(new Intent((Context) NotifyListActivity.this,
                                    WebActivity.class)
                                    .putExtra("URL", it.getAction_url()));
                    }
                }));
    }

    /**
     * 加载消息展示列表
     */
    private void loadNotifications() {
        // Cancellation is requested for any earlier task before a new one replaces it in loadTask.
        QueryTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }

        this.loadTask = new QueryTask((QueryCallback) loadListener);
        task = this.loadTask;
        if (task != null) {
            // The task is started with an empty argument array.
            task.execute(new String[0]);
        }
    }

    /**
     * Most recent query task, kept so the next load can cancel it; null until the first load.
     */
    private QueryTask loadTask;
    private final QueryCallback<List<NotificationBean>> loadListener = new QueryCallback<List<NotificationBean>>() {

        /**
         * 单项查询开始时调用
         */
        @Override
        public void onQueryStart() {
            ListView listView = (ListView) findCachedView(R.id.listView);
            Intrinsics.checkExpressionValueIsNotNull(listView, "listView");
            // The empty view is detached and hidden while loading, so only the progress bar shows.
            listView.setEmptyView(null);
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            progressBar.setVisibility(View.VISIBLE);
            TextView empty = (TextView) findCachedView(R.id.empty);
            Intrinsics.checkExpressionValueIsNotNull(empty, "empty");
            empty.setVisibility(View.GONE);
        }

        /**
         * 单项查询结束时调用
         * @param success 是否查询成功
         * @param notification 返回的对象列表
         */
        @Override
        public void onQueryResult(boolean success, @Nullable List<NotificationBean> notification) {
            if (success) {
                // The list is cleared before addAll, so a null result leaves it empty and the
                // "暂无消息" text appears.
                NotifyListActivity.this.notifications.clear();
                if (notification != null) {
                    NotifyListActivity.this.notifications.addAll(notification);
                }

                NotifyListActivity.this.getAdapter().notifyDataSetChanged();

                AccessTokenStore.getInstance((Context) NotifyListActivity.this)
                        .bind(NotifyListActivity.this.notifications);
                TextView emptyView = (TextView) findCachedView(R.id.empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty");
                emptyView.setText((CharSequence) "暂无消息");
                ListView listView = (ListView) findCachedView(R.id.listView);
                Intrinsics.checkExpressionValueIsNotNull(listView, "listView");
                // The empty view is attached only on success; from then on the ListView shows it
                // by itself whenever the adapter is empty.
                listView.setEmptyView((View) ((TextView) findCachedView(R.id.empty)));
            } else {
                // On failure, the previous items and the adapter are left as they were, and the
                // error text view is made visible directly rather than attached as the empty view.
                TextView emptyView = (TextView) findCachedView(R.id.empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty");
                emptyView.setText((CharSequence) "网络连接失败！");
                emptyView = (TextView) findCachedView(R.id.empty);
                Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty");
                emptyView.setVisibility(View.VISIBLE);
            }

            // The progress bar is hidden in both branches.
            ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar");
            progressBar.setVisibility(View.GONE);
        }
    };

    /**
     * On the first lookup of an id, findViewById is called and the result stored; later calls
     * return the stored view. A null result is stored too, but get then returns null, so that id
     * is looked up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupList, which looks up views, and the adapter must be
        // bound before loading starts, so a result refreshes the bound adapter.
        setContentView(R.layout.notify_list_activity);
        setupList();
        loadNotifications();
    }

}
