/*
 * Wraps the layout_trip_report_item tree, rooted at a ConstraintLayout, and exposes a
 * RatioImageView and three TextViews. Both inflate overloads build the tree from
 * R.layout.layout_trip_report_item and finish in bind. bind finds info_img, infoTxv, name_txv and
 * unitTxv in order and then builds the binding. A missing child ends the search, and its resource
 * name is reported.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutTripReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView infoImg;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView unitTxv;

  private LayoutTripReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView infoImg, @NonNull TextView infoTxv, @NonNull TextView nameTxv,
      @NonNull TextView unitTxv) {
    this.rootView = rootView;
    this.infoImg = infoImg;
    this.infoTxv = infoTxv;
    this.nameTxv = nameTxv;
    this.unitTxv = unitTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root stays detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent contributes only layout parameters. Attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripReportItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Because id is assigned before each lookup, a break leaves it on the missing child. For
    // example, with info_img and infoTxv present but name_txv absent, the message is built from
    // R.id.name_txv.
    missingId: {
      id = R.id.info_img;
      RatioImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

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

      id = R.id.unitTxv;
      TextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      // All four children exist at this point, and the cast succeeds only if the root is a
      // ConstraintLayout.
      return new LayoutTripReportItemBinding((ConstraintLayout) rootView, infoImg, infoTxv, nameTxv,
          unitTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
