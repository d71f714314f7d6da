/*
 * Binds the dialog_sms_puzzle_check layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. inflate creates the tree and calls bind. bind resolves five children by id: two
 * RatioImageView, two ImageView and one LinearLayout. It then returns them in a binding, or
 * reports the first missing id. Since getRoot() returns ConstraintLayout, callers can use
 * constraint-specific methods on the root without casting.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class DialogSmsPuzzleCheckBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind and the return type of getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView blockImg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final RatioImageView puzzleImg;

  @NonNull
  public final ImageView seekImg;

  private DialogSmsPuzzleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView blockImg, @NonNull ImageView closeBtn,
      @NonNull LinearLayout contentLay, @NonNull RatioImageView puzzleImg,
      @NonNull ImageView seekImg) {
    this.rootView = rootView;
    this.blockImg = blockImg;
    this.closeBtn = closeBtn;
    this.contentLay = contentLay;
    this.puzzleImg = puzzleImg;
    this.seekImg = seekImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSmsPuzzleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSmsPuzzleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built detached and only added to parent when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.dialog_sms_puzzle_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSmsPuzzleCheckBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blockImg;
      // The result is cast to RatioImageView on assignment, so the view with this id must be that
      // class or a subclass, or a ClassCastException is thrown before the null check.
      RatioImageView blockImg = ViewBindings.findChildViewById(rootView, id);
      if (blockImg == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contentLay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.puzzleImg;
      RatioImageView puzzleImg = ViewBindings.findChildViewById(rootView, id);
      if (puzzleImg == null) {
        break missingId;
      }

      id = R.id.seekImg;
      ImageView seekImg = ViewBindings.findChildViewById(rootView, id);
      if (seekImg == null) {
        break missingId;
      }

      // All five children were found; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new DialogSmsPuzzleCheckBinding((ConstraintLayout) rootView, blockImg, closeBtn,
          contentLay, puzzleImg, seekImg);
    }
    // Example: a layout lacking seekImg passes the first four checks, leaves id at R.id.seekImg,
    // and the message ends in id/seekImg.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
