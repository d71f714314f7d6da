/*
 * Wraps the layout_top_banner view tree, rooted at a CardView, and exposes three TextViews, one
 * ImageView and one plain View as fields. Both inflate overloads inflate
 * R.layout.layout_top_banner and hand the root to bind. bind finds action_txv, iconImg,
 * progress_line, sub_txv and titleTxv in that order. A missing child stops the search, and its
 * resource name goes into the reported message.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutTopBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView actionTxv;

  @NonNull
  public final ImageView iconImg;

  /**
   * Declared as a plain View, so bind accepts any view type under progress_line.
   */
  @NonNull
  public final View progressLine;

  @NonNull
  public final TextView subTxv;

  @NonNull
  public final TextView titleTxv;

  private LayoutTopBannerBinding(@NonNull CardView rootView, @NonNull TextView actionTxv,
      @NonNull ImageView iconImg, @NonNull View progressLine, @NonNull TextView subTxv,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.actionTxv = actionTxv;
    this.iconImg = iconImg;
    this.progressLine = progressLine;
    this.subTxv = subTxv;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is updated before each lookup, so after a break it holds the ID that was not found. For
    // example, if only sub_txv is missing, the message names sub_txv.
    missingId: {
      id = R.id.action_txv;
      TextView actionTxv = ViewBindings.findChildViewById(rootView, id);
      if (actionTxv == null) {
        break missingId;
      }

      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.progress_line;
      View progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.sub_txv;
      TextView subTxv = ViewBindings.findChildViewById(rootView, id);
      if (subTxv == null) {
        break missingId;
      }

      // This ID is read from com.calvomex.chart.R instead of a literal, but it is looked up and
      // checked like the others.
      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // The cast needs the root to be a CardView, and it runs only after all five children are
      // found.
      return new LayoutTopBannerBinding((CardView) rootView, actionTxv, iconImg, progressLine,
          subTxv, titleTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
