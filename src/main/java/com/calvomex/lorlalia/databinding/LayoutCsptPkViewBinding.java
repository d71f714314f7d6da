/*
 * Binds layout_cspt_pk_view, a FrameLayout holding two parallel sets of views prefixed left_ and
 * right_, to typed references for its twenty-three child views. inflate builds the tree from the
 * app module's R and gives the root to bind. bind looks up the left side's eight views, then the
 * right side's eight, then the score, status and support views, and stops at the first missing id
 * to report it. When every view is present, the private constructor stores them in public final
 * fields that stay fixed for the binding's life.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.imageview.ShapeableImageView;

import unnamed.ExceptionThrowers;

public final class LayoutCsptPkViewBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the inflated root to FrameLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * RatioImageView is a view class of this project; the lookup succeeds only if left_bg is that
   * class or a subclass, and the same applies to rightBG and statusImg.
   */
  @NonNull
  public final RatioImageView leftBG;

  /**
   * ShapeableImageView from the Material Components library; left_head_img must be one for the
   * assignment in bind to succeed, as must right_head_img for rightHeadImg.
   */
  @NonNull
  public final ShapeableImageView leftHeadImg;

  /**
   * leftLay and rightLay sit somewhere under the FrameLayout root; findChildViewById searches
   * every descendant of the root's children, so nesting depth does not affect these lookups.
   */
  @NonNull
  public final ConstraintLayout leftLay;

  @NonNull
  public final LinearLayout leftLocLay;

  @NonNull
  public final TextView leftLocTxv;

  @NonNull
  public final TextView leftNameTxv;

  @NonNull
  public final ImageView leftShape;

  /**
   * Bound as TextView, so any TextView subclass, Button included, matches this id; the same holds
   * for rightSupportBtn.
   */
  @NonNull
  public final TextView leftSupportBtn;

  @NonNull
  public final RatioImageView rightBG;

  @NonNull
  public final ShapeableImageView rightHeadImg;

  @NonNull
  public final ConstraintLayout rightLay;

  @NonNull
  public final LinearLayout rightLocLay;

  @NonNull
  public final TextView rightLocTxv;

  @NonNull
  public final TextView rightNameTxv;

  @NonNull
  public final ImageView rightShape;

  @NonNull
  public final TextView rightSupportBtn;

  /**
   * The score, status and support views are looked up after both sides, so a missing one here is
   * reported only when all sixteen side views were found.
   */
  @NonNull
  public final TextView scoreLeftTxv;

  @NonNull
  public final TextView scoreRightTxv;

  @NonNull
  public final TextView scoreTagLeft;

  @NonNull
  public final TextView scoreTagRight;

  @NonNull
  public final RatioImageView statusImg;

  @NonNull
  public final TextView supportLeftTxv;

  @NonNull
  public final TextView supportRightTxv;

  /**
   * Private so that only bind, after every lookup has returned non-null, can create an instance.
   */
  private LayoutCsptPkViewBinding(@NonNull FrameLayout rootView, @NonNull RatioImageView leftBG,
      @NonNull ShapeableImageView leftHeadImg, @NonNull ConstraintLayout leftLay,
      @NonNull LinearLayout leftLocLay, @NonNull TextView leftLocTxv, @NonNull TextView leftNameTxv,
      @NonNull ImageView leftShape, @NonNull TextView leftSupportBtn,
      @NonNull RatioImageView rightBG, @NonNull ShapeableImageView rightHeadImg,
      @NonNull ConstraintLayout rightLay, @NonNull LinearLayout rightLocLay,
      @NonNull TextView rightLocTxv, @NonNull TextView rightNameTxv, @NonNull ImageView rightShape,
      @NonNull TextView rightSupportBtn, @NonNull TextView scoreLeftTxv,
      @NonNull TextView scoreRightTxv, @NonNull TextView scoreTagLeft,
      @NonNull TextView scoreTagRight, @NonNull RatioImageView statusImg,
      @NonNull TextView supportLeftTxv, @NonNull TextView supportRightTxv) {
    this.rootView = rootView;
    this.leftBG = leftBG;
    this.leftHeadImg = leftHeadImg;
    this.leftLay = leftLay;
    this.leftLocLay = leftLocLay;
    this.leftLocTxv = leftLocTxv;
    this.leftNameTxv = leftNameTxv;
    this.leftShape = leftShape;
    this.leftSupportBtn = leftSupportBtn;
    this.rightBG = rightBG;
    this.rightHeadImg = rightHeadImg;
    this.rightLay = rightLay;
    this.rightLocLay = rightLocLay;
    this.rightLocTxv = rightLocTxv;
    this.rightNameTxv = rightNameTxv;
    this.rightShape = rightShape;
    this.rightSupportBtn = rightSupportBtn;
    this.scoreLeftTxv = scoreLeftTxv;
    this.scoreRightTxv = scoreRightTxv;
    this.scoreTagLeft = scoreTagLeft;
    this.scoreTagRight = scoreTagRight;
    this.statusImg = statusImg;
    this.supportLeftTxv = supportLeftTxv;
    this.supportRightTxv = supportRightTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCsptPkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout_ attributes are not applied until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCsptPkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only lets it build layout params,
    // and addView below does the attaching, so bind runs on this same root in both cases.
    View root = inflater.inflate(R.layout.layout_cspt_pk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCsptPkViewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup is still available after the
    // break.
    int id;
    missingId: {
      // Left-side lookups come first, so with left_shape and right_shape both missing, the message
      // names left_shape.
      id = R.id.left_bg;
      RatioImageView leftBG = ViewBindings.findChildViewById(rootView, id);
      if (leftBG == null) {
        break missingId;
      }

      id = R.id.left_head_img;
      ShapeableImageView leftHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (leftHeadImg == null) {
        break missingId;
      }

      id = R.id.left_lay;
      ConstraintLayout leftLay = ViewBindings.findChildViewById(rootView, id);
      if (leftLay == null) {
        break missingId;
      }

      id = R.id.left_loc_lay;
      LinearLayout leftLocLay = ViewBindings.findChildViewById(rootView, id);
      if (leftLocLay == null) {
        break missingId;
      }

      id = R.id.left_loc_txv;
      TextView leftLocTxv = ViewBindings.findChildViewById(rootView, id);
      if (leftLocTxv == null) {
        break missingId;
      }

      id = R.id.left_name_txv;
      TextView leftNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (leftNameTxv == null) {
        break missingId;
      }

      id = R.id.left_shape;
      ImageView leftShape = ViewBindings.findChildViewById(rootView, id);
      if (leftShape == null) {
        break missingId;
      }

      id = R.id.left_support_btn;
      TextView leftSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftSupportBtn == null) {
        break missingId;
      }

      // Right-side lookups repeat the left side's field order, keeping the constructor's parameter
      // order intact.
      id = R.id.right_bg;
      RatioImageView rightBG = ViewBindings.findChildViewById(rootView, id);
      if (rightBG == null) {
        break missingId;
      }

      id = R.id.right_head_img;
      ShapeableImageView rightHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (rightHeadImg == null) {
        break missingId;
      }

      id = R.id.right_lay;
      ConstraintLayout rightLay = ViewBindings.findChildViewById(rootView, id);
      if (rightLay == null) {
        break missingId;
      }

      id = R.id.right_loc_lay;
      LinearLayout rightLocLay = ViewBindings.findChildViewById(rootView, id);
      if (rightLocLay == null) {
        break missingId;
      }

      id = R.id.right_loc_txv;
      TextView rightLocTxv = ViewBindings.findChildViewById(rootView, id);
      if (rightLocTxv == null) {
        break missingId;
      }

      id = R.id.right_name_txv;
      TextView rightNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (rightNameTxv == null) {
        break missingId;
      }

      id = R.id.right_shape;
      ImageView rightShape = ViewBindings.findChildViewById(rootView, id);
      if (rightShape == null) {
        break missingId;
      }

      id = R.id.right_support_btn;
      TextView rightSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightSupportBtn == null) {
        break missingId;
      }

      // Views shared by both sides come last, in the same order as the constructor's trailing
      // parameters.
      id = R.id.score_left_txv;
      TextView scoreLeftTxv = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeftTxv == null) {
        break missingId;
      }

      id = R.id.score_right_txv;
      TextView scoreRightTxv = ViewBindings.findChildViewById(rootView, id);
      if (scoreRightTxv == null) {
        break missingId;
      }

      id = R.id.score_tag_left;
      TextView scoreTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreTagLeft == null) {
        break missingId;
      }

      id = R.id.score_tag_right;
      TextView scoreTagRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreTagRight == null) {
        break missingId;
      }

      id = R.id.status_img;
      RatioImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.support_left_txv;
      TextView supportLeftTxv = ViewBindings.findChildViewById(rootView, id);
      if (supportLeftTxv == null) {
        break missingId;
      }

      id = R.id.support_right_txv;
      TextView supportRightTxv = ViewBindings.findChildViewById(rootView, id);
      if (supportRightTxv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException at this cast.
      return new LayoutCsptPkViewBinding((FrameLayout) rootView, leftBG, leftHeadImg, leftLay,
          leftLocLay, leftLocTxv, leftNameTxv, leftShape, leftSupportBtn, rightBG, rightHeadImg,
          rightLay, rightLocLay, rightLocTxv, rightNameTxv, rightShape, rightSupportBtn,
          scoreLeftTxv, scoreRightTxv, scoreTagLeft, scoreTagRight, statusImg, supportLeftTxv,
          supportRightTxv);
    }
    // getResourceName gives the package:type/name form of the failing id, so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwWithMessage("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
