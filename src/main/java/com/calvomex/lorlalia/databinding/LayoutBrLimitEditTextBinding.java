/*
 * Binds layout_br_limit_edit_text, whose root is a ConstraintLayout holding a TextView and an
 * EditText. The inflate overloads build the layout, optionally add it to a parent, and hand the
 * root to bind. bind finds both children by id or reports the first missing one through
 * ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutBrLimitEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countTxv;

  @NonNull
  public final EditText limitTxv;

  private LayoutBrLimitEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countTxv, @NonNull EditText limitTxv) {
    this.rootView = rootView;
    this.countTxv = countTxv;
    this.limitTxv = limitTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent and no attachment means the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static LayoutBrLimitEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrLimitEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params of the
    // parent's type without adding the view. Attaching happens below only on request, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_br_limit_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrLimitEditTextBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // id holds the id being searched, so a break leaves it naming the first absent child: countTxv
    // if neither is present.
    missingId: {
      id = R.id.countTxv;
      TextView countTxv = ViewBindings.findChildViewById(rootView, id);
      if (countTxv == null) {
        break missingId;
      }

      id = R.id.limitTxv;
      EditText limitTxv = ViewBindings.findChildViewById(rootView, id);
      if (limitTxv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutBrLimitEditTextBinding((ConstraintLayout) rootView, countTxv, limitTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
