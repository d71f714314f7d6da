/*
 * Binds the adapt_trip_report_ad_item layout: a FrameLayout root holding one FrameLayout child,
 * ad_content_lay. bind requires that child to be present before it returns a binding.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class AdaptTripReportAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a FrameLayout, so children can be added to it without a cast; it is a separate view
   * below the root, not the root itself.
   */
  @NonNull
  public final FrameLayout adContentLay;

  private AdaptTripReportAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContentLay) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptTripReportAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptTripReportAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the item root rather than the parent; attaching, when
    // asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_trip_report_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptTripReportAdItemBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block: the ID appears directly in both the
    // lookup and the error message.
    FrameLayout adContentLay = ViewBindings.findChildViewById(rootView, R.id.ad_content_lay);
    if (adContentLay != null) {
      return new AdaptTripReportAdItemBinding((FrameLayout) rootView, adContentLay);
    }
    // Reached only when the lookup returned null; the ID is turned into its resource name so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(R.id.ad_content_lay);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
