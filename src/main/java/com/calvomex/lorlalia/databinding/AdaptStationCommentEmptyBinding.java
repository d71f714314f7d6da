/*
 * Wraps an inflated station-comment empty-state layout whose root is a LinearLayout and which
 * exposes no child views. inflate builds the view tree and passes it to bind, which rejects null
 * and casts the root.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calvomex.lorlalia.R;

public final class AdaptStationCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdaptStationCommentEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params only; when attachToParent
    // is true the root is added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapt_station_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationCommentEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new AdaptStationCommentEmptyBinding((LinearLayout) rootView);
  }
}
