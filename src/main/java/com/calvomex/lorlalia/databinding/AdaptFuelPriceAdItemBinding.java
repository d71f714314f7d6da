/*
 * Wraps the adapt_fuel_price_ad_item layout, a FrameLayout root with one required CardView child.
 * inflate builds the tree and hands it to bind, which finds the card by id and throws if it is
 * absent.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class AdaptFuelPriceAdItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a CardView, so a view with this id but of another type fails at the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final CardView adContentLay;

  private AdaptFuelPriceAdItemBinding(@NonNull FrameLayout rootView,
      @NonNull CardView adContentLay) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptFuelPriceAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptFuelPriceAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the root
    // manually when attachToParent is true; that case requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_fuel_price_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptFuelPriceAdItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one id is checked, so a missing card is the sole way to reach the exception below.
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new AdaptFuelPriceAdItemBinding((FrameLayout) rootView, adContentLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
