/*
 * Gives typed access to the ten required child views of the adapt_trip_report_top_item layout,
 * whose root is a ConstraintLayout. Besides platform views, the fields include the project's
 * UnitTextView and a Material ShapeableImageView. inflate always ends in bind. bind checks each
 * child in a fixed order and stops at the first one it cannot find, so an instance exists only
 * when every field is non-null. Fields are final, so the binding belongs to a single inflated
 * tree.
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

import com.calvomex.lorlalia.views.UnitTextView;
import com.calvomex.chart.R;
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

public final class AdaptTripReportTopItemBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given view to ConstraintLayout only after all ten
   * lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout csptLay;

  @NonNull
  public final TextView csptTxv;

  /**
   * indexTag and indexTagMy are two distinct ImageViews with their own IDs; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final ImageView indexTag;

  @NonNull
  public final ImageView indexTagMy;

  @NonNull
  public final TextView indexTxv;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final LinearLayout toChatLay;

  /**
   * Declared as the project's UnitTextView, so the view under R.id.unitTxv must be that type or a
   * subclass of it.
   */
  @NonNull
  public final UnitTextView unitTxv;

  /**
   * Material ShapeableImageView; its declared type here must match the view type in the layout for
   * the lookup's assignment to succeed.
   */
  @NonNull
  public final ShapeableImageView userIcon;

  /**
   * Called only from bind, with views that have all been checked for null.
   */
  private AdaptTripReportTopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout csptLay, @NonNull TextView csptTxv, @NonNull ImageView indexTag,
      @NonNull ImageView indexTagMy, @NonNull TextView indexTxv, @NonNull TextView infoTxv,
      @NonNull TextView nameTxv, @NonNull LinearLayout toChatLay, @NonNull UnitTextView unitTxv,
      @NonNull ShapeableImageView userIcon) {
    this.rootView = rootView;
    this.csptLay = csptLay;
    this.csptTxv = csptTxv;
    this.indexTag = indexTag;
    this.indexTagMy = indexTagMy;
    this.indexTxv = indexTxv;
    this.infoTxv = infoTxv;
    this.nameTxv = nameTxv;
    this.toChatLay = toChatLay;
    this.unitTxv = unitTxv;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptTripReportTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptTripReportTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the ConstraintLayout root and not the
    // parent.
    View root = inflater.inflate(R.layout.adapt_trip_report_top_item, parent, false);
    // Manual attach after inflation; this requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptTripReportTopItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id set to the view it sought. For example, if to_chat_lay
    // is missing, the seven earlier lookups succeed, id becomes R.id.to_chat_lay, and unitTxv and
    // userIcon are never looked up.
    missingId: {
      id = R.id.csptLay;
      LinearLayout csptLay = ViewBindings.findChildViewById(rootView, id);
      if (csptLay == null) {
        break missingId;
      }

      id = R.id.csptTxv;
      TextView csptTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptTxv == null) {
        break missingId;
      }

      id = R.id.index_tag;
      ImageView indexTag = ViewBindings.findChildViewById(rootView, id);
      if (indexTag == null) {
        break missingId;
      }

      id = R.id.index_tag_my;
      ImageView indexTagMy = ViewBindings.findChildViewById(rootView, id);
      if (indexTagMy == null) {
        break missingId;
      }

      id = R.id.indexTxv;
      TextView indexTxv = ViewBindings.findChildViewById(rootView, id);
      if (indexTxv == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.to_chat_lay;
      LinearLayout toChatLay = ViewBindings.findChildViewById(rootView, id);
      if (toChatLay == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      // findChildViewById is generic, so the cast to UnitTextView happens in this assignment and
      // throws ClassCastException if the view with this ID is a plain TextView.
      UnitTextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ShapeableImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // All ten views are non-null at this point; the root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new AdaptTripReportTopItemBinding((ConstraintLayout) rootView, csptLay, csptTxv,
          indexTag, indexTagMy, indexTxv, infoTxv, nameTxv, toChatLay, unitTxv, userIcon);
    }
    // Turns the failing numeric ID into its resource name, so the message names the view instead
    // of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
