/*
 * Binds the activity_vip_pay_list layout. inflate creates the tree and calls bind. bind resolves
 * five children in a fixed order, among them a RecyclerView and a SmartRefreshLayout, and builds
 * the binding around the root cast to LinearLayout. The first missing child ends binding with a
 * message carrying its resource name.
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

public final class ActivityVipPayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Stores the references without checks. bind has already made sure none is null.
   */
  private ActivityVipPayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.recycleView = recycleView;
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
  public static ActivityVipPayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root comes back rather than the parent. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_vip_pay_list, parent, false);
    // attachToParent true requires a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // For example, if recycleView is found but smartRefreshLayout is not, id is
    // R.id.smartRefreshLayout at the break. titleTxv and topLay are then never looked up.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityVipPayListBinding((LinearLayout) rootView, cancelBtn, recycleView,
          smartRefreshLayout, titleTxv, topLay);
    }
    // Builds the message from the failed id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The return below only runs if this call returns normally.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
