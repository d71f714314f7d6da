/*
 * Gives typed access to a layout whose root is a single TextView, either by inflating it or by
 * wrapping an existing view. Both inflate paths end in bind, which keeps the root as its only
 * reference.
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

public final class LayoutCsptTipTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCsptTipTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptTipTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptTipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout's own root. The parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.layout_cspt_tip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptTipTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ExceptionThrowers.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a TextView fails here with a ClassCastException.
    return new LayoutCsptTipTextBinding((TextView) rootView);
  }
}
