/*
 * Binds the adapt_city_item layout, a LinearLayout root with two TextViews, cityNameTxv and
 * cySizeTxv. inflate creates the tree and calls bind, which resolves both children in that order.
 * It builds the binding only when both exist and otherwise reports the first missing id by
 * resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptCityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityNameTxv;

  @NonNull
  public final TextView cySizeTxv;

  private AdaptCityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityNameTxv,
      @NonNull TextView cySizeTxv) {
    this.rootView = rootView;
    this.cityNameTxv = cityNameTxv;
    this.cySizeTxv = cySizeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params. A true attachToParent then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapt_city_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCityItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error path after the block knows which view failed.
    missingId: {
      id = R.id.cityNameTxv;
      TextView cityNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTxv == null) {
        break missingId;
      }

      id = R.id.cySizeTxv;
      TextView cySizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (cySizeTxv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AdaptCityItemBinding((LinearLayout) rootView, cityNameTxv, cySizeTxv);
    }
    // If cityNameTxv is missing, cySizeTxv is never checked and only the first id is named.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
