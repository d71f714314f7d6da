/*
 * Lists the maintenance records of the currently selected car, newest first, and opens
 * MaintainAddActivity either to edit a tapped record or to add a new one. initView closes the
 * screen at once when no car is selected; otherwise it wires the list and buttons. onStart reloads
 * the shared maintains list each time the screen becomes visible, so records changed in the add
 * screen show on return. The adapter is built over that same list and is notified after each
 * reload.
 */
package com.calvomex.lorlalia.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.base.BaseActivity;
import com.calvomex.lorlalia.model.Car;
import com.calvomex.lorlalia.model.MaintainBean;

import lib.shared.core.ResIds;
import lib.shared.core.adapter.MaintainAdapter;
import lib.shared.core.data.DataManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MaintainListActivity extends BaseActivity {
    public MaintainListActivity() {
        super(null, false, 3, null);
    }

    private final void initView() {
        ((ImageView) _$_findCachedViewById(ResIds.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MaintainListActivity.this.finish();
            }
        });
        // Without a selected car the screen shows a toast and finishes, and no list or button
        // listeners are installed.
        if (DataManager.INSTANCE.getICar().getSelect() == null) {
            this.showToast("请先选择一辆默认车辆！");
            this.finish();
        } else {
            ListView listView = (ListView)this._$_findCachedViewById(ResIds.listView);
            Intrinsics.checkNotNullExpressionValue(listView, "listView");
            listView.setAdapter(this.adapter);
            ((ListView)this._$_findCachedViewById(ResIds.listView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // pos indexes maintains, the same list the adapter was built over, so the
                    // tapped row and the record passed as the "MaintainBean" extra match.
                    MaintainListActivity.this.startActivity(new Intent(MaintainListActivity.this, MaintainAddActivity.class).putExtra("MaintainBean", (Serializable)MaintainListActivity.this.maintains.get(pos)));
                }
            });
            ((TextView)this._$_findCachedViewById(ResIds.addBtn)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opening the add screen without an extra starts a new record instead of
                    // editing one.
                    MaintainListActivity.this.startActivity(new Intent(MaintainListActivity.this, MaintainAddActivity.class));
                }
            });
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
        this.setContentView(R.layout.activity_maintain_list);
        this.initView();
    }

    @Override
    protected void onStart() {
        // Reloading here rather than in onCreate refreshes the list whenever the user returns from
        // the add screen.
        super.onStart();
        DataManager dataManager = DataManager.INSTANCE;
        Car select = dataManager.getICar().getSelect();
        if (select != null) {
            TextView titleView = (TextView)this._$_findCachedViewById(ResIds.titleTxv);
            Intrinsics.checkNotNullExpressionValue(titleView, "titleTxv");
            String carName = select.CAR_NAME;
            if (carName == null) {
                carName = "请选取车辆";
            }

            titleView.setText(carName);
            // Clearing first keeps a repeat onStart from appending the same records twice.
            this.maintains.clear();
            List listByCar = dataManager.getIMaintainBean().getListByCar(select.CAR_UUID);
            if (listByCar != null) {
                // A null result leaves the list empty; otherwise the records are sorted with
                // DateDescComparator, so a record dated later comes before an earlier one.
                this.maintains.addAll(CollectionsKt.sortedWith(listByCar, new DateDescComparator<>()));
            }

            TextView emptyView = (TextView)this._$_findCachedViewById(ResIds.empty);
            Intrinsics.checkNotNullExpressionValue(emptyView, "empty");
            byte visibility;
            // 0 is View.VISIBLE and 8 is View.GONE, so the empty label shows only when there are
            // no records.
            if (this.maintains.isEmpty()) {
                visibility = (byte)0;
            } else {
                visibility = (byte)8;
            }

            emptyView.setVisibility(visibility);
            this.adapter.notifyDataSetChanged();
        }

    }

    private final ArrayList<MaintainBean> maintains = new ArrayList<>();
    private final MaintainAdapter adapter = new MaintainAdapter(maintains);
    private HashMap viewCache;
}
