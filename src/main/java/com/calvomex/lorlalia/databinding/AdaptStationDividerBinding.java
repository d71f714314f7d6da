/*
 * Wraps the adapt_station_divider layout, exposing only its FrameLayout root with no child views.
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

public final class AdaptStationDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdaptStationDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params during inflation; the root is added afterwards only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_station_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationDividerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first and a null cast succeeding, this check is the only thing
    // rejecting a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdaptStationDividerBinding((FrameLayout) rootView);
  }
}
