/*
 * Binds the activity_car_list layout: a top bar with add, sort and tag views over a RecyclerView.
 * The inflate overloads create the tree and delegate to bind. bind finds seven required children
 * by id and gives them, with the root, to the private constructor. Callers use the final public
 * fields for the widgets and getRoot for the content view.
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
 * Fields are final and assigned once, so a binding keeps the view references found when it was
 * created.
 */
public final class ActivityCarListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView sortBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * vipTag is required like the others, so the layout must contain it even if code only shows it
   * sometimes.
   */
  @NonNull
  public final TextView vipTag;

  /**
   * Private, so instances come only from bind once all seven views are known to be non-null.
   */
  private ActivityCarListBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView cancelBtn, @NonNull RecyclerView recycleView, @NonNull TextView sortBtn,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay, @NonNull TextView vipTag) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.recycleView = recycleView;
    this.sortBtn = sortBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes yield no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally adds the root to parent, and binds. A container passed here shapes the
   * root's layout parameters.
   */
  @NonNull
  public static ActivityCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters, since attach is forced to false here.
    View root = inflater.inflate(R.layout.activity_car_list, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a root added to parent stays there if a lookup fails.
    return bind(root);
  }

  /**
   * Binds any tree whose root is a LinearLayout, searching only its descendants.
   */
  @NonNull
  public static ActivityCarListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addBtn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The lookup result is cast to RecyclerView on assignment, so another view class at this id
      // fails with ClassCastException rather than the null branch.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      TextView sortBtn = ViewBindings.findChildViewById(rootView, id);
      if (sortBtn == null) {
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

      id = R.id.vipTag;
      TextView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed.
      return new ActivityCarListBinding((LinearLayout) rootView, addBtn, cancelBtn, recycleView,
          sortBtn, titleTxv, topLay, vipTag);
    }
    // Names the first absent view, for example com.calvomex.lorlalia:id/vipTag.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
