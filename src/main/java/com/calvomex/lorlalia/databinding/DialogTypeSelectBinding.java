/*
 * Wraps the dialog_type_select layout so callers reach its add and cancel buttons, content layout,
 * list and nested item through typed fields instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. Bind finds each required child in a fixed
 * order, wraps the itemView child in its own LayoutTypeSelectBinding, and only then builds the
 * instance. The first missing child stops the search and is reported by its resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogTypeSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  /**
   * A nested binding, so the views inside the itemView child are reached through this field rather
   * than directly from this class.
   */
  @NonNull
  public final LayoutTypeSelectBinding itemView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * This is the same object that getRoot returns, because bind casts the root view itself into
   * this field.
   */
  @NonNull
  public final RelativeLayout rootLay;

  private DialogTypeSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBtn,
      @NonNull TextView cancelBtn, @NonNull LinearLayout contentLay,
      @NonNull LayoutTypeSelectBinding itemView, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rootLay) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.itemView = itemView;
    this.recycleView = recycleView;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching, so the view is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path, with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.addBtn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.itemView;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }
      // This runs only after the itemView lookup succeeds, so the nested bind never receives a
      // null view.
      LayoutTypeSelectBinding binditemView = LayoutTypeSelectBinding.bind(itemView);

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once all children were found.
      RelativeLayout rootLay = (RelativeLayout) rootView;

      return new DialogTypeSelectBinding((RelativeLayout) rootView, addBtn, cancelBtn, contentLay,
          binditemView, recycleView, rootLay);
    }
    // If cancelBtn is absent, for example, the message is "Missing required view with ID: "
    // followed by a name of the form package:id/cancelBtn.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
