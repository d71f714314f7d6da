/*
 * Binds the activity_car_add_edit layout, a form screen with twenty required child views. The form
 * includes an image view of the project's RatioImageView type and an EditText for text input. The
 * inflate overloads create the tree and delegate to bind. bind looks up each id in turn and passes
 * all twenty views, with the root, to the private constructor. The result exposes them as final
 * public fields. A layout change that removes or retypes any of these ids makes bind fail for the
 * whole screen, not just for that field.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

/**
 * One final field per required view, all set in the constructor, so each field stays bound to the
 * view found in bind.
 */
public final class ActivityCarAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyDateLay;

  @NonNull
  public final TextView buyDateTxv;

  @NonNull
  public final LinearLayout cTypeLay;

  @NonNull
  public final TextView cTypeTxv;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Typed as RatioImageView, so the layout must place that class, or a subclass, at this id for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RatioImageView carImg;

  @NonNull
  public final ImageView carImgChangeTag;

  /**
   * Declared as EditText although the name ends in Txv. The field type, not the name, decides what
   * view the layout must hold at this id.
   */
  @NonNull
  public final EditText carNameTxv;

  /**
   * deleteBtn is required too, so the layout must contain it even on a screen state where it is
   * not shown.
   */
  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final LinearLayout emptyImgLay;

  @NonNull
  public final LinearLayout lcCorrectLay;

  @NonNull
  public final TextView lcCorrectTxv;

  @NonNull
  public final LinearLayout notifyLay;

  @NonNull
  public final TextView notifyTxv;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final LinearLayout typeLay;

  @NonNull
  public final TextView typeTxv;

  @NonNull
  public final TextView ysbhxyTxv;

  /**
   * Private, so every instance comes from bind after all twenty lookups returned non-null views.
   * Argument order here must match the order bind passes them.
   */
  private ActivityCarAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buyDateLay, @NonNull TextView buyDateTxv,
      @NonNull LinearLayout cTypeLay, @NonNull TextView cTypeTxv,
      @NonNull ImageView cancelBtn, @NonNull RatioImageView carImg,
      @NonNull ImageView carImgChangeTag, @NonNull EditText carNameTxv,
      @NonNull TextView deleteBtn, @NonNull LinearLayout emptyImgLay,
      @NonNull LinearLayout lcCorrectLay, @NonNull TextView lcCorrectTxv,
      @NonNull LinearLayout notifyLay, @NonNull TextView notifyTxv,
      @NonNull TextView saveBtn, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull LinearLayout typeLay,
      @NonNull TextView typeTxv, @NonNull TextView ysbhxyTxv) {
    this.rootView = rootView;
    this.buyDateLay = buyDateLay;
    this.buyDateTxv = buyDateTxv;
    this.cTypeLay = cTypeLay;
    this.cTypeTxv = cTypeTxv;
    this.cancelBtn = cancelBtn;
    this.carImg = carImg;
    this.carImgChangeTag = carImgChangeTag;
    this.carNameTxv = carNameTxv;
    this.deleteBtn = deleteBtn;
    this.emptyImgLay = emptyImgLay;
    this.lcCorrectLay = lcCorrectLay;
    this.lcCorrectTxv = lcCorrectTxv;
    this.notifyLay = notifyLay;
    this.notifyTxv = notifyTxv;
    this.saveBtn = saveBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.typeLay = typeLay;
    this.typeTxv = typeTxv;
    this.ysbhxyTxv = ysbhxyTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes do not produce layout
   * parameters.
   */
  @NonNull
  public static ActivityCarAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and optionally attaches to parent, then binds. Fragment or list code passes its
   * container so the root gets suitable layout parameters.
   */
  @NonNull
  public static ActivityCarAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build the root's layout parameters. attach is
    // forced to false and done by hand below.
    View root = inflater.inflate(R.layout.activity_car_add_edit, parent, false);
    // attachToParent true with a null parent fails here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so an attached root whose children are missing is left in parent
    // when bind reports the missing id.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a LinearLayout. Only descendants are searched, so an id on the
   * root itself counts as missing.
   */
  @NonNull
  public static ActivityCarAddEditBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.buyDateLay;
      LinearLayout buyDateLay = ViewBindings.findChildViewById(rootView, id);
      if (buyDateLay == null) {
        break missingId;
      }

      id = R.id.buyDateTxv;
      TextView buyDateTxv = ViewBindings.findChildViewById(rootView, id);
      if (buyDateTxv == null) {
        break missingId;
      }

      // Ids are checked in ASCII order of their names, so cTypeLay and cTypeTxv come before
      // cancelBtn, because uppercase T sorts below lowercase a.
      id = R.id.cTypeLay;
      LinearLayout cTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (cTypeLay == null) {
        break missingId;
      }

      id = R.id.cTypeTxv;
      TextView cTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (cTypeTxv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carImg;
      // The generic lookup result is cast to RatioImageView on assignment. A plain ImageView at
      // this id raises ClassCastException here instead of taking the null branch.
      RatioImageView carImg = ViewBindings.findChildViewById(rootView, id);
      if (carImg == null) {
        break missingId;
      }

      id = R.id.carImgChangeTag;
      ImageView carImgChangeTag = ViewBindings.findChildViewById(rootView, id);
      if (carImgChangeTag == null) {
        break missingId;
      }

      id = R.id.carNameTxv;
      // A TextView that is not an EditText at this id fails the same way, on the cast rather than
      // the null check.
      EditText carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.emptyImgLay;
      LinearLayout emptyImgLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyImgLay == null) {
        break missingId;
      }

      id = R.id.lcCorrectLay;
      LinearLayout lcCorrectLay = ViewBindings.findChildViewById(rootView, id);
      if (lcCorrectLay == null) {
        break missingId;
      }

      id = R.id.lcCorrectTxv;
      TextView lcCorrectTxv = ViewBindings.findChildViewById(rootView, id);
      if (lcCorrectTxv == null) {
        break missingId;
      }

      id = R.id.notifyLay;
      LinearLayout notifyLay = ViewBindings.findChildViewById(rootView, id);
      if (notifyLay == null) {
        break missingId;
      }

      id = R.id.notifyTxv;
      TextView notifyTxv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTxv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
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

      id = R.id.typeLay;
      LinearLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      id = R.id.ysbhxyTxv;
      TextView ysbhxyTxv = ViewBindings.findChildViewById(rootView, id);
      if (ysbhxyTxv == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups pass. A non-LinearLayout root then fails
      // here even though every child was found.
      return new ActivityCarAddEditBinding((LinearLayout) rootView, buyDateLay, buyDateTxv, cTypeLay,
          cTypeTxv, cancelBtn, carImg, carImgChangeTag, carNameTxv, deleteBtn, emptyImgLay,
          lcCorrectLay, lcCorrectTxv, notifyLay, notifyTxv, saveBtn, titleTxv, topLay, typeLay,
          typeTxv, ysbhxyTxv);
    }
    // The message names only the first absent id, for example com.calvomex.lorlalia:id/buyDateLay,
    // even when later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
