/*
 * Binds the layout_statics_exp_type_item layout, whose root is a ConstraintLayout, to an object
 * exposing its colorTag image, its percentBar progress bar and three TextViews. inflate creates
 * the view tree and passes it to bind. bind finds each child by ID, in field order, and constructs
 * the binding only when none is absent. At the first absent child the lookups stop, and that ID's
 * resource name is reported through ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutStaticsExpTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorTag;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final ProgressBar percentBar;

  @NonNull
  public final TextView percentTxv;

  @NonNull
  public final TextView sizeTxv;

  private LayoutStaticsExpTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorTag, @NonNull TextView nameTxv, @NonNull ProgressBar percentBar,
      @NonNull TextView percentTxv, @NonNull TextView sizeTxv) {
    this.rootView = rootView;
    this.colorTag = colorTag;
    this.nameTxv = nameTxv;
    this.percentBar = percentBar;
    this.percentTxv = percentTxv;
    this.sizeTxv = sizeTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaticsExpTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no layout parameters from any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaticsExpTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root rather than the parent;
    // parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.layout_statics_exp_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants, so these IDs must sit below
   * the root, not on the root view itself.
   */
  @NonNull
  public static LayoutStaticsExpTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorTag;
      ImageView colorTag = ViewBindings.findChildViewById(rootView, id);
      if (colorTag == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      // The widget type comes from the variable, so a view with this ID that is not a ProgressBar
      // fails at the assignment with ClassCastException.
      id = R.id.percentBar;
      ProgressBar percentBar = ViewBindings.findChildViewById(rootView, id);
      if (percentBar == null) {
        break missingId;
      }

      id = R.id.percentTxv;
      TextView percentTxv = ViewBindings.findChildViewById(rootView, id);
      if (percentTxv == null) {
        break missingId;
      }

      id = R.id.sizeTxv;
      TextView sizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTxv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutStaticsExpTypeItemBinding((ConstraintLayout) rootView, colorTag, nameTxv,
          percentBar, percentTxv, sizeTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        // Runs only if the call above returns normally.
        return null;
  }
}
