/*
 * Binds the activity_backup_history layout: a top bar, a notice row and a RecyclerView. Both
 * inflate overloads finish in bind. bind resolves six required children by id and hands them, with
 * the root, to the private constructor. Code that shows the screen reads the public fields and
 * passes getRoot where a content view is needed.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Fields are final and assigned only in the constructor, so each binding refers to a single tree
 * for its whole life.
 */
public final class ActivityBackupHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * notifyLay and notifyTxv are both required, so a layout that drops either one cannot be bound.
   */
  @NonNull
  public final LinearLayout notifyLay;

  @NonNull
  public final TextView notifyTxv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private ActivityBackupHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout notifyLay,
      @NonNull TextView notifyTxv, @NonNull RecyclerView recycleView,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.notifyLay = notifyLay;
    this.notifyTxv = notifyTxv;
    this.recycleView = recycleView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are built for the root from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout parameters here. Attaching is deferred
    // to the check below.
    View root = inflater.inflate(R.layout.activity_backup_history, parent, false);
    // Calls addView on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any tree whose root is a LinearLayout. The lookups search descendants of rootView, never
   * rootView itself.
   */
  @NonNull
  public static ActivityBackupHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Lookups run in ASCII order of id names, so for a tree missing both notifyLay and topLay
      // the message names notifyLay.
      id = R.id.notifyLay;
      LinearLayout notifyLay = ViewBindings.findChildViewById(rootView, id);
      if (notifyLay == null) {
        break missingId;
      }

      id = R.id.notifyTxv;
      TextView notifyTxv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTxv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // Cast to LinearLayout only after every lookup returned a view.
      return new ActivityBackupHistoryBinding((LinearLayout) rootView, cancelBtn, notifyLay,
          notifyTxv, recycleView, titleTxv, topLay);
    }
    // getResourceName gives package:type/entry, for example com.calvomex.lorlalia:id/notifyTxv.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
