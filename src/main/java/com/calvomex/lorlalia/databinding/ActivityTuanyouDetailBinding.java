/*
 * Wraps an inflated activity_tuanyou_detail layout and exposes its sixteen id-bearing child views
 * as typed final fields, so callers avoid repeated findViewById calls. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id, fails on the
 * first one that is absent, and only then calls the private constructor. After that, the binding
 * never changes and holds nothing beyond these references.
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

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.StatusSpaceView;

public final class ActivityTuanyouDetailBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout distanceLay;

  @NonNull
  public final TextView distanceTxv;

  @NonNull
  public final LinearLayout gunLay;

  @NonNull
  public final TextView gunTxv;

  /**
   * Child lookups are generic and unchecked, so if the view at this id is not a RatioImageView,
   * the assignment in bind throws ClassCastException. The same applies to storeImg.
   */
  @NonNull
  public final RatioImageView logoSmallImg;

  @NonNull
  public final TextView priceStationTxv;

  @NonNull
  public final TextView priceUnitTxv;

  @NonNull
  public final TextView priceVipTxv;

  @NonNull
  public final TextView stationAddressTxv;

  @NonNull
  public final TextView stationTitleTxv;

  @NonNull
  public final StatusSpaceView statusSpaceView;

  @NonNull
  public final RatioImageView storeImg;

  @NonNull
  public final TextView timeTxv;

  @NonNull
  public final LinearLayout typeLay;

  @NonNull
  public final TextView typeTxv;

  /**
   * Private, so instances come only from bind, after every reference has been checked non-null.
   */
  private ActivityTuanyouDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout distanceLay, @NonNull TextView distanceTxv,
      @NonNull LinearLayout gunLay, @NonNull TextView gunTxv,
      @NonNull RatioImageView logoSmallImg, @NonNull TextView priceStationTxv,
      @NonNull TextView priceUnitTxv, @NonNull TextView priceVipTxv,
      @NonNull TextView stationAddressTxv, @NonNull TextView stationTitleTxv,
      @NonNull StatusSpaceView statusSpaceView, @NonNull RatioImageView storeImg,
      @NonNull TextView timeTxv, @NonNull LinearLayout typeLay, @NonNull TextView typeTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.distanceLay = distanceLay;
    this.distanceTxv = distanceTxv;
    this.gunLay = gunLay;
    this.gunTxv = gunTxv;
    this.logoSmallImg = logoSmallImg;
    this.priceStationTxv = priceStationTxv;
    this.priceUnitTxv = priceUnitTxv;
    this.priceVipTxv = priceVipTxv;
    this.stationAddressTxv = stationAddressTxv;
    this.stationTitleTxv = stationTitleTxv;
    this.statusSpaceView = statusSpaceView;
    this.storeImg = storeImg;
    this.timeTxv = timeTxv;
    this.typeLay = typeLay;
    this.typeTxv = typeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuanyouDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the root's layout parameters from a container;
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuanyouDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than the parent, while a given parent still supplies layout params. Attaching is then
    // done by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tuanyou_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuanyouDetailBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order. For example, if store_img is absent, the block exits right after
    // the statusSpaceView check with id still holding R.id.store_img, and the later views are
    // never searched.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.distance_lay;
      LinearLayout distanceLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceLay == null) {
        break missingId;
      }

      id = R.id.distance_txv;
      TextView distanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxv == null) {
        break missingId;
      }

      id = R.id.gun_lay;
      LinearLayout gunLay = ViewBindings.findChildViewById(rootView, id);
      if (gunLay == null) {
        break missingId;
      }

      id = R.id.gun_txv;
      TextView gunTxv = ViewBindings.findChildViewById(rootView, id);
      if (gunTxv == null) {
        break missingId;
      }

      id = R.id.logo_small_img;
      RatioImageView logoSmallImg = ViewBindings.findChildViewById(rootView, id);
      if (logoSmallImg == null) {
        break missingId;
      }

      id = R.id.price_station_txv;
      TextView priceStationTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceStationTxv == null) {
        break missingId;
      }

      id = R.id.price_unit_txv;
      TextView priceUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitTxv == null) {
        break missingId;
      }

      id = R.id.price_vip_txv;
      TextView priceVipTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceVipTxv == null) {
        break missingId;
      }

      id = R.id.station_address_txv;
      TextView stationAddressTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationAddressTxv == null) {
        break missingId;
      }

      id = R.id.station_title_txv;
      TextView stationTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationTitleTxv == null) {
        break missingId;
      }

      id = R.id.statusSpaceView;
      StatusSpaceView statusSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (statusSpaceView == null) {
        break missingId;
      }

      id = R.id.store_img;
      RatioImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.time_txv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      id = R.id.type_lay;
      LinearLayout typeLay = ViewBindings.findChildViewById(rootView, id);
      if (typeLay == null) {
        break missingId;
      }

      id = R.id.type_txv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityTuanyouDetailBinding((LinearLayout) rootView, cancelBtn, distanceLay,
          distanceTxv, gunLay, gunTxv, logoSmallImg, priceStationTxv, priceUnitTxv, priceVipTxv,
          stationAddressTxv, stationTitleTxv, statusSpaceView, storeImg, timeTxv, typeLay, typeTxv);
    }
    // Turns the numeric id into its full resource name, so the error names the missing view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
