/*
 * Binds the adapt_station_comment_title layout, whose root is a LinearLayout, to two required
 * children: a plain View under tag and a TextView under titleTxv. inflate and bind work as in the
 * other comment bindings and throw for the first of the two ids not found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

/**
 * getRoot returns a LinearLayout here rather than a ConstraintLayout, so bind casts the root to
 * LinearLayout and fails on any other root type.
 */
public final class AdaptStationCommentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tag;

  @NonNull
  public final TextView titleTxv;

  private AdaptStationCommentTitleBinding(@NonNull LinearLayout rootView, @NonNull View tag,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.tag = tag;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_station_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationCommentTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // tag is checked before titleTxv, so when both are missing the message names tag.
    missingId: {
      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      return new AdaptStationCommentTitleBinding((LinearLayout) rootView, tag, titleTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
