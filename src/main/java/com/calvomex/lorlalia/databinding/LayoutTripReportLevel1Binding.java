/*
 * Wraps the layout_trip_report_level1 tree, rooted at a ConstraintLayout, and exposes two
 * TextViews and a ProgressBar. Both inflate overloads create the tree from
 * R.layout.layout_trip_report_level1 and pass it to bind. bind checks infoTxv, name_txv and
 * progressBar in that order and constructs the binding only when all three are found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutTripReportLevel1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView nameTxv;

  /**
   * The ProgressBar under R.id.progressBar. bind checks it last, so the message names it only when
   * both text views were found.
   */
  @NonNull
  public final ProgressBar progressBar;

  private LayoutTripReportLevel1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoTxv, @NonNull TextView nameTxv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.infoTxv = infoTxv;
    this.nameTxv = nameTxv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripReportLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripReportLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only shapes layout parameters here. It receives the root through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_trip_report_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripReportLevel1Binding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new LayoutTripReportLevel1Binding((ConstraintLayout) rootView, infoTxv, nameTxv,
          progressBar);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
