/*
 * Wraps a LinearLayout root with no child lookups: inflate builds the view from a layout resource
 * and bind wraps it after a null check.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class AdaptVipPayHeadBinding implements ViewBinding {
  /**
   * The only view the binding holds; getRoot returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private AdaptVipPayHeadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptVipPayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptVipPayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout's root and not the parent; that
    // root must be a LinearLayout for bind's cast.
    View root = inflater.inflate(R.layout.adapt_station_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptVipPayHeadBinding bind(@NonNull View rootView) {
    // A null argument is caught explicitly, since @NonNull does not stop a null from being passed
    // in at runtime.
    if (rootView == null) {
      ExceptionThrowers.throwException("rootView");
      return null;
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout.
    return new AdaptVipPayHeadBinding((LinearLayout) rootView);
  }
}
