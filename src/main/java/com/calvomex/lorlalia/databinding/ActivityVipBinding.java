/*
 * Binds the activity_vip layout to typed references for its views. inflate builds the tree from
 * that resource and passes the root to bind. bind resolves nineteen children by id in a fixed
 * order, then casts the root to LinearLayout and hands everything to the private constructor. The
 * three VipPayView fields share one type and are told apart only by their separate ids, payItem1
 * to payItem3. The references are final, so a binding keeps pointing at the tree it came from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.vip.views.VipPayView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Obtained only through bind, as the constructor is private.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Exposed via getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is non-null in a built binding, since bind refuses to construct one when any
   * lookup yields null.
   */
  @NonNull
  public final ImageView agreeCb;

  @NonNull
  public final TextView agreeTxv;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout feeTaskGroup;

  @NonNull
  public final LinearLayout freeTaskLay;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final VipPayView payItem1;

  @NonNull
  public final VipPayView payItem2;

  @NonNull
  public final VipPayView payItem3;

  @NonNull
  public final TextView subNameTxv;

  @NonNull
  public final LinearLayout taskLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView userNameTxv;

  @NonNull
  public final TextView vipBuyListBtn;

  @NonNull
  public final TextView vipInfoTxv;

  @NonNull
  public final ImageView vipLogoImg;

  @NonNull
  public final TextView vipPayBtn;

  @NonNull
  public final ImageView vipStatusBG;

  /**
   * Assigns the twenty references as passed, without checks. Only bind calls it.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView agreeCb,
      @NonNull TextView agreeTxv, @NonNull ImageView cancelBtn, @NonNull LinearLayout feeTaskGroup,
      @NonNull LinearLayout freeTaskLay, @NonNull ImageView headImg, @NonNull VipPayView payItem1,
      @NonNull VipPayView payItem2, @NonNull VipPayView payItem3, @NonNull TextView subNameTxv,
      @NonNull LinearLayout taskLay, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay,
      @NonNull TextView userNameTxv, @NonNull TextView vipBuyListBtn, @NonNull TextView vipInfoTxv,
      @NonNull ImageView vipLogoImg, @NonNull TextView vipPayBtn, @NonNull ImageView vipStatusBG) {
    this.rootView = rootView;
    this.agreeCb = agreeCb;
    this.agreeTxv = agreeTxv;
    this.cancelBtn = cancelBtn;
    this.feeTaskGroup = feeTaskGroup;
    this.freeTaskLay = freeTaskLay;
    this.headImg = headImg;
    this.payItem1 = payItem1;
    this.payItem2 = payItem2;
    this.payItem3 = payItem3;
    this.subNameTxv = subNameTxv;
    this.taskLay = taskLay;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.userNameTxv = userNameTxv;
    this.vipBuyListBtn = vipBuyListBtn;
    this.vipInfoTxv = vipInfoTxv;
    this.vipLogoImg = vipLogoImg;
    this.vipPayBtn = vipPayBtn;
    this.vipStatusBG = vipStatusBG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves the root without
   * container layout params.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout root itself. At this point the
    // parent, if any, only contributes layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, a binding failure here comes after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as its descendants carry all nineteen ids.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // On each null lookup, the break leaves id set to the failing id. For example, with payItem1
    // present but payItem2 absent, the break fires at R.id.payItem2 and the message names
    // payItem2. payItem3 through vipStatusBG are skipped.
    missingId: {
      id = R.id.agreeCb;
      ImageView agreeCb = ViewBindings.findChildViewById(rootView, id);
      if (agreeCb == null) {
        break missingId;
      }

      id = R.id.agreeTxv;
      TextView agreeTxv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTxv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.feeTaskGroup;
      LinearLayout feeTaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (feeTaskGroup == null) {
        break missingId;
      }

      id = R.id.freeTaskLay;
      LinearLayout freeTaskLay = ViewBindings.findChildViewById(rootView, id);
      if (freeTaskLay == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.payItem1;
      VipPayView payItem1 = ViewBindings.findChildViewById(rootView, id);
      if (payItem1 == null) {
        break missingId;
      }

      id = R.id.payItem2;
      VipPayView payItem2 = ViewBindings.findChildViewById(rootView, id);
      if (payItem2 == null) {
        break missingId;
      }

      id = R.id.payItem3;
      VipPayView payItem3 = ViewBindings.findChildViewById(rootView, id);
      if (payItem3 == null) {
        break missingId;
      }

      id = R.id.subNameTxv;
      TextView subNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxv == null) {
        break missingId;
      }

      id = R.id.taskLay;
      LinearLayout taskLay = ViewBindings.findChildViewById(rootView, id);
      if (taskLay == null) {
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

      id = R.id.userNameTxv;
      TextView userNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxv == null) {
        break missingId;
      }

      id = R.id.vipBuyListBtn;
      TextView vipBuyListBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBuyListBtn == null) {
        break missingId;
      }

      id = R.id.vipInfoTxv;
      TextView vipInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoTxv == null) {
        break missingId;
      }

      id = R.id.vipLogoImg;
      ImageView vipLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (vipLogoImg == null) {
        break missingId;
      }

      id = R.id.vipPayBtn;
      TextView vipPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipPayBtn == null) {
        break missingId;
      }

      id = R.id.vipStatusBG;
      ImageView vipStatusBG = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBG == null) {
        break missingId;
      }

      // Casting the root can still throw ClassCastException if the layout's root is not a
      // LinearLayout, even after all lookups pass.
      return new ActivityVipBinding((LinearLayout) rootView, agreeCb, agreeTxv, cancelBtn,
          feeTaskGroup, freeTaskLay, headImg, payItem1, payItem2, payItem3, subNameTxv, taskLay,
          titleTxv, topLay, userNameTxv, vipBuyListBtn, vipInfoTxv, vipLogoImg, vipPayBtn,
          vipStatusBG);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches the following return only when this call does not throw.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
