/*
 * Binds the four required child views of the adapt_station_comment_reply_item layout to typed
 * fields under a ConstraintLayout root. Both inflate overloads lead into bind. bind looks up
 * replyContentTxv, replyImg, replyInfoTxv and replyNameTxv in that order, and either returns a
 * complete holder or throws for the first id not found.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

public final class AdaptStationCommentReplyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView replyContentTxv;

  /**
   * The only child that is not a TextView, so bind needs the view under this id to be a
   * RatioImageView.
   */
  @NonNull
  public final RatioImageView replyImg;

  @NonNull
  public final TextView replyInfoTxv;

  @NonNull
  public final TextView replyNameTxv;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private AdaptStationCommentReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView replyContentTxv, @NonNull RatioImageView replyImg,
      @NonNull TextView replyInfoTxv, @NonNull TextView replyNameTxv) {
    this.rootView = rootView;
    this.replyContentTxv = replyContentTxv;
    this.replyImg = replyImg;
    this.replyInfoTxv = replyInfoTxv;
    this.replyNameTxv = replyNameTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, which receives the root through addView
   * after inflation.
   */
  @NonNull
  public static AdaptStationCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_station_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationCommentReplyItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Example: if replyImg is missing, the break leaves id at R.id.replyImg and the message names
    // that resource, even when replyInfoTxv is missing too.
    missingId: {
      id = R.id.replyContentTxv;
      TextView replyContentTxv = ViewBindings.findChildViewById(rootView, id);
      if (replyContentTxv == null) {
        break missingId;
      }

      id = R.id.replyImg;
      RatioImageView replyImg = ViewBindings.findChildViewById(rootView, id);
      if (replyImg == null) {
        break missingId;
      }

      id = R.id.replyInfoTxv;
      TextView replyInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (replyInfoTxv == null) {
        break missingId;
      }

      id = R.id.replyNameTxv;
      TextView replyNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (replyNameTxv == null) {
        break missingId;
      }

      return new AdaptStationCommentReplyItemBinding((ConstraintLayout) rootView, replyContentTxv,
          replyImg, replyInfoTxv, replyNameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
