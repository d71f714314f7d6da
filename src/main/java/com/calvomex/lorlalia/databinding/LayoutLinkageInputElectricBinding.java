/*
 * Binds the views of the layout_linkage_input_electric layout, a ConstraintLayout with three
 * EditText inputs plus their title and unit labels, an image, a RatioImageView and two dividers,
 * to typed fields. Either inflate overload inflates the layout and hands its root to bind. bind
 * performs thirteen child lookups in a fixed order and constructs the binding only if none returns
 * null. On the first null, the failing id is resolved to a resource name for the error message,
 * and the remaining ids are skipped. An instance holds only the view references it was built with.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class LayoutLinkageInputElectricBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView autoChangeFocus;

  /**
   * Typed as the project's RatioImageView, so the view carrying this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final RatioImageView chargePriceTipTxv;

  /**
   * Typed as plain View, so any kind of view with this id is accepted; bind checks only that it
   * exists.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView literTitleTxv;

  @NonNull
  public final TextView literTitleUnit;

  @NonNull
  public final EditText literTxv;

  @NonNull
  public final TextView priceTitleTxv;

  @NonNull
  public final TextView priceTitleUnit;

  @NonNull
  public final EditText priceTxv;

  @NonNull
  public final TextView sumPriceTitleTxv;

  @NonNull
  public final EditText sumPriceTxv;

  @NonNull
  public final TextView sumPriceUnit;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private LayoutLinkageInputElectricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoChangeFocus, @NonNull RatioImageView chargePriceTipTxv,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView literTitleTxv,
      @NonNull TextView literTitleUnit, @NonNull EditText literTxv,
      @NonNull TextView priceTitleTxv, @NonNull TextView priceTitleUnit, @NonNull EditText priceTxv,
      @NonNull TextView sumPriceTitleTxv, @NonNull EditText sumPriceTxv,
      @NonNull TextView sumPriceUnit) {
    this.rootView = rootView;
    this.autoChangeFocus = autoChangeFocus;
    this.chargePriceTipTxv = chargePriceTipTxv;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.literTitleTxv = literTitleTxv;
    this.literTitleUnit = literTitleUnit;
    this.literTxv = literTxv;
    this.priceTitleTxv = priceTitleTxv;
    this.priceTitleUnit = priceTitleUnit;
    this.priceTxv = priceTxv;
    this.sumPriceTitleTxv = sumPriceTitleTxv;
    this.sumPriceTxv = sumPriceTxv;
    this.sumPriceUnit = sumPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkageInputElectricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkageInputElectricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attach is false. The root is added to the
    // parent here only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_linkage_input_electric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkageInputElectricBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup jumps out of this block with id still holding the failing id. For example, if
    // literTxv is missing, id is R.id.literTxv when the block exits, and priceTitleTxv through
    // sumPriceUnit are never searched for.
    missingId: {
      id = R.id.autoChangeFocus;
      ImageView autoChangeFocus = ViewBindings.findChildViewById(rootView, id);
      if (autoChangeFocus == null) {
        break missingId;
      }

      id = R.id.chargePriceTipTxv;
      // The lookup result is cast to RatioImageView when assigned, so a view of another class with
      // this id throws ClassCastException here instead of taking the null path.
      RatioImageView chargePriceTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (chargePriceTipTxv == null) {
        break missingId;
      }

      id = R.id.divider1;
      // Both divider lookups are typed View, so only presence is checked, not the kind of view.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.literTitleTxv;
      TextView literTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (literTitleTxv == null) {
        break missingId;
      }

      id = R.id.literTitleUnit;
      TextView literTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (literTitleUnit == null) {
        break missingId;
      }

      id = R.id.literTxv;
      // The three EditText assignments (literTxv, priceTxv, sumPriceTxv) likewise fail with
      // ClassCastException if their ids sit on views that are not EditText.
      EditText literTxv = ViewBindings.findChildViewById(rootView, id);
      if (literTxv == null) {
        break missingId;
      }

      id = R.id.priceTitleTxv;
      TextView priceTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTxv == null) {
        break missingId;
      }

      id = R.id.priceTitleUnit;
      TextView priceTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleUnit == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      EditText priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.sumPriceTitleTxv;
      TextView sumPriceTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumPriceTitleTxv == null) {
        break missingId;
      }

      id = R.id.sumPriceTxv;
      EditText sumPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (sumPriceTxv == null) {
        break missingId;
      }

      id = R.id.sumPriceUnit;
      TextView sumPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sumPriceUnit == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only after all thirteen
      // lookups have succeeded.
      return new LayoutLinkageInputElectricBinding((ConstraintLayout) rootView, autoChangeFocus,
          chargePriceTipTxv, divider1, divider2, literTitleTxv, literTitleUnit, literTxv,
          priceTitleTxv, priceTitleUnit, priceTxv, sumPriceTitleTxv, sumPriceTxv, sumPriceUnit);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns without throwing.
    return null;
  }
}
