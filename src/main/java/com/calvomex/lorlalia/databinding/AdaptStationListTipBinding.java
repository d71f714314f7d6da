/*
 * Binds a layout whose root is itself a TextView, so no child lookups are needed: inflate builds
 * the view and bind wraps it after a null check.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class AdaptStationListTipBinding implements ViewBinding {
  /**
   * Both the binding's root and its only view; getRoot returns it already typed as TextView.
   */
  @NonNull
  private final TextView rootView;

  private AdaptStationListTipBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationListTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationListTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the TextView itself and not the parent.
    View root = inflater.inflate(R.layout.adapt_station_list_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationListTipBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null argument is caught here and reported under the
    // parameter's name.
    if (rootView == null) {
      ExceptionThrowers.throwException("rootView");
      return null;
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    return new AdaptStationListTipBinding((TextView) rootView);
  }
}
