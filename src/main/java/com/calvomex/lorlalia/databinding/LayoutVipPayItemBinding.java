/*
 * Binds layout_vip_pay_item, whose root is a FrameLayout, to its item container, name, two price
 * texts and action button. inflate creates the tree without attaching it, optionally adds it to
 * the parent, and then bind locates five required views below the root by ID. The binding is built
 * only once every lookup succeeds, so a caller never gets one with a missing view. Otherwise the
 * first missing ID's resource name is reported.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutVipPayItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.item_lay anywhere under the root, not necessarily as a direct child.
   */
  @NonNull
  public final LinearLayout itemLay;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView price1Txv;

  @NonNull
  public final TextView price2Txv;

  @NonNull
  public final TextView vipActionBtn;

  private LayoutVipPayItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout itemLay,
      @NonNull TextView nameTxv, @NonNull TextView price1Txv, @NonNull TextView price2Txv,
      @NonNull TextView vipActionBtn) {
    this.rootView = rootView;
    this.itemLay = itemLay;
    this.nameTxv = nameTxv;
    this.price1Txv = price1Txv;
    this.price2Txv = price2Txv;
    this.vipActionBtn = vipActionBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent exists yet; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout params only, so attaching happens once, at addView
    // below. Calling with attachToParent true and a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.layout_vip_pay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPayItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. With price1_txv and vip_action_btn both
    // absent, the break happens at price1_txv and id still holds R.id.price1_txv.
    missingId: {
      id = R.id.item_lay;
      LinearLayout itemLay = ViewBindings.findChildViewById(rootView, id);
      if (itemLay == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.price1_txv;
      TextView price1Txv = ViewBindings.findChildViewById(rootView, id);
      if (price1Txv == null) {
        break missingId;
      }

      id = R.id.price2_txv;
      TextView price2Txv = ViewBindings.findChildViewById(rootView, id);
      if (price2Txv == null) {
        break missingId;
      }

      id = R.id.vip_action_btn;
      TextView vipActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtn == null) {
        break missingId;
      }

      // The FrameLayout cast follows the layout's root type; passing a root of another type to
      // bind throws ClassCastException.
      return new LayoutVipPayItemBinding((FrameLayout) rootView, itemLay, nameTxv, price1Txv,
          price2Txv, vipActionBtn);
    }
    // Only reachable through a break, with id naming the missing view.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
