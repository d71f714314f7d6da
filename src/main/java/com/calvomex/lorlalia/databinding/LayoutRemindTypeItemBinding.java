/*
 * Gives typed access to the reminder-type item layout: a RelativeLayout root holding a FrameLayout
 * card and a RatioImageView. The inflate overloads create the tree and pass its root to bind. bind
 * checks that both children exist before building the binding, and otherwise reports the first
 * missing id.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class LayoutRemindTypeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final RatioImageView img;

  private LayoutRemindTypeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cardView, @NonNull RatioImageView img) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemindTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemindTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated without attaching, so the returned view is the item root. It is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_remind_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemindTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id card_view is in snake case, while the field is cardView. The layout id must keep
      // this spelling.
      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img;
      RatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a cast error here, after both children were
      // found.
      return new LayoutRemindTypeItemBinding((RelativeLayout) rootView, cardView, img);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
