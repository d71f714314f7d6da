/*
 * Wraps layout_grid_add, whose RelativeLayout root holds a single RatioImageView, so a grid entry
 * can be created detached or inside a parent and still reach its image directly. Both inflate
 * overloads end in bind. bind looks up the image, casts the root and reports the id by name if the
 * image is absent.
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

public final class LayoutGridAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatioImageView img;

  private LayoutGridAddBinding(@NonNull RelativeLayout rootView, @NonNull RatioImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It receives the root only when attachToParent
    // is true, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_grid_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is taken from com.calvomex.chart.R. The view under it must be a RatioImageView for
      // the typed assignment to succeed.
      id = com.calvomex.chart.R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root cast runs after the image lookup, so a root that is not a RelativeLayout surfaces
      // as ClassCastException, not as a missing-id message.
      return new LayoutGridAddBinding((RelativeLayout) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
