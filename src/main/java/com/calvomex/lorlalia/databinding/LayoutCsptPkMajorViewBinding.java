/*
 * Wraps layout_cspt_pk_major_view: a CardView root holding a GridLayout and a title TextView whose
 * id is taken from the chart module's R class. inflate creates the tree and calls bind, which
 * checks both children and builds the binding only if both are found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkMajorViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the framework's android.widget.GridLayout, not the androidx class of the same name, so
   * the layout element at this id must be the framework class or a subclass of it.
   */
  @NonNull
  public final GridLayout flexLayout;

  @NonNull
  public final TextView titleTxv;

  private LayoutCsptPkMajorViewBinding(@NonNull CardView rootView, @NonNull GridLayout flexLayout,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkMajorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkMajorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cspt_pk_major_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkMajorViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.flexLayout;
      GridLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      // This id comes from com.calvomex.chart.R, not this module's R. Renaming it there breaks
      // this lookup.
      id = com.calvomex.chart.R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // The layout's root element must be a CardView, or this cast throws ClassCastException.
      return new LayoutCsptPkMajorViewBinding((CardView) rootView, flexLayout, titleTxv);
    }
    // id holds whichever of the two ids was not found, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
