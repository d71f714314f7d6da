/*
 * Holds the six text views of the first reminder row: the index, sub heading, number with its
 * unit, day type and date. inflate builds adapt_remind_item_first, and bind resolves the children
 * in field order, stopping at the first missing one. The root must be a LinearLayout.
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

import unnamed.ExceptionThrowers;

/**
 * Binds R.layout.adapt_remind_item_first (root LinearLayout).
 */
public final class AdaptRemindItemFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexTxv;

  @NonNull
  public final TextView subHeadNameTxv;

  @NonNull
  public final TextView numberTxv;

  @NonNull
  public final TextView unitTxv;

  @NonNull
  public final TextView dayTypeTxv;

  @NonNull
  public final TextView dateTxv;

  /**
   * Reached only from bind after all six lookups succeeded, so every public field holds a view.
   */
  private AdaptRemindItemFirstBinding(@NonNull LinearLayout rootView, @NonNull TextView indexTxv, @NonNull TextView subHeadNameTxv, @NonNull TextView numberTxv, @NonNull TextView unitTxv, @NonNull TextView dayTypeTxv, @NonNull TextView dateTxv) {
    this.rootView = rootView;
    this.indexTxv = indexTxv;
    this.subHeadNameTxv = subHeadNameTxv;
    this.numberTxv = numberTxv;
    this.unitTxv = unitTxv;
    this.dayTypeTxv = dayTypeTxv;
    this.dateTxv = dateTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptRemindItemFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptRemindItemFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so the row's root is what comes
    // back. A true attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_remind_item_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptRemindItemFirstBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // When several views are missing, only the earliest in this order is reported. For example, a
    // layout without numberTxv and dateTxv reports numberTxv.
    missingId: {
      id = R.id.indexTxv;
      TextView indexTxv = ViewBindings.findChildViewById(rootView, id);
      if (indexTxv == null) {
        break missingId;
      }

      id = R.id.subHeadNameTxv;
      TextView subHeadNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subHeadNameTxv == null) {
        break missingId;
      }

      id = R.id.numberTxv;
      TextView numberTxv = ViewBindings.findChildViewById(rootView, id);
      if (numberTxv == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      TextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      id = R.id.dayTypeTxv;
      TextView dayTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (dayTypeTxv == null) {
        break missingId;
      }

      id = R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      // The cast runs after the lookups, so a non-LinearLayout root throws ClassCastException
      // rather than the missing-view error.
      return new AdaptRemindItemFirstBinding((LinearLayout) rootView, indexTxv, subHeadNameTxv, numberTxv, unitTxv, dayTypeTxv, dateTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The report uses the resource name of the id that failed. The null return follows only if
    // this call returns.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
