/*
 * Binds the activity_expense_type_manager layout: a root LinearLayout holding a header with
 * buttons and a title, a TabLayout and a ViewPager2. inflate builds the tree and calls bind, which
 * checks six ids in order and creates the binding only if all six are found. Nothing here links
 * tabLayout to viewPager; the binding only holds the references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvomex.chart.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.ExceptionThrowers;

public final class ActivityExpenseTypeManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * tabLayout is a Material Components TabLayout and viewPager is an androidx ViewPager2, so the
   * layout must declare those classes or subclasses for these ids.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityExpenseTypeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addBtn, @NonNull ImageView cancelBtn, @NonNull TabLayout tabLayout,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.cancelBtn = cancelBtn;
    this.tabLayout = tabLayout;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseTypeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseTypeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root gets layout params from parent while the root, not parent, is
    // returned for bind.
    View root = inflater.inflate(R.layout.activity_expense_type_manager, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpenseTypeManagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing leaves the block with its id.
    int id;
    // A break leaves the block with id naming the view that was missed. If addBtn, cancelBtn and
    // tabLayout are found but titleTxv is not, id is R.id.titleTxv, and only that name is
    // reported.
    missingId: {
      id = R.id.addBtn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails with ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityExpenseTypeManagerBinding((LinearLayout) rootView, addBtn, cancelBtn,
          tabLayout, titleTxv, topLay, viewPager);
    }
    // Turns the numeric id into its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
