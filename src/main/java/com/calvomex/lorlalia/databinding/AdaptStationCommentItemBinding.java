/*
 * Holds typed references to the twenty-one required child views of the adapt_station_comment_item
 * layout, plus its ConstraintLayout root. The inflate overloads inflate that layout and hand the
 * result to bind, and bind can also be called on a view inflated elsewhere. bind resolves each id
 * in alphabetical field order and collects the views into locals. Only after every lookup succeeds
 * does it pass them to the private constructor, in that same order. A failed lookup stops the
 * sequence and raises a NullPointerException carrying the resource name of that id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

/**
 * The class is final and its public fields are final, so a holder stays fixed to the views it was
 * bound with. Binding a different root needs a new call to bind.
 */
public final class AdaptStationCommentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * commentAddImg and commentImg are both RatioImageView, unlike ImageView fields such as headImg.
   * The typed lookups in bind require the views under these ids to be of that class.
   */
  @NonNull
  public final RatioImageView commentAddImg;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final EditText commentEdt;

  @NonNull
  public final RatioImageView commentImg;

  @NonNull
  public final FrameLayout commentImgLay;

  @NonNull
  public final TextView contentTxv;

  @NonNull
  public final ImageView downImg;

  @NonNull
  public final LinearLayout downLay;

  @NonNull
  public final TextView downTxv;

  @NonNull
  public final ImageView headImg;

  /**
   * headLay is the only CardView here, so a layout change that swaps its type breaks the lookup in
   * bind.
   */
  @NonNull
  public final CardView headLay;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView nickNameTxv;

  @NonNull
  public final LinearLayout replyItemsLay;

  @NonNull
  public final LinearLayout replyLay;

  @NonNull
  public final TextView replyTxv;

  @NonNull
  public final TextView timeTxv;

  @NonNull
  public final ImageView upImg;

  @NonNull
  public final LinearLayout upLay;

  @NonNull
  public final TextView upTxv;

  /**
   * Takes twenty-two arguments in the same order bind passes them. Adding a view means changing
   * the fields, this constructor and the call in bind together.
   */
  private AdaptStationCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView commentAddImg, @NonNull TextView commentBtn,
      @NonNull EditText commentEdt, @NonNull RatioImageView commentImg,
      @NonNull FrameLayout commentImgLay, @NonNull TextView contentTxv, @NonNull ImageView downImg,
      @NonNull LinearLayout downLay, @NonNull TextView downTxv, @NonNull ImageView headImg,
      @NonNull CardView headLay, @NonNull ImageView imgBtn, @NonNull TextView infoTxv,
      @NonNull TextView nickNameTxv, @NonNull LinearLayout replyItemsLay,
      @NonNull LinearLayout replyLay, @NonNull TextView replyTxv, @NonNull TextView timeTxv,
      @NonNull ImageView upImg, @NonNull LinearLayout upLay, @NonNull TextView upTxv) {
    this.rootView = rootView;
    this.commentAddImg = commentAddImg;
    this.commentBtn = commentBtn;
    this.commentEdt = commentEdt;
    this.commentImg = commentImg;
    this.commentImgLay = commentImgLay;
    this.contentTxv = contentTxv;
    this.downImg = downImg;
    this.downLay = downLay;
    this.downTxv = downTxv;
    this.headImg = headImg;
    this.headLay = headLay;
    this.imgBtn = imgBtn;
    this.infoTxv = infoTxv;
    this.nickNameTxv = nickNameTxv;
    this.replyItemsLay = replyItemsLay;
    this.replyLay = replyLay;
    this.replyTxv = replyTxv;
    this.timeTxv = timeTxv;
    this.upImg = upImg;
    this.upLay = upLay;
    this.upTxv = upTxv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
   */
  @NonNull
  public static AdaptStationCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent ends in a NullPointerException from addView, so
   * callers that attach must pass a parent.
   */
  @NonNull
  public static AdaptStationCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. The false flag keeps the inflater from
    // attaching, so attaching happens at most once, below.
    View root = inflater.inflate(R.layout.adapt_station_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root is checked the same way as any view handed to bind directly.
    return bind(root);
  }

  /**
   * Example: a root that contains every id except replyLay stops right after replyItemsLay
   * succeeds. That leaves id at R.id.replyLay, and replyTxv, timeTxv, upImg, upLay and upTxv are
   * never looked up.
   */
  @NonNull
  public static AdaptStationCommentItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The labeled block lets each failed check exit with a single break instead of a throw per
    // view. The code after the block runs only when a break occurs, since the success path returns
    // from inside.
    missingId: {
      id = R.id.commentAddImg;
      // findChildViewById returns null when no view with this id is found under rootView, which is
      // the only case treated as missing.
      RatioImageView commentAddImg = ViewBindings.findChildViewById(rootView, id);
      if (commentAddImg == null) {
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

      id = R.id.contentTxv;
      TextView contentTxv = ViewBindings.findChildViewById(rootView, id);
      if (contentTxv == null) {
        break missingId;
      }

      id = R.id.downImg;
      ImageView downImg = ViewBindings.findChildViewById(rootView, id);
      if (downImg == null) {
        break missingId;
      }

      id = R.id.downLay;
      LinearLayout downLay = ViewBindings.findChildViewById(rootView, id);
      if (downLay == null) {
        break missingId;
      }

      id = R.id.downTxv;
      TextView downTxv = ViewBindings.findChildViewById(rootView, id);
      if (downTxv == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.headLay;
      CardView headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.imgBtn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.nickNameTxv;
      TextView nickNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTxv == null) {
        break missingId;
      }

      id = R.id.replyItemsLay;
      LinearLayout replyItemsLay = ViewBindings.findChildViewById(rootView, id);
      if (replyItemsLay == null) {
        break missingId;
      }

      id = R.id.replyLay;
      LinearLayout replyLay = ViewBindings.findChildViewById(rootView, id);
      if (replyLay == null) {
        break missingId;
      }

      id = R.id.replyTxv;
      TextView replyTxv = ViewBindings.findChildViewById(rootView, id);
      if (replyTxv == null) {
        break missingId;
      }

      id = R.id.timeTxv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      id = R.id.upImg;
      ImageView upImg = ViewBindings.findChildViewById(rootView, id);
      if (upImg == null) {
        break missingId;
      }

      id = R.id.upLay;
      LinearLayout upLay = ViewBindings.findChildViewById(rootView, id);
      if (upLay == null) {
        break missingId;
      }

      id = R.id.upTxv;
      TextView upTxv = ViewBindings.findChildViewById(rootView, id);
      if (upTxv == null) {
        break missingId;
      }

      // Reaching here means all twenty-one lookups returned non-null, which matches the @NonNull
      // contract on every field.
      return new AdaptStationCommentItemBinding((ConstraintLayout) rootView, commentAddImg,
          commentBtn, commentEdt, commentImg, commentImgLay, contentTxv, downImg, downLay, downTxv,
          headImg, headLay, imgBtn, infoTxv, nickNameTxv, replyItemsLay, replyLay, replyTxv,
          timeTxv, upImg, upLay, upTxv);
    }
    // id still names the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException, with the resource name appended to the
    // fixed text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
