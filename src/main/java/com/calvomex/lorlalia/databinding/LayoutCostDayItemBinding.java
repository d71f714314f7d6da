/*
 * Binds layout_cost_day_item, a layout made of one TextView, by wrapping that root without any
 * child lookups. The inflate overloads create the view and attach it to a parent only on request
 * before passing it to bind.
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

public final class LayoutCostDayItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutCostDayItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCostDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCostDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only here. Adding the view happens solely through the
    // addView branch, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cost_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCostDayItemBinding bind(@NonNull View rootView) {
    // No lookups follow, so a null root is the sole failure reported, under the name rootView.
    if (rootView == null) {
        ExceptionThrowers.throwNullPointer("rootView");

        return null;
    }

    // The cast throws ClassCastException if the root is some other view type.
    return new LayoutCostDayItemBinding((TextView) rootView);
  }
}
