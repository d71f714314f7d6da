/*
 * Binds the adapt_br_ad_adapt layout, whose FrameLayout root holds a single RatioImageView exposed
 * as img. inflate builds the view tree and passes it to bind, which either returns the binding or
 * reports the missing image view by name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class AdaptBrAdAdaptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioImageView img;

  private AdaptBrAdAdaptBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptBrAdAdaptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptBrAdAdaptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes layout params. Attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.adapt_br_ad_adapt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only lookup uses an id from com.calvomex.chart.R, while the layout comes from the app's R.
   * id is assigned just before the break, so the error path always has a value.
   */
  @NonNull
  public static AdaptBrAdAdaptBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      RatioImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        id = R.id.img;
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new AdaptBrAdAdaptBinding((FrameLayout) rootView, img);
    }
    // getResourceName turns the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
