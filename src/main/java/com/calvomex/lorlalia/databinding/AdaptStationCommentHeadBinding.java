/*
 * Wraps the views of the adapt_station_comment_head layout in one object, with a typed, non-null
 * field for each of twelve required child views. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated view to bind directly. bind looks
 * up each child id in a fixed order and builds the object only when every lookup succeeds, so a
 * holder never carries a missing view. Otherwise it throws, naming the first id it could not find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

public final class AdaptStationCommentHeadBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the inflated root to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final EditText commentEdt;

  /**
   * RatioImageView is the app's own view class, and the typed lookup in bind means the view under
   * this id must be of that class.
   */
  @NonNull
  public final RatioImageView commentImg;

  @NonNull
  public final FrameLayout commentImgLay;

  @NonNull
  public final FrameLayout commentLay;

  @NonNull
  public final TextView commentSizeTxv;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final TextView peopleChatTitle;

  /**
   * Declared as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final TextView visitSizeTxv;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private AdaptStationCommentHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLay, @NonNull TextView commentBtn, @NonNull EditText commentEdt,
      @NonNull RatioImageView commentImg, @NonNull FrameLayout commentImgLay,
      @NonNull FrameLayout commentLay, @NonNull TextView commentSizeTxv,
      @NonNull ImageView headImg, @NonNull ImageView imgBtn, @NonNull TextView peopleChatTitle,
      @NonNull View tag, @NonNull TextView visitSizeTxv) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.commentBtn = commentBtn;
    this.commentEdt = commentEdt;
    this.commentImg = commentImg;
    this.commentImgLay = commentImgLay;
    this.commentLay = commentLay;
    this.commentSizeTxv = commentSizeTxv;
    this.headImg = headImg;
    this.imgBtn = imgBtn;
    this.peopleChatTitle = peopleChatTitle;
    this.tag = tag;
    this.visitSizeTxv = visitSizeTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static AdaptStationCommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static AdaptStationCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params for the
    // root. The view is then attached only in the next step, and only if asked.
    View root = inflater.inflate(R.layout.adapt_station_comment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is searched by id under rootView. The order of the checks decides which id is
   * reported when more than one is missing.
   */
  @NonNull
  public static AdaptStationCommentHeadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Any break leaves this block with id still holding the id that failed, which skips the return
    // and falls through to the throw. Example: if bottomLay through imgBtn are found but
    // peopleChatTitle is not, id is R.id.peopleChatTitle at the break, and tag and visitSizeTxv
    // are never looked up.
    missingId: {
      id = R.id.bottomLay;
      LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.commentBtn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.commentEdt;
      EditText commentEdt = ViewBindings.findChildViewById(rootView, id);
      if (commentEdt == null) {
        break missingId;
      }

      id = R.id.commentImg;
      RatioImageView commentImg = ViewBindings.findChildViewById(rootView, id);
      if (commentImg == null) {
        break missingId;
      }

      id = R.id.commentImgLay;
      FrameLayout commentImgLay = ViewBindings.findChildViewById(rootView, id);
      if (commentImgLay == null) {
        break missingId;
      }

      id = R.id.commentLay;
      FrameLayout commentLay = ViewBindings.findChildViewById(rootView, id);
      if (commentLay == null) {
        break missingId;
      }

      id = R.id.commentSizeTxv;
      TextView commentSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (commentSizeTxv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.imgBtn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.peopleChatTitle;
      TextView peopleChatTitle = ViewBindings.findChildViewById(rootView, id);
      if (peopleChatTitle == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.visitSizeTxv;
      TextView visitSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (visitSizeTxv == null) {
        break missingId;
      }

      return new AdaptStationCommentHeadBinding((ConstraintLayout) rootView, bottomLay, commentBtn,
          commentEdt, commentImg, commentImgLay, commentLay, commentSizeTxv, headImg, imgBtn,
          peopleChatTitle, tag, visitSizeTxv);
    }
    // getResourceName turns the numeric id into its full resource name, with package, type and
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
