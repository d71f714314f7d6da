/*
 * Binds layout_tuanyou_cspt_type, whose whole content is a single CheckBox, so the binding holds
 * only that root and needs no child lookups. Inflation follows the same path as the other
 * bindings: inflate unattached, then add to the parent only when asked.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.R;

public final class LayoutTuanyouCsptTypeBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private LayoutTuanyouCsptTypeBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTuanyouCsptTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTuanyouCsptTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tuanyou_cspt_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTuanyouCsptTypeBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. Any non-null view is cast straight to CheckBox, which
    // throws ClassCastException if the layout root is some other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutTuanyouCsptTypeBinding((CheckBox) rootView);
  }
}
