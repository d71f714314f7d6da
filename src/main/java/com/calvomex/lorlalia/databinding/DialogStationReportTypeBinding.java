/*
 * Binds the dialog_station_report_type layout, whose LinearLayout root holds three text-view
 * controls, and also exposes that root itself as rootLay. bind searches below the root for
 * cancelBtn, errorBtn and priceBtn in that order and throws, naming the first one that is missing.
 * The root needs no search.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class DialogStationReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView errorBtn;

  @NonNull
  public final TextView priceBtn;

  /**
   * rootLay and the private rootView refer to the same LinearLayout object, so getRoot() and
   * rootLay can be used interchangeably.
   */
  @NonNull
  public final LinearLayout rootLay;

  private DialogStationReportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView errorBtn, @NonNull TextView priceBtn,
      @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.errorBtn = errorBtn;
    this.priceBtn = priceBtn;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStationReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no layout params come from a container; the caller must attach the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStationReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_station_report_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStationReportTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.errorBtn;
      TextView errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.priceBtn;
      TextView priceBtn = ViewBindings.findChildViewById(rootView, id);
      if (priceBtn == null) {
        break missingId;
      }

      // rootLay is taken as the root itself rather than looked up. findChildViewById only searches
      // the children of rootView and would never return the root.
      LinearLayout rootLay = (LinearLayout) rootView;

      return new DialogStationReportTypeBinding((LinearLayout) rootView, cancelBtn, errorBtn,
          priceBtn, rootLay);
    }
    // Only the three searched ids can reach this point. A wrong root type fails earlier, with
    // ClassCastException at the cast, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
