/*
 * Gives typed access to the views of the dialog_car_select layout. inflate builds the tree, and
 * bind resolves four required children, reporting the resource name of the first one that is
 * absent. rootLay is not searched for but taken from the root itself, so rootLay and getRoot()
 * return the same LinearLayout.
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

import com.calvomex.chart.R;
import com.mx.peldetra.views.MXRatioFrameLayout;

import unnamed.ExceptionThrowers;

public final class DialogCarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLay;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView carManagerBtn;

  @NonNull
  public final MXRatioFrameLayout ratioLayout;

  /**
   * Same object as rootView, set from the root in bind.
   */
  @NonNull
  public final LinearLayout rootLay;

  private DialogCarSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLay,
      @NonNull TextView cancelBtn, @NonNull TextView carManagerBtn,
      @NonNull MXRatioFrameLayout ratioLayout, @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.btnLay = btnLay;
    this.cancelBtn = cancelBtn;
    this.carManagerBtn = carManagerBtn;
    this.ratioLayout = ratioLayout;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogCarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogCarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that match the parent
    // without attaching it. addView then attaches it only when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.dialog_car_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogCarSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run btnLay, cancelBtn, carManagerBtn, ratioLayout; if btnLay is missing, the error
    // names it even when the others are missing too.
    missingId: {
      id = R.id.btnLay;
      LinearLayout btnLay = ViewBindings.findChildViewById(rootView, id);
      if (btnLay == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carManagerBtn;
      TextView carManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (carManagerBtn == null) {
        break missingId;
      }

      id = R.id.ratioLayout;
      MXRatioFrameLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by a cast
      // rather than a lookup.
      LinearLayout rootLay = (LinearLayout) rootView;

      return new DialogCarSelectBinding((LinearLayout) rootView, btnLay, cancelBtn, carManagerBtn,
          ratioLayout, rootLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name for the message; if throwNullPointer
    // returns, null is returned.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
