/*
 * Holds the two views of the find screen: a FrameLayout container, webContent, and a ProgressBar,
 * webLoadingView. inflate builds fragment_find and passes its root to bind. bind looks up
 * webContent, then webLoadingView, and reports the first one missing by resource name. The root
 * must be a LinearLayout.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ExceptionThrowers;

/**
 * View binding for fragment_find: the web page's container and the loading bar above it.
 */
public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final ProgressBar webLoadingView;

  private FragmentFindBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout webContent,
      @NonNull ProgressBar webLoadingView) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.webLoadingView = webLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, so the returned view is the screen's root.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calvomex.lorlalia.R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.webLoadingView;
      ProgressBar webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      // Cast only after both children were found, so a root of another type throws
      // ClassCastException.
      return new FragmentFindBinding((LinearLayout) rootView, webContent, webLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing id by its resource name. The null return is reached only if this call
    // returns.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
