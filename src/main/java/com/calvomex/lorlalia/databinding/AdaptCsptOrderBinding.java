/*
 * View binding for adapt_cspt_order, one row of an order list. bind looks up eight child views
 * under the LinearLayout root, text fields for litres, fuel type, name, amount spent, status and
 * time, and images for platform and station icon, and keeps each in a final field. Adapters can
 * then set row contents through the fields without further findViewById calls. Any missing child
 * makes bind fail at creation, naming the first absent id.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Binding for adapt_cspt_order: one row of the discount-fuel order list (CsptOrderAdapt).
 */
public final class AdaptCsptOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView csptLiterTxv;

  @NonNull
  public final TextView csptTypeTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final ImageView platformImg;

  @NonNull
  public final TextView spendYuanTxv;

  @NonNull
  public final ImageView stationIconImg;

  @NonNull
  public final TextView statusTxv;

  @NonNull
  public final TextView timeTxv;

  private AdaptCsptOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView csptLiterTxv,
      @NonNull TextView csptTypeTxv, @NonNull TextView nameTxv, @NonNull ImageView platformImg,
      @NonNull TextView spendYuanTxv, @NonNull ImageView stationIconImg,
      @NonNull TextView statusTxv, @NonNull TextView timeTxv) {
    this.rootView = rootView;
    this.csptLiterTxv = csptLiterTxv;
    this.csptTypeTxv = csptTypeTxv;
    this.nameTxv = nameTxv;
    this.platformImg = platformImg;
    this.spendYuanTxv = spendYuanTxv;
    this.stationIconImg = stationIconImg;
    this.statusTxv = statusTxv;
    this.timeTxv = timeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCsptOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCsptOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the row is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_cspt_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCsptOrderBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in the order of their ids' names, and each assigns id first, so after
    // a break id names the first missing view and the later ones are not searched.
    missingId: {
      id = R.id.csptLiterTxv;
      TextView csptLiterTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptLiterTxv == null) {
        break missingId;
      }

      id = R.id.csptTypeTxv;
      TextView csptTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptTypeTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.platformImg;
      ImageView platformImg = ViewBindings.findChildViewById(rootView, id);
      if (platformImg == null) {
        break missingId;
      }

      id = R.id.spendYuanTxv;
      TextView spendYuanTxv = ViewBindings.findChildViewById(rootView, id);
      if (spendYuanTxv == null) {
        break missingId;
      }

      id = R.id.stationIconImg;
      ImageView stationIconImg = ViewBindings.findChildViewById(rootView, id);
      if (stationIconImg == null) {
        break missingId;
      }

      id = R.id.statusTxv;
      TextView statusTxv = ViewBindings.findChildViewById(rootView, id);
      if (statusTxv == null) {
        break missingId;
      }

      id = R.id.timeTxv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AdaptCsptOrderBinding((LinearLayout) rootView, csptLiterTxv, csptTypeTxv, nameTxv,
          platformImg, spendYuanTxv, stationIconImg, statusTxv, timeTxv);
    }
    // The message carries the full resource name, e.g. com.calvomex.lorlalia:id/timeTxv when only
    // the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
