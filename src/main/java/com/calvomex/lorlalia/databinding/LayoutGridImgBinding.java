/*
 * Wraps layout_grid_img the same way: a RelativeLayout root holding one RatioImageView named img.
 * Callers use either inflate overload, each of which passes the new root to bind, or call bind on
 * a view they inflated themselves.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutGridImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView img;

  private LayoutGridImgBinding(@NonNull RelativeLayout rootView, @NonNull RatioImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless overload: the root is neither attached nor given layout params from a parent.
   */
  @NonNull
  public static LayoutGridImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attachment happens through addView below, so the binding's root
    // is the inflated view, not the parent.
    View root = inflater.inflate(R.layout.layout_grid_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id constant comes from com.calvomex.chart.R. The view must be a RatioImageView, or the
      // typed assignment throws ClassCastException.
      id = com.calvomex.chart.R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      return new LayoutGridImgBinding((RelativeLayout) rootView, img);
    }
    // When the image is missing, id still holds the chart module's img constant. Its resource name
    // becomes the message passed to ExceptionThrowers.throwException.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
