/*
 * Binds layout_vip_fuli_item, whose root is a LinearLayout, to three required TextViews. Both
 * inflate overloads create the view tree detached and pass it to bind. bind finds each child by ID
 * and builds the binding only if all of them exist. The caller decides whether the new root is
 * added to a parent.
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

public final class LayoutVipFuliItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subTaskNameTxv;

  @NonNull
  public final TextView taskNameTxv;

  @NonNull
  public final TextView taskStartBtn;

  private LayoutVipFuliItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subTaskNameTxv, @NonNull TextView taskNameTxv,
      @NonNull TextView taskStartBtn) {
    this.rootView = rootView;
    this.subTaskNameTxv = subTaskNameTxv;
    this.taskNameTxv = taskNameTxv;
    this.taskStartBtn = taskStartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipFuliItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipFuliItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params, and attaching is done below. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_vip_fuli_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipFuliItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the failure message names the first view missing in
    // this order.
    missingId: {
      id = R.id.sub_task_name_txv;
      TextView subTaskNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subTaskNameTxv == null) {
        break missingId;
      }

      id = R.id.task_name_txv;
      TextView taskNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTxv == null) {
        break missingId;
      }

      id = R.id.task_start_btn;
      TextView taskStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskStartBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new LayoutVipFuliItemBinding((LinearLayout) rootView, subTaskNameTxv, taskNameTxv,
          taskStartBtn);
    }
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView
        .getResources().getResourceName(id)));
    return null;
  }
}
