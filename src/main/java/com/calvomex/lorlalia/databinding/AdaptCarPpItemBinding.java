/*
 * Binds the adapt_car_pp_item layout, a LinearLayout root holding a TextView and an ImageView.
 * bind finds those two children and also exposes the root a second time as rootLay, so rootLay and
 * getRoot return the same object. The R import points at com.calvomex.chart.R, so the app's layout
 * and carNameTxv id are written fully qualified.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class AdaptCarPpItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carNameTxv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout rootLay;

  private AdaptCarPpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView carNameTxv,
      @NonNull ImageView img, @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.carNameTxv = carNameTxv;
    this.img = img;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptCarPpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptCarPpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done next and needs a non-null parent.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.adapt_car_pp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * carNameTxv is found through the app's R and img through com.calvomex.chart.R. Each lookup
   * works only if its constant matches the id in the inflated layout.
   */
  @NonNull
  public static AdaptCarPpItemBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = com.calvomex.lorlalia.R.id.carNameTxv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // rootLay is the root itself, cast rather than looked up, because findChildViewById searches
      // only below the given view.
      LinearLayout rootLay = (LinearLayout) rootView;

      return new AdaptCarPpItemBinding((LinearLayout) rootView, carNameTxv, img, rootLay);
    }
    // Reports whichever of the two ids failed. If carNameTxv is absent, img is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
