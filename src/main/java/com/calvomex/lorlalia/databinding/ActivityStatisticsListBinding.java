/*
 * Binds the activity_statistics_list layout, whose root is a LinearLayout, to eight typed child
 * views. The inflate overloads only inflate the layout and optionally attach it; bind does the
 * lookups. bind searches for each id in a fixed order and constructs the binding only when all
 * eight views exist. On the first absent view it stops and passes a message naming that view's
 * resource to ExceptionThrowers.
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

public final class ActivityStatisticsListBinding implements ViewBinding {
  /**
   * Kept private; callers obtain the root through getRoot.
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

  @NonNull
  public final LinearLayout listLay;

  @NonNull
  public final ScrollView recycleView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Reached only from bind after every lookup succeeded, so all stored references are non-null.
   */
  private ActivityStatisticsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView carImg, @NonNull TextView carNameTxv,
      @NonNull TextView carTypeTxv, @NonNull LinearLayout listLay, @NonNull ScrollView recycleView,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.carImg = carImg;
    this.carNameTxv = carNameTxv;
    this.carTypeTxv = carTypeTxv;
    this.listLay = listLay;
    this.recycleView = recycleView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater never attaches; the optional attach is
    // done by hand below, and attachToParent true with a null parent throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.activity_statistics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path, skipping the
    // constructor.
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

      // Example: if the first four views exist but listLay does not, id holds R.id.listLay at the
      // break, so the error names listLay and recycleView, titleTxv and topLay are not looked up.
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

      // The LinearLayout cast fails with ClassCastException if the layout's root is of another
      // type, though only after all eight lookups passed.
      return new ActivityStatisticsListBinding((LinearLayout) rootView, cancelBtn, carImg,
          carNameTxv, carTypeTxv, listLay, recycleView, titleTxv, topLay);
    }
    // Converts the stored id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
