/*
 * Binds the adapt_cost_list_group layout, a LinearLayout root holding a nested LinearLayout, two
 * TextViews and an ImageView. inflate builds the tree, and bind resolves the four children in a
 * fixed order. It returns the binding when all exist and otherwise reports the first absent one by
 * resource name. groupMonthLay is a view inside the root, found by id, not the root itself.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptCostListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupMonthLay;

  @NonNull
  public final TextView groupMonthTxv;

  @NonNull
  public final ImageView groupShowMoreImg;

  @NonNull
  public final TextView groupSumTxv;

  private AdaptCostListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupMonthLay, @NonNull TextView groupMonthTxv,
      @NonNull ImageView groupShowMoreImg, @NonNull TextView groupSumTxv) {
    this.rootView = rootView;
    this.groupMonthLay = groupMonthLay;
    this.groupMonthTxv = groupMonthTxv;
    this.groupShowMoreImg = groupShowMoreImg;
    this.groupSumTxv = groupSumTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCostListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCostListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens next and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapt_cost_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptCostListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // groupMonthLay is looked up by id like the others. findChildViewById returns it only if it
      // sits below the root, not if it is the root.
      id = R.id.groupMonthLay;
      LinearLayout groupMonthLay = ViewBindings.findChildViewById(rootView, id);
      if (groupMonthLay == null) {
        break missingId;
      }

      id = R.id.groupMonthTxv;
      TextView groupMonthTxv = ViewBindings.findChildViewById(rootView, id);
      if (groupMonthTxv == null) {
        break missingId;
      }

      id = R.id.groupShowMoreImg;
      ImageView groupShowMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (groupShowMoreImg == null) {
        break missingId;
      }

      id = R.id.groupSumTxv;
      TextView groupSumTxv = ViewBindings.findChildViewById(rootView, id);
      if (groupSumTxv == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdaptCostListGroupBinding((LinearLayout) rootView, groupMonthLay, groupMonthTxv,
          groupShowMoreImg, groupSumTxv);
    }
    // For example, if groupShowMoreImg is missing, id still holds its value here and the message
    // names it, while groupSumTxv was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
