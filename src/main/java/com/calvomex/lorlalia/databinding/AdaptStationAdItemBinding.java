/*
 * Wraps the adapt_station_ad_item layout, exposing only its FrameLayout root with no child views.
 * inflate builds the tree from the resource and bind wraps it.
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

public final class AdaptStationAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdaptStationAdItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent supplies layout params, then adds the root only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_station_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationAdItemBinding bind(@NonNull View rootView) {
    // Nothing else in bind dereferences rootView and a null cast succeeds, so this explicit check
    // is what stops a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdaptStationAdItemBinding((FrameLayout) rootView);
  }
}
