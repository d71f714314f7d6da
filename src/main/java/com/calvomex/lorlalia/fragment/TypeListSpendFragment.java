/*
 * Shows the expense types from the AnalyticsTracker singleton in a ListView and offers edit,
 * delete and reset to defaults. The types list is shared with the adapter; reloadTypes refills it
 * and notifies the adapter on onStart, when the fragment is unhidden, and after each delete or
 * reset. Those two actions set dirty, and onDestroy then calls
 * XXReceiver.Companion.callUploadData. Editing hands the tapped type to AddExpenseTypeActivity and
 * leaves dirty unchanged.
 */
package com.calvomex.lorlalia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.model.AnalyticsTracker;
import com.calvomex.lorlalia.views.dialog.ActionSheetDialog;
import com.calvomex.lorlalia.views.dialog.ConfirmDialog;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.AddExpenseTypeActivity;
import com.calvomex.lorlalia.base.OlderBaseFragment;
import com.calvomex.lorlalia.model.ExpenseType;
import com.calvomex.lorlalia.service.XXReceiver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TypeListSpendFragment extends OlderBaseFragment {
    /**
     * The adapter holds this instance from construction, so the list is only ever changed in
     * place.
     */
    private final ArrayList<ExpenseType> types = new ArrayList<>();
    private final ExpenseTypeAdapter adapter = new ExpenseTypeAdapter(this.types);

    /**
     * Never reset once true; several deletes in one session still cause only one upload call at
     * destroy.
     */
    private boolean dirty;
    /**
     * Lazily created id-to-view map; emptied in onDestroyView so lookups after a new onCreateView
     * find the new views.
     */
    private HashMap cachedViews;

    /**
     * A null from getExpenseTypes leaves the list empty after the clear; for example 8 rows become
     * 0.
     */
    private final void reloadTypes() {
        this.types.clear();
        List<ExpenseType> expenseTypes = AnalyticsTracker.Companion.getInstance().getExpenseTypes();
        if (expenseTypes != null) {
            this.types.addAll(expenseTypes);
        }
        // Needed because the adapter's backing list was changed in place.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap _$_findViewCache = this.cachedViews;
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Returns null, and caches nothing, when the fragment has no view. A missing id is cached
        // as null and is looked up again on each call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap<>();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Same layout as the income screen; it must hold the listView and resetBtn ids.
        return layoutInflater.inflate(R.layout.fragment_list_spend_type, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and only if a delete or reset happened.
        if (this.dirty) {
            XXReceiver.Companion.callUploadData();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        // Reloads only when the fragment is being shown, when z is false.
        if (!z) {
            reloadTypes();
        }
    }

    @Override
    public void onStart() {
        // Also refreshes after returning from AddExpenseTypeActivity, since onStart runs again.
        reloadTypes();
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ListView listView = (ListView) _$_findCachedViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull(listView, "listView");
        listView.setAdapter(this.adapter);
        ListView listView2 = (ListView) _$_findCachedViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull(listView2, "listView");
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // Out-of-range positions give null from getOrNull, so the tap does nothing.
                ExpenseType expenseType = CollectionsKt.getOrNull(TypeListSpendFragment.this.types, i);
                if (expenseType != null) {
                    FragmentActivity activity = TypeListSpendFragment.this.getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        new ActionSheetDialog(activity, new ActionSheetDialog.ItemActionListener() {
                            @Override
                            public void onDelete() {
                                AnalyticsTracker.Companion.getInstance().deleteExpenseType(expenseType);
                                TypeListSpendFragment.this.dirty = true;
                                TypeListSpendFragment.this.reloadTypes();
                            }

                            @Override
                            public void onClick(int i, String str) {
                                Intrinsics.checkParameterIsNotNull(str, "str");
                                Intent intent = new Intent(TypeListSpendFragment.this.getActivity(), AddExpenseTypeActivity.class);
                                // The extra key "ExpenseType" must match the key the editor reads.
                                intent.putExtra("ExpenseType", expenseType);
                                TypeListSpendFragment.this.startActivity(intent);
                            }
                        }, new String[]{"修改"}, true).show();
                    } else {
                        // With no activity attached, the tap ends in a NullPointerException.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.resetBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = TypeListSpendFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setMessage("您目前的支出类型会被缺省的支出类型替换，意味着您需要为所有的支出记录重新设置支出类型。您确定要恢复缺省的支出类型吗？");

                    // Replaces the stored expense types with the defaults and refreshes the list.
                    final class ResetDefaultsAction extends Lambda implements Function0 {
                        ResetDefaultsAction() {
                            // Arity 0 matches Function0.
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            resetToDefaults();
                            return Unit.INSTANCE;
                        }

                        public final void resetToDefaults() {
                            // Passes the defaults with false, then marks the data as changed and
                            // redraws the list.
                            AnalyticsTracker.Companion.getInstance().addExpenseType(ExpenseType.Companion.getDefList(), false);
                            TypeListSpendFragment.this.dirty = true;
                            TypeListSpendFragment.this.reloadTypes();
                        }
                    }
                    // The dialog's OK button runs the reset; building the dialog changes nothing
                    // by itself.
                    confirmDialog.setOKClick("重置", new ResetDefaultsAction());
                    confirmDialog.show();
                    return;
                }
                // Clicking reset while detached throws instead of being ignored.
                Intrinsics.throwNpe();
                throw null;
            }
        });
    }
}
