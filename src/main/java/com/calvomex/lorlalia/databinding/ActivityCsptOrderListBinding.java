/*
 * Binds the nine child views of the activity_cspt_order_list layout, among them a RecyclerView and
 * a SmartRefreshLayout, to final fields. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds each view by ID and only then calls the private constructor, so
 * every field of a built instance is non-null. getRoot returns the LinearLayout root.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ExceptionThrowers;

public final class ActivityCsptOrderListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView infoTxv1;

  @NonNull
  public final TextView infoTxv2;

  @NonNull
  public final TextView infoTxv3;

  /**
   * findChildViewById is generic, so the result is cast to RecyclerView where bind assigns it. A
   * view of another type under this ID throws ClassCastException rather than being reported as
   * missing.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView saveSumTxv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityCsptOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull TextView infoTxv1, @NonNull TextView infoTxv2,
      @NonNull TextView infoTxv3, @NonNull RecyclerView recycleView, @NonNull TextView saveSumTxv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.infoTxv1 = infoTxv1;
    this.infoTxv2 = infoTxv2;
    this.infoTxv3 = infoTxv3;
    this.recycleView = recycleView;
    this.saveSumTxv = saveSumTxv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCsptOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCsptOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root itself. The optional
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_cspt_order_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so callers that want the root
      // attached must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCsptOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // id always holds the ID that was just searched for, so after a break it identifies the
      // missing view for the message.
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.infoTxv1;
      TextView infoTxv1 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv1 == null) {
        break missingId;
      }

      id = R.id.infoTxv2;
      TextView infoTxv2 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv2 == null) {
        break missingId;
      }

      id = R.id.infoTxv3;
      TextView infoTxv3 = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv3 == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.saveSumTxv;
      TextView saveSumTxv = ViewBindings.findChildViewById(rootView, id);
      if (saveSumTxv == null) {
        break missingId;
      }

      // Suppose recycleView was found but this view is absent. The message then names
      // smartRefreshLayout, and the views after it, titleTxv and topLay, are not searched.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      // Reached only when none of the nine lookups broke out of the block.
      return new ActivityCsptOrderListBinding((LinearLayout) rootView, cancelBtn, infoTxv1,
          infoTxv2, infoTxv3, recycleView, saveSumTxv, smartRefreshLayout, titleTxv, topLay);
    }
    // Converts the failing numeric ID into its resource name, for example one ending in id/topLay.
    // That name goes into the error text passed to ExceptionThrowers.throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
