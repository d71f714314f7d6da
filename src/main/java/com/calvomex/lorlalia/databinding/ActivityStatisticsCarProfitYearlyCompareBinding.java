/*
 * Binds the activity_statistics_car_profit_yearly_compare layout to typed fields, reusing
 * BRCarProfitMonthlyCompareView as the chart type. Callers get an instance from inflate, which
 * inflates that layout and forwards the root, or from bind on an existing tree. bind resolves the
 * same fourteen ids as the monthly binding, in the same order. It either returns a binding whose
 * fields all refer to found views or reports the first id that has none.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.statistics.car_profit_monthly.BRCarProfitMonthlyCompareView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStatisticsCarProfitYearlyCompareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    /**
     * Declared with the monthly chart class, so the yearly layout must use that class under
     * chartView for the cast in bind to succeed.
     */
    @NonNull
    public final BRCarProfitMonthlyCompareView chartView;

    @NonNull
    public final TextView endTimeTxv;

    /**
     * Filled from R.id.info_1Txv; info2Txv and info3Txv follow the same underscore-free naming.
     */
    @NonNull
    public final TextView info1Txv;

    @NonNull
    public final TextView info2Txv;

    @NonNull
    public final TextView info3Txv;

    @NonNull
    public final LinearLayout listLay;

    /**
     * A ScrollView in this layout; bind casts to that class.
     */
    @NonNull
    public final ScrollView recycleView;

    @NonNull
    public final TextView startTimeTxv;

    /**
     * Bound as a plain TextView.
     */
    @NonNull
    public final TextView staticsLay;

    @NonNull
    public final TextView tipInfoTxv;

    @NonNull
    public final LinearLayout titleLay;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    /**
     * The constructor is private; bind calls it once all fourteen views are found.
     */
    private ActivityStatisticsCarProfitYearlyCompareBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancelBtn, @NonNull BRCarProfitMonthlyCompareView chartView,
            @NonNull TextView endTimeTxv, @NonNull TextView info1Txv, @NonNull TextView info2Txv,
            @NonNull TextView info3Txv, @NonNull LinearLayout listLay,
            @NonNull ScrollView recycleView, @NonNull TextView startTimeTxv,
            @NonNull TextView staticsLay, @NonNull TextView tipInfoTxv,
            @NonNull LinearLayout titleLay, @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.chartView = chartView;
        this.endTimeTxv = endTimeTxv;
        this.info1Txv = info1Txv;
        this.info2Txv = info2Txv;
        this.info3Txv = info3Txv;
        this.listLay = listLay;
        this.recycleView = recycleView;
        this.startTimeTxv = startTimeTxv;
        this.staticsLay = staticsLay;
        this.tipInfoTxv = tipInfoTxv;
        this.titleLay = titleLay;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStatisticsCarProfitYearlyCompareBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: a detached root with no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStatisticsCarProfitYearlyCompareBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToRoot is true the inflater returns the parent, not the inflated root, so
        // false is passed and attachment is left to addView. The parent still supplies layout
        // params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_statistics_car_profit_yearly_compare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStatisticsCarProfitYearlyCompareBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Every lookup below follows one pattern: record the id, find the view, and break out on
        // null. Adding a view means adding the same three steps and a constructor argument.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.chartView;
            BRCarProfitMonthlyCompareView chartView = ViewBindings.findChildViewById(rootView, id);
            if (chartView == null) {
                break missingId;
            }

            id = R.id.endTimeTxv;
            TextView endTimeTxv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTxv == null) {
                break missingId;
            }

            id = R.id.info_1Txv;
            TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
            if (info1Txv == null) {
                break missingId;
            }

            id = R.id.info_2Txv;
            TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
            if (info2Txv == null) {
                break missingId;
            }

            id = R.id.info_3Txv;
            TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
            if (info3Txv == null) {
                break missingId;
            }

            id = R.id.listLay;
            LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
            if (listLay == null) {
                break missingId;
            }

            id = R.id.recycleView;
            ScrollView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // Order matters only for the error message: with both startTimeTxv and titleLay
            // absent, startTimeTxv is the one reported.
            id = R.id.startTimeTxv;
            TextView startTimeTxv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTxv == null) {
                break missingId;
            }

            id = R.id.staticsLay;
            TextView staticsLay = ViewBindings.findChildViewById(rootView, id);
            if (staticsLay == null) {
                break missingId;
            }

            id = R.id.tipInfoTxv;
            TextView tipInfoTxv = ViewBindings.findChildViewById(rootView, id);
            if (tipInfoTxv == null) {
                break missingId;
            }

            id = R.id.titleLay;
            LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
            if (titleLay == null) {
                break missingId;
            }

            id = R.id.titleTxv;
            TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
            if (titleTxv == null) {
                break missingId;
            }

            id = R.id.topLay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the root must itself be a
            // LinearLayout for this cast.
            return new ActivityStatisticsCarProfitYearlyCompareBinding((LinearLayout) rootView,
                    cancelBtn, chartView, endTimeTxv, info1Txv, info2Txv, info3Txv, listLay,
                    recycleView, startTimeTxv, staticsLay, tipInfoTxv, titleLay, titleTxv, topLay);
        }
        // The numeric id from the failed step becomes its resource name, giving a message that
        // names the exact view entry the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
