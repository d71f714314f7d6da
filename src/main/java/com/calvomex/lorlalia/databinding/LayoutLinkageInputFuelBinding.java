/*
 * Binds the views of the layout_linkage_input_fuel layout, a ConstraintLayout with three EditText
 * inputs, their unit labels, three tag TextViews and an image, to typed fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind performs ten child lookups in a
 * fixed order and builds the binding only when every one returns a view. The first lookup that
 * returns null has its id resolved to a resource name for the error message, and no later id is
 * checked.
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

import unnamed.ExceptionThrowers;

public final class LayoutLinkageInputFuelBinding implements ViewBinding {
  /**
   * The layout's root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addLTag;

  @NonNull
  public final TextView addSTag;

  @NonNull
  public final TextView addUTag;

  @NonNull
  public final ImageView autoChangeFocus;

  @NonNull
  public final EditText literTxv;

  @NonNull
  public final TextView literUnit;

  @NonNull
  public final EditText priceTxv;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final EditText sumPriceTxv;

  @NonNull
  public final TextView sumPriceUnit;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after all ten lookups
   * are non-null.
   */
  private LayoutLinkageInputFuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addLTag, @NonNull TextView addSTag, @NonNull TextView addUTag,
      @NonNull ImageView autoChangeFocus, @NonNull EditText literTxv, @NonNull TextView literUnit,
      @NonNull EditText priceTxv, @NonNull TextView priceUnit, @NonNull EditText sumPriceTxv,
      @NonNull TextView sumPriceUnit) {
    this.rootView = rootView;
    this.addLTag = addLTag;
    this.addSTag = addSTag;
    this.addUTag = addUTag;
    this.autoChangeFocus = autoChangeFocus;
    this.literTxv = literTxv;
    this.literUnit = literUnit;
    this.priceTxv = priceTxv;
    this.priceUnit = priceUnit;
    this.sumPriceTxv = sumPriceTxv;
    this.sumPriceUnit = sumPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkageInputFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkageInputFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added to the parent
    // here only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_linkage_input_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkageInputFuelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left at the failing id. For example, if
    // addLTag and priceUnit are both missing, only addLTag is reported, because the block exits at
    // the first lookup.
    missingId: {
      id = R.id.addLTag;
      TextView addLTag = ViewBindings.findChildViewById(rootView, id);
      if (addLTag == null) {
        break missingId;
      }

      id = R.id.addSTag;
      TextView addSTag = ViewBindings.findChildViewById(rootView, id);
      if (addSTag == null) {
        break missingId;
      }

      id = R.id.addUTag;
      TextView addUTag = ViewBindings.findChildViewById(rootView, id);
      if (addUTag == null) {
        break missingId;
      }

      id = R.id.autoChangeFocus;
      ImageView autoChangeFocus = ViewBindings.findChildViewById(rootView, id);
      if (autoChangeFocus == null) {
        break missingId;
      }

      id = R.id.literTxv;
      // Assigning to an EditText casts the lookup result, so a non-EditText view with this id
      // throws ClassCastException rather than taking the missing-view path; the same holds for
      // priceTxv and sumPriceTxv.
      EditText literTxv = ViewBindings.findChildViewById(rootView, id);
      if (literTxv == null) {
        break missingId;
      }

      id = R.id.literUnit;
      TextView literUnit = ViewBindings.findChildViewById(rootView, id);
      if (literUnit == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      EditText priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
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

      // The cast requires the root to be a ConstraintLayout. It runs only once all ten lookups
      // have returned views.
      return new LayoutLinkageInputFuelBinding((ConstraintLayout) rootView, addLTag, addSTag,
          addUTag, autoChangeFocus, literTxv, literUnit, priceTxv, priceUnit, sumPriceTxv,
          sumPriceUnit);
    }
    // Resolves the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns normally.
    return null;
  }
}
