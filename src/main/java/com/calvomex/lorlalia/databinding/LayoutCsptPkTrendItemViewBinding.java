/*
 * Binds the row layout layout_cspt_pk_trend_item_view, resolved through the app module's R, to
 * seven typed child views under a ConstraintLayout root. inflate builds the tree and forwards its
 * root to bind. bind finds each child by id in a fixed order, stops at the first one that is
 * absent and reports its resource name, and otherwise hands all seven to the private constructor.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class LayoutCsptPkTrendItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView i1Txv;

  @NonNull
  public final TextView i2Txv;

  @NonNull
  public final TextView i3STxv;

  /**
   * Declared as plain View, so any view class under i3_view satisfies the lookup; the same holds
   * for i4View and maxView.
   */
  @NonNull
  public final View i3View;

  @NonNull
  public final TextView i4STxv;

  @NonNull
  public final View i4View;

  @NonNull
  public final View maxView;

  private LayoutCsptPkTrendItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView i1Txv, @NonNull TextView i2Txv, @NonNull TextView i3STxv,
      @NonNull View i3View, @NonNull TextView i4STxv, @NonNull View i4View, @NonNull View maxView) {
    this.rootView = rootView;
    this.i1Txv = i1Txv;
    this.i2Txv = i2Txv;
    this.i3STxv = i3STxv;
    this.i3View = i3View;
    this.i4STxv = i4STxv;
    this.i4View = i4View;
    this.maxView = maxView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkTrendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until a parent
    // supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkTrendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; the parent only supplies layout params, and the
    // attaching happens below, so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.layout_cspt_pk_trend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkTrendItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup attempted, which after a break is the missing one used in
    // the error message.
    int id;
    missingId: {
      // Order matches the constructor's parameters; if i1Txv and max_view were both missing, only
      // i1Txv would be named because the block exits at the first null.
      id = R.id.i1Txv;
      TextView i1Txv = ViewBindings.findChildViewById(rootView, id);
      if (i1Txv == null) {
        break missingId;
      }

      id = R.id.i2Txv;
      TextView i2Txv = ViewBindings.findChildViewById(rootView, id);
      if (i2Txv == null) {
        break missingId;
      }

      id = R.id.i3_stxv;
      TextView i3STxv = ViewBindings.findChildViewById(rootView, id);
      if (i3STxv == null) {
        break missingId;
      }

      id = R.id.i3_view;
      View i3View = ViewBindings.findChildViewById(rootView, id);
      if (i3View == null) {
        break missingId;
      }

      id = R.id.i4_stxv;
      TextView i4STxv = ViewBindings.findChildViewById(rootView, id);
      if (i4STxv == null) {
        break missingId;
      }

      id = R.id.i4_view;
      View i4View = ViewBindings.findChildViewById(rootView, id);
      if (i4View == null) {
        break missingId;
      }

      id = R.id.max_view;
      View maxView = ViewBindings.findChildViewById(rootView, id);
      if (maxView == null) {
        break missingId;
      }

      // The cast makes a ConstraintLayout root a precondition of bind; a layout with another root
      // type fails here with ClassCastException.
      return new LayoutCsptPkTrendItemViewBinding((ConstraintLayout) rootView, i1Txv, i2Txv, i3STxv,
          i3View, i4STxv, i4View, maxView);
    }
    // Converts the integer id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
