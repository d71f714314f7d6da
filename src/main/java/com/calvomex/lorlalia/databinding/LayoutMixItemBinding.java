/*
 * Gives typed access to the many views of the mix list item, whose root is a ConstraintLayout. The
 * views include a SwipeLayout, edit and delete buttons, tag icons, several grouping layouts and a
 * grid of value TextViews. Both inflate overloads build the tree and hand its root to bind. bind
 * looks up every required child in a fixed order, exiting at the first one missing and reporting
 * its id. The mileageHint child is itself an included layout, so bind wraps it in its own binding
 * class rather than storing the raw view. Nothing here sets content or listeners.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.SwipeLayout;

import unnamed.ExceptionThrowers;

public final class LayoutMixItemBinding implements ViewBinding {
  /**
   * The item root returned by getRoot, kept private so callers reach children through the typed
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmedChip;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final ConstraintLayout detailLay;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final LinearLayout infoLay;

  /**
   * This holds a nested binding for the included hint layout, not a View. Its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutMileageCardHintBinding mileageHint;

  @NonNull
  public final ImageView moreTag;

  @NonNull
  public final LinearLayout reportLay;

  @NonNull
  public final ImageView reportTag;

  @NonNull
  public final LinearLayout stateLay;

  /**
   * This is the project's own SwipeLayout type. The lookup assigns to that type, so a view with
   * this id of any other class fails with a cast error.
   */
  @NonNull
  public final SwipeLayout swipeLay;

  @NonNull
  public final ImageView swipeTag;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final LinearLayout tipLay;

  @NonNull
  public final LinearLayout titleLay;

  @NonNull
  public final TextView v11Txv;

  @NonNull
  public final TextView v12Txv;

  @NonNull
  public final TextView v12UnitTxv;

  @NonNull
  public final TextView v13Txv;

  @NonNull
  public final TextView v21Txv;

  @NonNull
  public final TextView v22Txv;

  @NonNull
  public final TextView v23Txv;

  @NonNull
  public final TextView v31Txv;

  @NonNull
  public final TextView v32Txv;

  @NonNull
  public final TextView v34Txv;

  @NonNull
  public final TextView v35Txv;

  @NonNull
  public final TextView v41Txv;

  @NonNull
  public final TextView v51Txv;

  @NonNull
  public final TextView v52Txv;

  @NonNull
  public final TextView v53Txv;

  @NonNull
  public final TextView v61Txv;

  private LayoutMixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirmedChip, @NonNull ImageView deleteBtn,
      @NonNull ConstraintLayout detailLay, @NonNull ImageView editBtn, @NonNull LinearLayout infoLay,
      @NonNull LayoutMileageCardHintBinding mileageHint, @NonNull ImageView moreTag,
      @NonNull LinearLayout reportLay, @NonNull ImageView reportTag, @NonNull LinearLayout stateLay,
      @NonNull SwipeLayout swipeLay, @NonNull ImageView swipeTag, @NonNull ImageView tipIcon,
      @NonNull LinearLayout tipLay, @NonNull LinearLayout titleLay, @NonNull TextView v11Txv,
      @NonNull TextView v12Txv, @NonNull TextView v12UnitTxv, @NonNull TextView v13Txv,
      @NonNull TextView v21Txv, @NonNull TextView v22Txv, @NonNull TextView v23Txv,
      @NonNull TextView v31Txv, @NonNull TextView v32Txv, @NonNull TextView v34Txv,
      @NonNull TextView v35Txv, @NonNull TextView v41Txv, @NonNull TextView v51Txv,
      @NonNull TextView v52Txv, @NonNull TextView v53Txv, @NonNull TextView v61Txv) {
    this.rootView = rootView;
    this.confirmedChip = confirmedChip;
    this.deleteBtn = deleteBtn;
    this.detailLay = detailLay;
    this.editBtn = editBtn;
    this.infoLay = infoLay;
    this.mileageHint = mileageHint;
    this.moreTag = moreTag;
    this.reportLay = reportLay;
    this.reportTag = reportTag;
    this.stateLay = stateLay;
    this.swipeLay = swipeLay;
    this.swipeTag = swipeTag;
    this.tipIcon = tipIcon;
    this.tipLay = tipLay;
    this.titleLay = titleLay;
    this.v11Txv = v11Txv;
    this.v12Txv = v12Txv;
    this.v12UnitTxv = v12UnitTxv;
    this.v13Txv = v13Txv;
    this.v21Txv = v21Txv;
    this.v22Txv = v22Txv;
    this.v23Txv = v23Txv;
    this.v31Txv = v31Txv;
    this.v32Txv = v32Txv;
    this.v34Txv = v34Txv;
    this.v35Txv = v35Txv;
    this.v41Txv = v41Txv;
    this.v51Txv = v51Txv;
    this.v52Txv = v52Txv;
    this.v53Txv = v53Txv;
    this.v61Txv = v61Txv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the call returns the item root and not
    // parent. This is the view bind expects, and it is attached only if requested.
    View root = inflater.inflate(R.layout.layout_mix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the view that was not
    // found. Because lookups run in this order, when several views are missing only the first in
    // this sequence is reported.
    missingId: {
      id = R.id.confirmedChip;
      // findChildViewById is generic, so the view is cast to the type of the variable it is
      // assigned to. A matching id on a view of another class therefore throws ClassCastException,
      // not the missing-id message.
      TextView confirmedChip = ViewBindings.findChildViewById(rootView, id);
      if (confirmedChip == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.detailLay;
      // detailLay must be a ConstraintLayout, which is a different type from the LinearLayout
      // groups below.
      ConstraintLayout detailLay = ViewBindings.findChildViewById(rootView, id);
      if (detailLay == null) {
        break missingId;
      }

      id = R.id.editBtn;
      ImageView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.infoLay;
      LinearLayout infoLay = ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.mileageHint;
      // This is declared as a plain View because the included layout's root is only checked here
      // for presence. Its concrete type is handled by the nested binding's own bind.
      View mileageHint = ViewBindings.findChildViewById(rootView, id);
      if (mileageHint == null) {
        break missingId;
      }
      // The nested bind runs in the middle of this sequence, so its outcome comes before any of
      // the later lookups such as moreTag.
      LayoutMileageCardHintBinding binding_mileageHint = LayoutMileageCardHintBinding.bind(mileageHint);

      id = R.id.moreTag;
      ImageView moreTag = ViewBindings.findChildViewById(rootView, id);
      if (moreTag == null) {
        break missingId;
      }

      id = R.id.reportLay;
      LinearLayout reportLay = ViewBindings.findChildViewById(rootView, id);
      if (reportLay == null) {
        break missingId;
      }

      id = R.id.reportTag;
      ImageView reportTag = ViewBindings.findChildViewById(rootView, id);
      if (reportTag == null) {
        break missingId;
      }

      id = R.id.stateLay;
      LinearLayout stateLay = ViewBindings.findChildViewById(rootView, id);
      if (stateLay == null) {
        break missingId;
      }

      id = R.id.swipeLay;
      SwipeLayout swipeLay = ViewBindings.findChildViewById(rootView, id);
      if (swipeLay == null) {
        break missingId;
      }

      id = R.id.swipeTag;
      ImageView swipeTag = ViewBindings.findChildViewById(rootView, id);
      if (swipeTag == null) {
        break missingId;
      }

      id = R.id.tipIcon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      // The resource id is tip_lay in snake case, while the field is tipLay. A rename in the
      // layout must keep this name.
      id = R.id.tip_lay;
      LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
      if (tipLay == null) {
        break missingId;
      }

      id = R.id.titleLay;
      LinearLayout titleLay = ViewBindings.findChildViewById(rootView, id);
      if (titleLay == null) {
        break missingId;
      }

      // The v..Txv ids are looked up one by one in the same order as the constructor parameters. A
      // view added to the layout needs a field, a parameter and a step here.
      id = R.id.v11Txv;
      TextView v11Txv = ViewBindings.findChildViewById(rootView, id);
      if (v11Txv == null) {
        break missingId;
      }

      id = R.id.v12Txv;
      TextView v12Txv = ViewBindings.findChildViewById(rootView, id);
      if (v12Txv == null) {
        break missingId;
      }

      id = R.id.v12UnitTxv;
      TextView v12UnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (v12UnitTxv == null) {
        break missingId;
      }

      id = R.id.v13Txv;
      TextView v13Txv = ViewBindings.findChildViewById(rootView, id);
      if (v13Txv == null) {
        break missingId;
      }

      id = R.id.v21Txv;
      TextView v21Txv = ViewBindings.findChildViewById(rootView, id);
      if (v21Txv == null) {
        break missingId;
      }

      id = R.id.v22Txv;
      TextView v22Txv = ViewBindings.findChildViewById(rootView, id);
      if (v22Txv == null) {
        break missingId;
      }

      id = R.id.v23Txv;
      TextView v23Txv = ViewBindings.findChildViewById(rootView, id);
      if (v23Txv == null) {
        break missingId;
      }

      id = R.id.v31Txv;
      TextView v31Txv = ViewBindings.findChildViewById(rootView, id);
      if (v31Txv == null) {
        break missingId;
      }

      id = R.id.v32Txv;
      TextView v32Txv = ViewBindings.findChildViewById(rootView, id);
      if (v32Txv == null) {
        break missingId;
      }

      id = R.id.v34Txv;
      TextView v34Txv = ViewBindings.findChildViewById(rootView, id);
      if (v34Txv == null) {
        break missingId;
      }

      id = R.id.v35Txv;
      TextView v35Txv = ViewBindings.findChildViewById(rootView, id);
      if (v35Txv == null) {
        break missingId;
      }

      id = R.id.v41Txv;
      TextView v41Txv = ViewBindings.findChildViewById(rootView, id);
      if (v41Txv == null) {
        break missingId;
      }

      id = R.id.v51Txv;
      TextView v51Txv = ViewBindings.findChildViewById(rootView, id);
      if (v51Txv == null) {
        break missingId;
      }

      id = R.id.v52Txv;
      TextView v52Txv = ViewBindings.findChildViewById(rootView, id);
      if (v52Txv == null) {
        break missingId;
      }

      id = R.id.v53Txv;
      TextView v53Txv = ViewBindings.findChildViewById(rootView, id);
      if (v53Txv == null) {
        break missingId;
      }

      id = R.id.v61Txv;
      TextView v61Txv = ViewBindings.findChildViewById(rootView, id);
      if (v61Txv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found. A root of another
      // type fails here with a cast error.
      return new LayoutMixItemBinding((ConstraintLayout) rootView, confirmedChip, deleteBtn,
          detailLay, editBtn, infoLay, binding_mileageHint, moreTag, reportLay, reportTag, stateLay,
          swipeLay, swipeTag, tipIcon, tipLay, titleLay, v11Txv, v12Txv, v12UnitTxv, v13Txv, v21Txv,
          v22Txv, v23Txv, v31Txv, v32Txv, v34Txv, v35Txv, v41Txv, v51Txv, v52Txv, v53Txv, v61Txv);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id from the sequence above.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
