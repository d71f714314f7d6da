/*
 * Binds the activity_backup_detail layout, a screen with a top bar and a RecyclerView. The inflate
 * overloads build the tree and hand it to bind. bind finds five required children by id and passes
 * them, with the root, to the private constructor. Callers use the public fields and getRoot.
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
 * All view references are final and set once, so a binding stays tied to the tree it was created
 * from.
 */
public final class ActivityBackupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView listBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ActivityBackupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelBtn, @NonNull ImageView listBtn,
      @NonNull RecyclerView recycleView, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.listBtn = listBtn;
    this.recycleView = recycleView;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout
   * parameters.
   */
  @NonNull
  public static ActivityBackupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, while attaching stays false here and is
    // handled by the branch below.
    View root = inflater.inflate(R.layout.activity_backup_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout. The root itself is never matched by id, only
   * its descendants.
   */
  @NonNull
  public static ActivityBackupDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.listBtn;
      ImageView listBtn = ViewBindings.findChildViewById(rootView, id);
      if (listBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      // The result is cast to RecyclerView on assignment, so a different view class at this id
      // fails with ClassCastException rather than taking the null branch.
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

      // The LinearLayout cast happens only after all five lookups pass.
      return new ActivityBackupDetailBinding((LinearLayout) rootView, cancelBtn, listBtn,
          recycleView, titleTxv, topLay);
    }
    // Turns the failing id into its resource name for the message, such as
    // com.calvomex.lorlalia:id/listBtn.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
