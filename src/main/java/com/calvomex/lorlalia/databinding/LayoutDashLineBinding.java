/*
 * Wraps a layout whose root is a bare View with no child references, either by inflating it or by
 * binding an existing view. Inflation always goes through bind.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutDashLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutDashLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dash_line, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ExceptionThrowers.throwNullPointer("rootView");
      return null;
    }

    // No cast is needed because the field is typed View, so any non-null view is accepted.
    return new LayoutDashLineBinding(rootView);
  }
}
