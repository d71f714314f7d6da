/*
 * Collects the six views of the dialog_station_report layout, an ImageView, an EditText, a
 * RelativeLayout and three TextViews under a LinearLayout root, into one object with final fields.
 * Callers either inflate through an overload or bind an existing root. In both cases bind looks up
 * cancelBtn, contentEdt, submitTxv, titleTxv, topLay and typeTxv in that order and throws on the
 * first one that is absent.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class DialogStationReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final EditText contentEdt;

  @NonNull
  public final TextView submitTxv;

  @NonNull
  public final TextView titleTxv;

  /**
   * topLay is bound alongside the other views, not before them. The searches for titleTxv and the
   * rest do not depend on it being found first, since each search starts from rootView.
   */
  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView typeTxv;

  private DialogStationReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull EditText contentEdt, @NonNull TextView submitTxv, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull TextView typeTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentEdt = contentEdt;
    this.submitTxv = submitTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeTxv = typeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStationReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStationReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_station_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStationReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById returns whatever type the assignment expects. If this id belongs to a
      // view of another class, the implicit cast throws ClassCastException instead of reporting a
      // missing view.
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentEdt;
      EditText contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.submitTxv;
      TextView submitTxv = ViewBindings.findChildViewById(rootView, id);
      if (submitTxv == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      // All six views were found, so the constructor receives no nulls. rootView itself must be a
      // LinearLayout for the cast to hold.
      return new DialogStationReportBinding((LinearLayout) rootView, cancelBtn, contentEdt,
          submitTxv, titleTxv, topLay, typeTxv);
    }
    // Example: a layout that lacks both submitTxv and typeTxv breaks at the submitTxv check, so
    // the message names submitTxv only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
