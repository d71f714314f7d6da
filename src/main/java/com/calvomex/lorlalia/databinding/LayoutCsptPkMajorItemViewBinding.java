/*
 * Wraps layout_cspt_pk_major_item_view, a ConstraintLayout root with seven required children:
 * i1Txv through i5Txv plus i3PTxv and i5PTxv. inflate builds the tree and passes it to bind, which
 * finds each child by id below the root in declaration order and builds the binding only when all
 * seven are present.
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

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkMajorItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView i1Txv;

  @NonNull
  public final TextView i2Txv;

  @NonNull
  public final TextView i3PTxv;

  @NonNull
  public final TextView i3Txv;

  /**
   * Typed as plain View, unlike the other children, so any view class is accepted at this id and
   * callers get only the View API; text methods need a cast by the caller.
   */
  @NonNull
  public final View i4Txv;

  @NonNull
  public final TextView i5PTxv;

  @NonNull
  public final TextView i5Txv;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private LayoutCsptPkMajorItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView i1Txv, @NonNull TextView i2Txv, @NonNull TextView i3PTxv,
      @NonNull TextView i3Txv, @NonNull View i4Txv, @NonNull TextView i5PTxv,
      @NonNull TextView i5Txv) {
    this.rootView = rootView;
    this.i1Txv = i1Txv;
    this.i2Txv = i2Txv;
    this.i3PTxv = i3PTxv;
    this.i3Txv = i3Txv;
    this.i4Txv = i4Txv;
    this.i5PTxv = i5PTxv;
    this.i5Txv = i5Txv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkMajorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkMajorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below, and parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cspt_pk_major_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkMajorItemViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Order matters only for reporting: with both i1Txv and i5Txv missing, the message names
      // i1Txv.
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

      id = R.id.i3PTxv;
      TextView i3PTxv = ViewBindings.findChildViewById(rootView, id);
      if (i3PTxv == null) {
        break missingId;
      }

      id = R.id.i3Txv;
      TextView i3Txv = ViewBindings.findChildViewById(rootView, id);
      if (i3Txv == null) {
        break missingId;
      }

      id = R.id.i4Txv;
      // Because the target type is View, the cast on this assignment cannot fail, unlike the
      // TextView lookups around it.
      View i4Txv = ViewBindings.findChildViewById(rootView, id);
      if (i4Txv == null) {
        break missingId;
      }

      id = R.id.i5PTxv;
      TextView i5PTxv = ViewBindings.findChildViewById(rootView, id);
      if (i5PTxv == null) {
        break missingId;
      }

      id = R.id.i5Txv;
      TextView i5Txv = ViewBindings.findChildViewById(rootView, id);
      if (i5Txv == null) {
        break missingId;
      }

      return new LayoutCsptPkMajorItemViewBinding((ConstraintLayout) rootView, i1Txv, i2Txv, i3PTxv,
          i3Txv, i4Txv, i5PTxv, i5Txv);
    }
    // id holds the first missing id, which getResourceName turns into package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
