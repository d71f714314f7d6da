/*
 * Wraps the adapt_fuel_price_head layout, a LinearLayout root holding date navigation text views,
 * a city row, price display containers and four UserItemView children. inflate builds the tree
 * from the resource and delegates to bind, which resolves eleven children by id and assigns each
 * to a field of the expected type. bind throws as soon as one child is absent, naming it by
 * resource name, so a successfully returned binding never holds a null field.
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
import com.calvomex.lorlalia.views.UserItemView;

public final class AdaptFuelPriceHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeDateNextTxv;

  @NonNull
  public final TextView changeDatePreTxv;

  @NonNull
  public final LinearLayout cityLay;

  @NonNull
  public final TextView cityTxv;

  @NonNull
  public final LinearLayout fuelPriceDisplayLay;

  /**
   * Typed as the app's UserItemView; a view with this id of any other class makes the assignment
   * in bind throw a ClassCastException.
   */
  @NonNull
  public final UserItemView jgzsLay;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final TextView priceTitleTxv;

  @NonNull
  public final UserItemView yhpmLay;

  @NonNull
  public final UserItemView yhzslLay;

  @NonNull
  public final UserItemView yzpmLay;

  private AdaptFuelPriceHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeDateNextTxv, @NonNull TextView changeDatePreTxv,
      @NonNull LinearLayout cityLay, @NonNull TextView cityTxv,
      @NonNull LinearLayout fuelPriceDisplayLay, @NonNull UserItemView jgzsLay,
      @NonNull LinearLayout priceLay, @NonNull TextView priceTitleTxv,
      @NonNull UserItemView yhpmLay, @NonNull UserItemView yhzslLay,
      @NonNull UserItemView yzpmLay) {
    this.rootView = rootView;
    this.changeDateNextTxv = changeDateNextTxv;
    this.changeDatePreTxv = changeDatePreTxv;
    this.cityLay = cityLay;
    this.cityTxv = cityTxv;
    this.fuelPriceDisplayLay = fuelPriceDisplayLay;
    this.jgzsLay = jgzsLay;
    this.priceLay = priceLay;
    this.priceTitleTxv = priceTitleTxv;
    this.yhpmLay = yhpmLay;
    this.yhzslLay = yhzslLay;
    this.yzpmLay = yzpmLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptFuelPriceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptFuelPriceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; attaching is done separately and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_fuel_price_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptFuelPriceHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the break leaves id naming the first child not
    // found. The search order matches the field order, from changeDateNextTxv through yzpmLay.
    missingId: {
      id = R.id.changeDateNextTxv;
      TextView changeDateNextTxv = ViewBindings.findChildViewById(rootView, id);
      if (changeDateNextTxv == null) {
        break missingId;
      }

      id = R.id.changeDatePreTxv;
      TextView changeDatePreTxv = ViewBindings.findChildViewById(rootView, id);
      if (changeDatePreTxv == null) {
        break missingId;
      }

      id = R.id.cityLay;
      LinearLayout cityLay = ViewBindings.findChildViewById(rootView, id);
      if (cityLay == null) {
        break missingId;
      }

      id = R.id.cityTxv;
      TextView cityTxv = ViewBindings.findChildViewById(rootView, id);
      if (cityTxv == null) {
        break missingId;
      }

      id = R.id.fuelPriceDisplayLay;
      LinearLayout fuelPriceDisplayLay = ViewBindings.findChildViewById(rootView, id);
      if (fuelPriceDisplayLay == null) {
        break missingId;
      }

      id = R.id.jgzsLay;
      // findChildViewById is generic, so the result is cast to UserItemView on assignment; a type
      // mismatch throws here rather than returning null.
      UserItemView jgzsLay = ViewBindings.findChildViewById(rootView, id);
      if (jgzsLay == null) {
        break missingId;
      }

      id = R.id.priceLay;
      LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.priceTitleTxv;
      TextView priceTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTitleTxv == null) {
        break missingId;
      }

      id = R.id.yhpmLay;
      UserItemView yhpmLay = ViewBindings.findChildViewById(rootView, id);
      if (yhpmLay == null) {
        break missingId;
      }

      id = R.id.yhzslLay;
      UserItemView yhzslLay = ViewBindings.findChildViewById(rootView, id);
      if (yhzslLay == null) {
        break missingId;
      }

      id = R.id.yzpmLay;
      UserItemView yzpmLay = ViewBindings.findChildViewById(rootView, id);
      if (yzpmLay == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root must be a LinearLayout for the
      // cast to hold.
      return new AdaptFuelPriceHeadBinding((LinearLayout) rootView, changeDateNextTxv,
          changeDatePreTxv, cityLay, cityTxv, fuelPriceDisplayLay, jgzsLay, priceLay, priceTitleTxv,
          yhpmLay, yhzslLay, yzpmLay);
    }
    // Converts the last assigned id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
