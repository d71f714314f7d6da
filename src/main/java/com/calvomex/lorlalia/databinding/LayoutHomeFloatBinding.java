/*
 * Binds the child views of the layout_home_float layout to typed public fields, so callers can
 * reach them without their own lookups. Either inflate overload inflates the layout and hands its
 * root to bind. bind looks up six child views by id in a fixed order and builds the binding only
 * when every lookup returns a view. When a lookup fails, the id that failed is turned into its
 * resource name for the error message, and no later id is checked.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutHomeFloatBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to FrameLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionLay;

  @NonNull
  public final FrameLayout adContentLay;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout expenseBtn;

  @NonNull
  public final LinearLayout fuelBtn;

  @NonNull
  public final LinearLayout incomeBtn;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field it
   * receives has already passed a null check there.
   */
  private LayoutHomeFloatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionLay, @NonNull FrameLayout adContentLay,
      @NonNull ImageView closeBtn, @NonNull LinearLayout expenseBtn,
      @NonNull LinearLayout fuelBtn, @NonNull LinearLayout incomeBtn) {
    this.rootView = rootView;
    this.actionLay = actionLay;
    this.adContentLay = adContentLay;
    this.closeBtn = closeBtn;
    this.expenseBtn = expenseBtn;
    this.fuelBtn = fuelBtn;
    this.incomeBtn = incomeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from the parent without adding the root to it. addView below then attaches the root only on
    // request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFloatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, past the return, with id still holding the
    // id that failed. For example, if actionLay is found but adContentLay is not, id equals
    // R.id.adContentLay, and closeBtn through incomeBtn are never looked up.
    missingId: {
      id = R.id.actionLay;
      FrameLayout actionLay = ViewBindings.findChildViewById(rootView, id);
      if (actionLay == null) {
        break missingId;
      }

      id = R.id.adContentLay;
      FrameLayout adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      // This id comes from the com.calvomex.chart R class, not this package's, so the close button
      // in the layout must carry that id.
      id = com.calvomex.chart.R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.expenseBtn;
      LinearLayout expenseBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseBtn == null) {
        break missingId;
      }

      id = R.id.fuelBtn;
      LinearLayout fuelBtn = ViewBindings.findChildViewById(rootView, id);
      if (fuelBtn == null) {
        break missingId;
      }

      id = R.id.incomeBtn;
      LinearLayout incomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (incomeBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. It runs only after all six
      // lookups have returned views.
      return new LayoutHomeFloatBinding((FrameLayout) rootView, actionLay, adContentLay, closeBtn,
          expenseBtn, fuelBtn, incomeBtn);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns without throwing.
    return null;
  }
}
