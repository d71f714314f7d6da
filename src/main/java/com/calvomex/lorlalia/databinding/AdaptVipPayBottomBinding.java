/*
 * Binds the adapt_vip_pay_bottom layout, whose root is a LinearLayout with no required children:
 * inflate builds the view and bind wraps it after a null check.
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

public final class AdaptVipPayBottomBinding implements ViewBinding {
  /**
   * The only view held; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  private AdaptVipPayBottomBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptVipPayBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptVipPayBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind casts the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.adapt_vip_pay_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptVipPayBottomBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is caught here and reported under the
    // parameter's name.
    if (rootView == null) {
      ExceptionThrowers.throwException("rootView");
      return null;
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new AdaptVipPayBottomBinding((LinearLayout) rootView);
  }
}
