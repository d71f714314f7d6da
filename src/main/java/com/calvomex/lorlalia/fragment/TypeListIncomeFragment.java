/*
 * Lists the income types held by the AnalyticsTracker singleton in a ListView and lets the user
 * edit, delete or reset them to defaults. The shared state is the types list: reloadTypes refills
 * it from the tracker and notifies the adapter built over that same list. It runs on onStart, when
 * the fragment is shown again, and after each delete or reset. Delete and reset also set the dirty
 * flag, which onDestroy checks before calling XXReceiver.Companion.callUploadData; opening the
 * editor does not set it.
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
import com.calvomex.lorlalia.app.AddIncomeTypeActivity;
import com.calvomex.lorlalia.base.OlderBaseFragment;
import com.calvomex.lorlalia.model.IncomeType;
import com.calvomex.lorlalia.service.XXReceiver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class TypeListIncomeFragment extends OlderBaseFragment {
    /**
     * The adapter below is constructed over this exact instance, so reloadTypes changes it in
     * place with clear and addAll rather than assigning a new list.
     */
    private final ArrayList<IncomeType> types = new ArrayList<>();
    private final IncomeTypeAdapter adapter = new IncomeTypeAdapter(this.types);

    /**
     * Set by delete and by reset and never cleared, so any number of changes during the fragment's
     * life lead to a single upload call in onDestroy.
     */
    private boolean dirty;
    /**
     * Map from view id to found view, created lazily; it is cleared in onDestroyView so views from
     * a destroyed layout are not handed out for the next one.
     */
    private HashMap cachedViews;

    /**
     * Clearing first means a null result from getIncomeTypes leaves the list empty instead of
     * stale; with 5 rows shown and null returned, the list ends with 0 rows.
     */
    private final void reloadTypes() {
        this.types.clear();
        List<IncomeType> incomeTypes = AnalyticsTracker.Companion.getInstance().getIncomeTypes();
        if (incomeTypes != null) {
            this.types.addAll(incomeTypes);
        }
        // The list was changed in place, so the ListView redraws only after this notification.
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
        // Returns null without caching when getView is null, which is the case before onCreateView
        // or after onDestroyView. A null findViewById result is stored, but get then yields null,
        // so that id is searched again on the next call.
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
        // Inflates the spend-type layout, which must supply the listView and resetBtn ids used in
        // onViewCreated; the container is not attached here.
        return layoutInflater.inflate(R.layout.fragment_list_spend_type, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // The upload call happens before super.onDestroy and only if something changed.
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
        // z is true when the fragment becomes hidden, so reloading only on false picks up changes
        // made while it was hidden.
        if (!z) {
            reloadTypes();
        }
    }

    @Override
    public void onStart() {
        // Reloading here also covers the return from AddIncomeTypeActivity, since the fragment is
        // restarted then.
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
        // The second lookup for the same id is answered from cachedViews.
        ListView listView2 = (ListView) _$_findCachedViewById(R.id.listView);
        Intrinsics.checkExpressionValueIsNotNull(listView2, "listView");
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // getOrNull returns null for a position outside the list, such as a tap that
                // arrives after the list shrank, and the click is then ignored.
                IncomeType incomeType = CollectionsKt.getOrNull(TypeListIncomeFragment.this.types, i);
                if (incomeType != null) {
                    FragmentActivity activity = TypeListIncomeFragment.this.getActivity();
                    if (activity != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        new ActionSheetDialog(activity, new ActionSheetDialog.ItemActionListener() {
                            @Override
                            public void onDelete() {
                                AnalyticsTracker.Companion.getInstance().deleteIncomeType(incomeType);
                                TypeListIncomeFragment.this.dirty = true;
                                TypeListIncomeFragment.this.reloadTypes();
                            }

                            @Override
                            public void onClick(int i, String str) {
                                Intrinsics.checkParameterIsNotNull(str, "str");
                                Intent intent = new Intent(TypeListIncomeFragment.this.getActivity(), AddIncomeTypeActivity.class);
                                // The tapped IncomeType travels as an extra under the key
                                // "IncomeType", which the editor must read with the same key.
                                intent.putExtra("IncomeType", incomeType);
                                TypeListIncomeFragment.this.startActivity(intent);
                            }
                        }, new String[]{"修改"}, true).show();
                    } else {
                        // A tap while the fragment has no activity throws a NullPointerException
                        // instead of being skipped.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.resetBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentActivity activity = TypeListIncomeFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setTitle("提示");
                    confirmDialog.setMessage("您目前的收入类型会被缺省的收入类型替换，意味着您需要为所有的收入记录重新设置收入类型。您确定要恢复缺省的收入类型吗？");

                    // Replaces the stored income types with the defaults and refreshes the list.
                    final class ResetDefaultsAction extends Lambda implements Function0 {
                        ResetDefaultsAction() {
                            // Arity 0 given to Lambda matches the no-argument invoke of Function0.
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            resetToDefaults();
                            // Function0.invoke returns Object, so Unit.INSTANCE stands for the
                            // absence of a result.
                            return Unit.INSTANCE;
                        }

                        public final void resetToDefaults() {
                            // Passes the default list with false to addIncomeType; setting dirty
                            // afterwards makes onDestroy call the upload.
                            AnalyticsTracker.Companion.getInstance().addIncomeType(IncomeType.Companion.getDefList(), false);
                            TypeListIncomeFragment.this.dirty = true;
                            TypeListIncomeFragment.this.reloadTypes();
                        }
                    }
                    // The reset is handed to the dialog as the action for its OK button, so
                    // nothing changes until that callback runs.
                    confirmDialog.setOKClick("重置", new ResetDefaultsAction());
                    confirmDialog.show();
                    return;
                }
                // As with a row tap, a click with no attached activity throws rather than
                // returning.
                Intrinsics.throwNpe();
                throw null;
            }
        });
    }
}
