/*
 * Gives typed access to a statistics cell layout: a LinearLayout root holding a divider, a label,
 * a value and a unit text. The inflate overloads create the cell and pass its root to bind. bind
 * finds each child by id and builds the binding only when all four are present; otherwise it
 * reports the first missing id.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class LayoutStatCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is held as a plain View, so its class in the layout is not constrained.
   */
  @NonNull
  public final View cellDivider;

  @NonNull
  public final TextView cellLabel;

  @NonNull
  public final TextView cellUnit;

  @NonNull
  public final TextView cellValue;

  private LayoutStatCellBinding(@NonNull LinearLayout rootView, @NonNull View cellDivider,
      @NonNull TextView cellLabel, @NonNull TextView cellUnit, @NonNull TextView cellValue) {
    this.rootView = rootView;
    this.cellDivider = cellDivider;
    this.cellLabel = cellLabel;
    this.cellUnit = cellUnit;
    this.cellValue = cellValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the cell root rather than parent, because attachToRoot is false. The root is
    // attached afterwards only on request.
    View root = inflater.inflate(R.layout.layout_stat_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids mix styles: cell_divider is snake case while the others are camel case. Each must
      // match the layout exactly.
      id = R.id.cell_divider;
      View cellDivider = ViewBindings.findChildViewById(rootView, id);
      if (cellDivider == null) {
        break missingId;
      }

      id = R.id.cellLabel;
      TextView cellLabel = ViewBindings.findChildViewById(rootView, id);
      if (cellLabel == null) {
        break missingId;
      }

      id = R.id.cellUnit;
      TextView cellUnit = ViewBindings.findChildViewById(rootView, id);
      if (cellUnit == null) {
        break missingId;
      }

      id = R.id.cellValue;
      TextView cellValue = ViewBindings.findChildViewById(rootView, id);
      if (cellValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new LayoutStatCellBinding((LinearLayout) rootView, cellDivider, cellLabel, cellUnit,
          cellValue);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
