/*
 * Wraps the adapt_fuel_price_empty_item layout, which exposes only its FrameLayout root and no
 * child views. inflate builds the tree from the resource and bind wraps it.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;

public final class AdaptFuelPriceEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdaptFuelPriceEmptyItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptFuelPriceEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptFuelPriceEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached afterwards when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_fuel_price_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptFuelPriceEmptyItemBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView, and casting null succeeds, so this
    // check is what keeps a binding from holding a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdaptFuelPriceEmptyItemBinding((FrameLayout) rootView);
  }
}
