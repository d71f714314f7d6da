/*
 * Binds the adapt_cost_list_item layout, whose FrameLayout root holds one ImageView and four
 * TextViews, to public fields. inflate creates the tree, and bind resolves colorView, dateTxv,
 * msgTxv, priceTxv and typeTxv in that order, constructing the binding only when all five are
 * found. On the first absent view it stops and passes a message with that view's resource name to
 * ExceptionThrowers.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptCostListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final TextView dateTxv;

  @NonNull
  public final TextView msgTxv;

  @NonNull
  public final TextView priceTxv;

  @NonNull
  public final TextView typeTxv;

  private AdaptCostListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView colorView,
      @NonNull TextView dateTxv, @NonNull TextView msgTxv, @NonNull TextView priceTxv,
      @NonNull TextView typeTxv) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.dateTxv = dateTxv;
    this.msgTxv = msgTxv;
    this.priceTxv = priceTxv;
    this.typeTxv = typeTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCostListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params to the inflater. The addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapt_cost_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCostListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is color_view while the field is colorView, so the lookup depends on the
      // layout keeping that id.
      id = R.id.color_view;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      id = R.id.msgTxv;
      TextView msgTxv = ViewBindings.findChildViewById(rootView, id);
      if (msgTxv == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      TextView priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new AdaptCostListItemBinding((FrameLayout) rootView, colorView, dateTxv, msgTxv,
          priceTxv, typeTxv);
    }
    // id still holds the failed lookup, for example R.id.priceTxv if only that view is missing, so
    // the message ends in id/priceTxv.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
