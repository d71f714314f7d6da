/*
 * Gives typed access to the views of the activity_statistics_cspt_price_save_compare layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and hand the root to bind.
 * bind looks up thirteen child views by id in a fixed order and builds an instance only once every
 * lookup has found its view. The instance keeps the root privately and exposes the thirteen
 * references, among them the BRCsptPriceSaveCompareView chart, as public final fields. When a
 * child is absent, bind stops at the first missing id and passes a message naming it to
 * ExceptionThrowers instead of building a partly filled binding.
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

import com.calvomex.lorlalia.app.statistics.cspt_price_save.BRCsptPriceSaveCompareView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStatisticsCsptPriceSaveCompareBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the inflated layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Custom chart view; bind demands it under R.id.chartView exactly like the plain widgets, so a
   * layout variant without it cannot be bound.
   */
  @NonNull
  public final BRCsptPriceSaveCompareView chartView;

  @NonNull
  public final TextView endTimeTxv;

  @NonNull
  public final TextView info1Txv;

  @NonNull
  public final TextView info2Txv;

  @NonNull
  public final TextView info3Txv;

  @NonNull
  public final TextView info4Txv;

  @NonNull
  public final ScrollView recycleView;

  @NonNull
  public final TextView startTimeTxv;

  @NonNull
  public final TextView staticsLay;

  @NonNull
  public final TextView tipInfoTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private so instances come only from bind, which passes references it has already checked for
   * null; every field is therefore non-null once built.
   */
  private ActivityStatisticsCsptPriceSaveCompareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull BRCsptPriceSaveCompareView chartView,
      @NonNull TextView endTimeTxv, @NonNull TextView info1Txv, @NonNull TextView info2Txv,
      @NonNull TextView info3Txv, @NonNull TextView info4Txv, @NonNull ScrollView recycleView,
      @NonNull TextView startTimeTxv, @NonNull TextView staticsLay, @NonNull TextView tipInfoTxv,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chartView = chartView;
    this.endTimeTxv = endTimeTxv;
    this.info1Txv = info1Txv;
    this.info2Txv = info2Txv;
    this.info3Txv = info3Txv;
    this.info4Txv = info4Txv;
    this.recycleView = recycleView;
    this.startTimeTxv = startTimeTxv;
    this.staticsLay = staticsLay;
    this.tipInfoTxv = tipInfoTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without layout params taken from any container.
   */
  @NonNull
  public static ActivityStatisticsCsptPriceSaveCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsCsptPriceSaveCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout attributes are resolved
    // against it; the attach itself is done by hand below, and attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_statistics_cspt_price_save_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsCsptPriceSaveCompareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup break straight to the error path after it, skipping
    // the constructor call.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // If cancelBtn is found but this lookup returns null, id still holds R.id.chartView at the
      // break, so the message names chartView and the remaining eleven lookups never run.
      id = R.id.chartView;
      BRCsptPriceSaveCompareView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.endTimeTxv;
      TextView endTimeTxv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxv == null) {
        break missingId;
      }

      id = R.id.info1Txv;
      TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
      if (info1Txv == null) {
        break missingId;
      }

      id = R.id.info2Txv;
      TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
      if (info2Txv == null) {
        break missingId;
      }

      id = R.id.info3Txv;
      TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
      if (info3Txv == null) {
        break missingId;
      }

      id = R.id.info4Txv;
      TextView info4Txv = ViewBindings.findChildViewById(rootView, id);
      if (info4Txv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      ScrollView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here, and only after all thirteen lookups have passed.
      return new ActivityStatisticsCsptPriceSaveCompareBinding((LinearLayout) rootView, cancelBtn,
          chartView, endTimeTxv, info1Txv, info2Txv, info3Txv, info4Txv, recycleView, startTimeTxv,
          staticsLay, tipInfoTxv, titleTxv, topLay);
    }
    // getResourceName returns the package:type/entry form, so the chartView case above produces a
    // message ending in ":id/chartView".
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    // Reached only if the ExceptionThrowers call returns normally.
    return null;
  }
}
