/*
 * Binds the views of the layout_linkage_input_realpay layout, a ConstraintLayout with three
 * EditText inputs, three tag TextViews and three unit labels, to typed fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind performs nine child lookups in a
 * fixed order and builds the binding only when all of them return views. The first id that finds
 * nothing is resolved to a resource name for the error message, and later ids are not looked up.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutLinkageInputRealpayBinding implements ViewBinding {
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
  public final EditText priceTxv;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final EditText realPriceTxv;

  @NonNull
  public final EditText savePriceTxv;

  @NonNull
  public final TextView savePriceUnit;

  @NonNull
  public final TextView sumPriceUnit;

  /**
   * Private, so instances come only from bind, after every lookup has produced a non-null view.
   */
  private LayoutLinkageInputRealpayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addLTag, @NonNull TextView addSTag, @NonNull TextView addUTag,
      @NonNull EditText priceTxv, @NonNull TextView priceUnit, @NonNull EditText realPriceTxv,
      @NonNull EditText savePriceTxv, @NonNull TextView savePriceUnit,
      @NonNull TextView sumPriceUnit) {
    this.rootView = rootView;
    this.addLTag = addLTag;
    this.addSTag = addSTag;
    this.addUTag = addUTag;
    this.priceTxv = priceTxv;
    this.priceUnit = priceUnit;
    this.realPriceTxv = realPriceTxv;
    this.savePriceTxv = savePriceTxv;
    this.savePriceUnit = savePriceUnit;
    this.sumPriceUnit = sumPriceUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLinkageInputRealpayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLinkageInputRealpayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params, since attach is false. The root
    // is added to the parent here only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_linkage_input_realpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLinkageInputRealpayBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup exits this block with id set to the failing id. For example, if realPriceTxv
    // is missing, id is R.id.realPriceTxv at exit, and savePriceTxv, savePriceUnit and
    // sumPriceUnit are not searched for.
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

      id = R.id.priceTxv;
      // The lookup result is cast to EditText on assignment, so a view of another type with this
      // id throws ClassCastException; realPriceTxv and savePriceTxv are cast the same way.
      EditText priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.priceUnit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.realPriceTxv;
      EditText realPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (realPriceTxv == null) {
        break missingId;
      }

      id = R.id.savePriceTxv;
      EditText savePriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (savePriceTxv == null) {
        break missingId;
      }

      id = R.id.savePriceUnit;
      TextView savePriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (savePriceUnit == null) {
        break missingId;
      }

      id = R.id.sumPriceUnit;
      TextView sumPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (sumPriceUnit == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only after all nine lookups
      // have succeeded.
      return new LayoutLinkageInputRealpayBinding((ConstraintLayout) rootView, addLTag, addSTag,
          addUTag, priceTxv, priceUnit, realPriceTxv, savePriceTxv, savePriceUnit, sumPriceUnit);
    }
    // Converts the failing id into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns without throwing.
    return null;
  }
}
