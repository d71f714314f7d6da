/*
 * Binds the activity_statistics_expense_type_proportion_compare layout, rooted in a LinearLayout,
 * to thirteen typed view references. Either inflate overload inflates the layout and forwards the
 * root to bind, which does all the checking. bind resolves each id in declaration order, keeping
 * the id being tried in one variable so that a miss can be named. Only when all thirteen views are
 * found does it call the private constructor; otherwise it builds a message from the first missing
 * id's resource name and hands it to ExceptionThrowers.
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

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityStatisticsExpenseTypeProportionCompareBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, exposed through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView carImg;

  @NonNull
  public final TextView carNameTxv;

  @NonNull
  public final TextView carTypeTxv;

  /**
   * A TextView whose id is empty; like every other field here it must exist in the layout or
   * binding fails.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView endTimeTxv;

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

  @NonNull
  public final LinearLayout typeLay;

  /**
   * Only bind calls this, and only with views it has confirmed non-null, so callers may use every
   * public field without null checks.
   */
  private ActivityStatisticsExpenseTypeProportionCompareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView carImg, @NonNull TextView carNameTxv,
      @NonNull TextView carTypeTxv, @NonNull TextView empty, @NonNull TextView endTimeTxv,
      @NonNull ScrollView recycleView, @NonNull TextView startTimeTxv, @NonNull TextView staticsLay,
      @NonNull TextView tipInfoTxv, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay,
      @NonNull LinearLayout typeLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.carImg = carImg;
    this.carNameTxv = carNameTxv;
    this.carTypeTxv = carTypeTxv;
    this.empty = empty;
    this.endTimeTxv = endTimeTxv;
    this.recycleView = recycleView;
    this.startTimeTxv = startTimeTxv;
    this.staticsLay = staticsLay;
    this.tipInfoTxv = tipInfoTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeLay = typeLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsExpenseTypeProportionCompareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a standalone inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsExpenseTypeProportionCompareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the root can be added to parent manually below,
    // and parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.activity_statistics_expense_type_proportion_compare, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsExpenseTypeProportionCompareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every null check below breaks out of this block, which lands on the error path instead of
    // the return.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carImg;
      ImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.carTypeTxv;
      TextView carTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (carTypeTxv == null) {
        break missingId;
      }

      // Example: with cancelBtn through carTypeTxv present but no view for R.id.empty, the break
      // leaves id at R.id.empty, so the report names that id and endTimeTxv through typeLay are
      // never searched.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.endTimeTxv;
      TextView endTimeTxv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxv == null) {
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

      id = R.id.typeLay;
      LinearLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after the thirteenth lookup succeeds, and a
      // root of another type throws ClassCastException.
      return new ActivityStatisticsExpenseTypeProportionCompareBinding((LinearLayout) rootView,
          cancelBtn, carImg, carNameTxv, carTypeTxv, empty, endTimeTxv, recycleView, startTimeTxv,
          staticsLay, tipInfoTxv, titleTxv, topLay, typeLay);
    }
    // Turns the numeric id into its package:id/entry name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
