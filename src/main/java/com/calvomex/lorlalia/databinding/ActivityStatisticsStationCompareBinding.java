/*
 * Binds the activity_statistics_station_compare layout, rooted in a LinearLayout, to eleven typed
 * views including the BRStationCompareView chart. The inflate overloads inflate the layout and
 * delegate to bind for the lookups. bind checks each id in declaration order and builds an
 * instance through the private constructor only once all eleven are found. If one is missing, it
 * stops there and sends a message naming that id's resource to ExceptionThrowers, so the instance
 * is never created with a null field.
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

import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStatisticsStationCompareBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout; private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Custom chart view; it is looked up by id like the ordinary widgets and is required for binding
   * to succeed.
   */
  @NonNull
  public final BRStationCompareView chartView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout listLay;

  @NonNull
  public final ScrollView recycleView;

  @NonNull
  public final TextView tipInfoTxv;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout typeFilterLay;

  @NonNull
  public final TextView typeFilterTxv;

  /**
   * Private so that bind, which has already null-checked all eleven views, is the only way to
   * obtain an instance.
   */
  private ActivityStatisticsStationCompareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull BRStationCompareView chartView, @NonNull TextView empty,
      @NonNull LinearLayout listLay, @NonNull ScrollView recycleView, @NonNull TextView tipInfoTxv,
      @NonNull LinearLayout titleLay, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay,
      @NonNull LinearLayout typeFilterLay, @NonNull TextView typeFilterTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.chartView = chartView;
    this.empty = empty;
    this.listLay = listLay;
    this.recycleView = recycleView;
    this.tipInfoTxv = tipInfoTxv;
    this.titleLay = titleLay;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeFilterLay = typeFilterLay;
    this.typeFilterTxv = typeFilterTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsStationCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Standalone inflate: null parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsStationCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, since false is passed here; parent only supplies
    // layout params, and the attach happens below if requested.
    View root = inflater.inflate(R.layout.activity_statistics_station_compare, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null in this branch, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsStationCompareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any null result breaks out of this labeled block, skipping the return and falling through to
    // the error message.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.chartView;
      BRStationCompareView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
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

      // Example: if everything up to topLay is found but typeFilterLay is not, id is
      // R.id.typeFilterLay at the break, so the message names it and typeFilterTxv is never
      // searched.
      id = R.id.typeFilterLay;
      LinearLayout typeFilterLay = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterLay == null) {
        break missingId;
      }

      id = R.id.typeFilterTxv;
      TextView typeFilterTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeFilterTxv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all eleven lookups passed; a different root type
      // throws ClassCastException here.
      return new ActivityStatisticsStationCompareBinding((LinearLayout) rootView, cancelBtn,
          chartView, empty, listLay, recycleView, tipInfoTxv, titleLay, titleTxv, topLay,
          typeFilterLay, typeFilterTxv);
    }
    // getResourceName gives the package:id/entry form of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
