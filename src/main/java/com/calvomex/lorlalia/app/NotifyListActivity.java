/*
 * Lists the selected car's reminders, ordered by getDiff against an average daily mileage, and
 * lets the user confirm, edit or add reminders, with ads supplied to the adapter. initView
 * computes avgMil, lastOdometer and lastTime from the car's fuel records; because onCreate runs
 * before onStart, these values are ready when onStart calls refreshList to sort the list.
 * refreshList rebuilds the shared notifies list, and the lazily built NotifyAdapter is created
 * over that list. The adapter gets ads either from the "AD_LIST" intent extra or from an
 * AdLoadTask run on the app's shared executor.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.OlderBaseActivity;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.ADMod;
import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.NotifyBean;
import com.calvomex.lorlalia.model.OilRecord;

import com.calvomex.lorlalia.views.adapter.NotifyAdapter;
import unnamed.ServerConfig;
import com.calvomex.lorlalia.model.DataManager;
import com.calvomex.lorlalia.model.ADGroupCallback;
import com.calvomex.lorlalia.model.AdLoadTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class NotifyListActivity extends OlderBaseActivity {
    public NotifyListActivity() {
        // The constructor passes the main color from ServerConfig to OlderBaseActivity.
        super(ServerConfig.INSTANCE.getMainColor(), false);
        this.adapterLazy = LazyKt.lazy(new Function0<NotifyAdapter>() {
            @Override
            public final NotifyAdapter invoke() {
                return new NotifyAdapter(NotifyListActivity.this, NotifyListActivity.this.notifies);
            }
        });
    }

    private final NotifyAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    private final void loadAds() {
        // Ads passed in the intent are used directly, and the network load runs only when the
        // extra is absent.
        ArrayList<ADMod> intentAds = (ArrayList) this.getIntent().getSerializableExtra("AD_LIST");
        this.adList = intentAds;
        if (intentAds == null) {
            // Any earlier ad load is cancelled, interrupting it if it is running, before a new one
            // is created.
            AsyncTask task = this.loadTask;
            if (task != null) {
                task.cancel(true);
            }

            this.loadTask = new AdLoadTask(new ADGroupCallback() {
                @Override
                public void onPostExecute(boolean success, Object result) {
                    onPostExecute(success, (List) result);
                }

                public void onPostExecute(boolean success, List<ADMod> adList) {
                    // A result that arrives after the screen is no longer showing is dropped; the
                    // async result goes only to the adapter, and the adList field stays null.
                    if (NotifyListActivity.this.isShowing()) {
                        NotifyListActivity.this.getAdapter().setADList(adList);
                    }

                }
            });
            task = this.loadTask;
            if (task != null) {
                task.executeOnExecutor(MyApp.Companion.getExecutorService(), new String[0]);
            }
        } else {
            this.getAdapter().setADList(this.adList);
        }

    }

    private final void refreshList() {
        DataManager dataManager = DataManager.INSTANCE;
        BRCar select = dataManager.getICar().getSelect();
        // Without a selected car the list and all views stay as they were.
        if (select != null) {
            this.notifies.clear();
            Iterable listByCar = dataManager.getINotifyBean().getListByCar(select.getCAR_UUID());
            for (NotifyBean bean : (Iterable<NotifyBean>) listByCar) {
                // Loop-mode reminders with no confirmation date (zero or less) are stamped with
                // the current time and saved again, so getDiff below sees a real date for them.
                if (bean.LOOP_MOD && bean.CONFIRM_DATE <= 0L) {
                    bean.CONFIRM_DATE = System.currentTimeMillis();
                    DataManager.INSTANCE.getINotifyBean().add(bean);
                }
            }

            // Sorting is ascending by getDiff, using the mileage values set in initView, so the
            // reminder with the smallest difference comes first.
            this.notifies.addAll(CollectionsKt.sortedWith(listByCar, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return ComparisonsKt.compareValues(
                            ((NotifyBean) first).getDiff(NotifyListActivity.this.avgMil, NotifyListActivity.this.lastOdometer, NotifyListActivity.this.lastTime),
                            ((NotifyBean) second).getDiff(NotifyListActivity.this.avgMil, NotifyListActivity.this.lastOdometer, NotifyListActivity.this.lastTime));
                }
            }));

            // Without an average mileage, type-1 reminders are moved to the end and the notice is shown.
            NotifyBean firstMatch = null;
            // avgMil is zero or less when there are fewer than two fuel records or when they span
            // no time; only then are type-1 reminders looked for.
            if (this.avgMil <= 0) {
                for (NotifyBean it : this.notifies) {
                    // The two branches together match any reminder whose NOTIFY_TYPE is 1,
                    // whatever its LOOP_MOD.
                    if ((!it.LOOP_MOD && it.NOTIFY_TYPE == 1) || (it.LOOP_MOD && it.NOTIFY_TYPE == 1)) {
                        firstMatch = it;
                        break;
                    }
                }
            }

            if (firstMatch != null) {
                Collection<NotifyBean> kept = new ArrayList<>();
                for (NotifyBean it : this.notifies) {
                    if ((!it.LOOP_MOD && it.NOTIFY_TYPE == 1) || (it.LOOP_MOD && it.NOTIFY_TYPE == 1)) {
                        kept.add(it);
                    }
                }

                // Removing the type-1 reminders and adding them back moves them to the end in
                // their sorted order: [A(type 1), B, C(type 1)] becomes [B, A, C].
                this.notifies.removeAll(kept);
                this.notifies.addAll(kept);
                LinearLayout notifyLay = (LinearLayout)this._$_findCachedViewById(R.id.notifyLay);
                Intrinsics.checkNotNullExpressionValue(notifyLay, "notifyLay");
                // The notice layout is shown only while type-1 reminders are pushed to the end,
                // and hidden (8 is View.GONE) otherwise.
                notifyLay.setVisibility(0);
            } else {
                LinearLayout notifyLay = (LinearLayout)this._$_findCachedViewById(R.id.notifyLay);
                Intrinsics.checkNotNullExpressionValue(notifyLay, "notifyLay");
                notifyLay.setVisibility(8);
            }

            RelativeLayout emptyLay = (RelativeLayout)this._$_findCachedViewById(R.id.empty);
            Intrinsics.checkNotNullExpressionValue(emptyLay, "empty");
            // With no reminders the empty layout shows and the top add button hides; otherwise the
            // reverse.
            emptyLay.setVisibility(this.notifies.isEmpty() ? 0 : 8);
            TextView addBtn = (TextView)this._$_findCachedViewById(R.id.addBtn);
            Intrinsics.checkNotNullExpressionValue(addBtn, "addBtn");
            addBtn.setVisibility(this.notifies.isEmpty() ? 8 : 0);
            this.getAdapter().notifyDataSetChanged();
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

    public final void initView() {
        ((ImageView) _$_findCachedViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotifyListActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycleView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycleView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView)this._$_findCachedViewById(R.id.recycleView)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int pos, RecyclerView parent) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Every item except the first gets a dp_1 top offset, which leaves a thin gap
                // between rows.
                if (pos > 0) {
                    outRect.top = NotifyListActivity.this.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                }

            }
        });
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recycleView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycleView");
        recyclerView.setAdapter(this.getAdapter());
        this.getAdapter().setConfirmClick(new Function2() {

            @Override
            public Object invoke(Object first, Object second) {
                // The untyped callback unboxes its arguments and forwards them to the typed
                // overload below.
                this.invoke((NotifyBean)first, ((Number)second).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(NotifyBean bean, int pos) {
                Intrinsics.checkNotNullParameter(bean, "bean");
                long now = System.currentTimeMillis();
                // A negative pos confirms at the current time, and any other pos sets the date one
                // day ahead: 86,400,000 ms is 24 hours, so now = T and pos = 2 give T + 86400000.
                bean.CONFIRM_DATE = pos < 0 ? now : now + 86400000L;
                DataManager.INSTANCE.getINotifyBean().add(bean);
                NotifyListActivity.this.showToast("已经进入下一轮提醒！");
                // After saving, the list is rebuilt so the confirmed reminder takes its new place
                // in the order.
                NotifyListActivity.this.refreshList();
            }
        });
        BRCar select = DataManager.INSTANCE.getICar().getSelect();
        // The RecyclerView and adapter are already set up at this point, but with no car selected
        // the screen finishes and refreshList leaves them empty.
        if (select == null) {
            this.showToast("请先选择一辆默认车辆！");
            this.finish();
        } else {
            TextView titleView = (TextView)this._$_findCachedViewById(R.id.titleTxv);
            Intrinsics.checkNotNullExpressionValue(titleView, "titleTxv");
            String carName = select.getCAR_NAME();
            if (carName == null) {
                carName = "请选取车辆";
            }

            titleView.setText(carName);
            // The list's first and last records give the distance and time span; lastOdometer and
            // lastTime come from the first record, and they keep their earlier values (initially
            // 0) when there are fewer than two records.
            List<OilRecord> records = DataManager.INSTANCE.getIOilRecord().getListByCar(select.getCAR_UUID(), 10);
            float dailyMileage;
            if (records.size() >= 2) {
                OilRecord newest = CollectionsKt.first(records);
                OilRecord oldest = CollectionsKt.last(records);
                this.lastOdometer = newest.ODOMETER;
                this.lastTime = newest.DATE;
                int distance = Math.abs(newest.ODOMETER - oldest.ODOMETER);
                // 8.64E7 is the number of milliseconds in a day, so the span becomes days.
                // Example: odometers 12500 and 12000 recorded 5 days apart give 500 / 5 = 100 per
                // day.
                float days = Math.abs((newest.DATE - oldest.DATE) / 8.64E7F);
                // A zero-day span gives 0 instead of dividing by zero, which later sends type-1
                // reminders to the end of the list.
                if (days > (float)0) {
                    dailyMileage = distance / days;
                } else {
                    dailyMileage = 0.0F;
                }
            } else {
                dailyMileage = 0.0F;
            }

            this.avgMil = dailyMileage;
            // The adapter receives the same three values that the sort in refreshList passes to
            // getDiff.
            this.getAdapter().setAvgMil(this.avgMil, this.lastOdometer, this.lastTime);
            this.getAdapter().setItemClick(new Function2() {
                @Override
                public Object invoke(Object first, Object second) {
                    this.invoke(((Number)first).intValue(), (NotifyBean)second);
                    return Unit.INSTANCE;
                }

                public final void invoke(int index, NotifyBean bean) {
                    Intrinsics.checkNotNullParameter(bean, "bean");
                    // Tapping a reminder opens NotifyAddActivity with that reminder as the
                    // "NotifyBean" extra, while both add buttons open it without one.
                    NotifyListActivity.this.startActivity((new Intent(NotifyListActivity.this, NotifyAddActivity.class)).putExtra("NotifyBean", bean));
                }
            });
            ((TextView)this._$_findCachedViewById(R.id.emptyAdd)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NotifyListActivity.this.startActivity(new Intent(NotifyListActivity.this, NotifyAddActivity.class));
                }
            });
            ((TextView)this._$_findCachedViewById(R.id.addBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    NotifyListActivity.this.startActivity(new Intent(NotifyListActivity.this, NotifyAddActivity.class));
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notify);
        this.initView();
        // Ads are loaded after initView has attached the adapter, so setADList always reaches the
        // adapter shown by the RecyclerView.
        this.loadAds();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is rebuilt each time the screen becomes visible, so changes made in
        // NotifyAddActivity appear on return.
        this.refreshList();
    }

    private final Lazy<NotifyAdapter> adapterLazy;
    private ArrayList<ADMod> adList;
    /**
     * avgMil is the daily mileage computed in initView and is 0 when it cannot be derived.
     */
    private float avgMil;
    private int lastOdometer;
    private long lastTime;
    private AdLoadTask loadTask;
    /**
     * notifies is the list behind the adapter; refreshList clears it and refills it in place.
     */
    private final ArrayList<NotifyBean> notifies = new ArrayList<>();
    private HashMap viewCache;
}
