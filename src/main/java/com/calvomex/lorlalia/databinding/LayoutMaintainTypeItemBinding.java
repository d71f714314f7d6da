/*
 * Wraps the layout_maintain_type_item layout, whose root is itself a TextView, so the binding
 * holds only that root and performs no child lookups.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutMaintainTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutMaintainTypeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintainTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintainTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_maintain_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintainTypeItemBinding bind(@NonNull View rootView) {
    // The null check is the only validation here, because there are no child views to look up.
    if (rootView == null) {
      ExceptionThrowers.throwNullPointerException("rootView");
      // Reached only if ExceptionThrowers.throwNullPointerException returns normally.
      return null;
    }

    // The cast requires the inflated root to be a TextView.
    return new LayoutMaintainTypeItemBinding((TextView) rootView);
  }
}
