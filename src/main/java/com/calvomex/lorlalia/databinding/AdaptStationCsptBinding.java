/*
 * Wraps the adapt_station_cspt item layout so callers get its child views as typed fields instead
 * of calling findViewById again and again. Both inflate overloads build the view tree and then
 * pass it to bind. bind finds all eleven required children below the root and builds the binding
 * only when every one is present, so a finished instance never holds a null field. The fields are
 * final and set once, so each instance stays tied to the one view tree it was bound to.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class AdaptStationCsptBinding implements ViewBinding {
  /**
   * Top view of the item, returned by getRoot; bind casts the view it is given to FrameLayout only
   * after all child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressTxv;

  @NonNull
  public final TextView bottomTagTxv;

  @NonNull
  public final LinearLayout distanceLay;

  @NonNull
  public final TextView distanceTxv;

  @NonNull
  public final TextView priceTagTxv;

  @NonNull
  public final TextView priceTxv;

  @NonNull
  public final TextView priceUnitTxv;

  @NonNull
  public final TextView startCsptTxv;

  @NonNull
  public final ImageView stationTag;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final TextView vipPriceTxv;

  private AdaptStationCsptBinding(@NonNull FrameLayout rootView, @NonNull TextView addressTxv,
      @NonNull TextView bottomTagTxv, @NonNull LinearLayout distanceLay,
      @NonNull TextView distanceTxv, @NonNull TextView priceTagTxv, @NonNull TextView priceTxv,
      @NonNull TextView priceUnitTxv, @NonNull TextView startCsptTxv, @NonNull ImageView stationTag,
      @NonNull TextView titleTxv, @NonNull TextView vipPriceTxv) {
    this.rootView = rootView;
    this.addressTxv = addressTxv;
    this.bottomTagTxv = bottomTagTxv;
    this.distanceLay = distanceLay;
    this.distanceTxv = distanceTxv;
    this.priceTagTxv = priceTagTxv;
    this.priceTxv = priceTxv;
    this.priceUnitTxv = priceUnitTxv;
    this.startCsptTxv = startCsptTxv;
    this.stationTag = stationTag;
    this.titleTxv = titleTxv;
    this.vipPriceTxv = vipPriceTxv;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root's layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationCsptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationCsptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true and a non-null parent the inflater returns the
    // parent instead of the item root, and bind would then search and cast the wrong view. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.adapt_station_cspt, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationCsptBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall to the error
    // path below, with id still naming the view that was not found.
    missingId: {
      id = R.id.address_txv;
      TextView addressTxv = ViewBindings.findChildViewById(rootView, id);
      if (addressTxv == null) {
        break missingId;
      }

      id = R.id.bottom_tag_txv;
      TextView bottomTagTxv = ViewBindings.findChildViewById(rootView, id);
      if (bottomTagTxv == null) {
        break missingId;
      }

      id = R.id.distanceLay;
      LinearLayout distanceLay = ViewBindings.findChildViewById(rootView, id);
      if (distanceLay == null) {
        break missingId;
      }

      id = R.id.distanceTxv;
      TextView distanceTxv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTxv == null) {
        break missingId;
      }

      id = R.id.price_tag_txv;
      TextView priceTagTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTagTxv == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      TextView priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.price_unit_txv;
      TextView priceUnitTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceUnitTxv == null) {
        break missingId;
      }

      id = R.id.start_cspt_txv;
      TextView startCsptTxv = ViewBindings.findChildViewById(rootView, id);
      if (startCsptTxv == null) {
        break missingId;
      }

      id = R.id.station_tag;
      ImageView stationTag = ViewBindings.findChildViewById(rootView, id);
      if (stationTag == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.vip_price_txv;
      TextView vipPriceTxv = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceTxv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast assumes the layout's top element
      // is a FrameLayout.
      return new AdaptStationCsptBinding((FrameLayout) rootView, addressTxv, bottomTagTxv,
          distanceLay, distanceTxv, priceTagTxv, priceTxv, priceUnitTxv, startCsptTxv, stationTag,
          titleTxv, vipPriceTxv);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing title
    // view is reported by its id/titleTxv name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    // The compiler needs a return statement here because it cannot see that throwException ends
    // the method; callers get null only if that call returns normally.
    return null;
  }
}
