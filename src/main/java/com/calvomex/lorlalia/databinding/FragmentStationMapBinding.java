/*
 * Wraps the station map screen's layout and keeps typed references to its views, so callers use
 * fields instead of repeated lookups. Both inflate overloads pass into bind, which looks up each
 * required view by ID beneath the root. The object is built only once every lookup has succeeded.
 * If any lookup comes back null, bind stops there and passes a message naming that ID to
 * ExceptionThrowers.throwNullPointer.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import org.osmdroid.views.MapView;

import unnamed.ExceptionThrowers;

public final class FragmentStationMapBinding implements ViewBinding {
  public final TextView addBtn;

  public final TextView getLocationTxv;

  public final ImageView gotoMyLocationBtn;

  public final LinearLayout mapActions;

  /**
   * An osmdroid map widget. Like every public field here, it is set once in the constructor and
   * can never be reassigned.
   */
  public final MapView mapView;

  public final LinearLayout stationInfoLay;

  public final TextView tipAddressTxv;

  public final ImageView tipCloseBtn;

  public final ImageView tipDeleteBtn;

  public final ImageView tipEditBtn;

  public final TextView tipPhoneTxv;

  public final TextView tipSelectBtn;

  public final TextView tipTitleTxv;

  /**
   * Kept private and returned by getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling this.
   */
  private FragmentStationMapBinding(RelativeLayout rootView, TextView addBtn, TextView getLocationTxv,
      ImageView gotoMyLocationBtn, LinearLayout mapActions, MapView mapView,
      LinearLayout stationInfoLay, TextView tipAddressTxv, ImageView tipCloseBtn,
      ImageView tipDeleteBtn, ImageView tipEditBtn, TextView tipPhoneTxv, TextView tipSelectBtn,
      TextView tipTitleTxv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.getLocationTxv = getLocationTxv;
    this.gotoMyLocationBtn = gotoMyLocationBtn;
    this.mapActions = mapActions;
    this.mapView = mapView;
    this.stationInfoLay = stationInfoLay;
    this.tipAddressTxv = tipAddressTxv;
    this.tipCloseBtn = tipCloseBtn;
    this.tipDeleteBtn = tipDeleteBtn;
    this.tipEditBtn = tipEditBtn;
    this.tipPhoneTxv = tipPhoneTxv;
    this.tipSelectBtn = tipSelectBtn;
    this.tipTitleTxv = tipTitleTxv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false creates LayoutParams that match parent without attaching the root;
    // the add is done by hand below. A true attachToParent with a null parent fails at
    // parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_station_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStationMapBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block, so after a break it still holds the ID whose
    // lookup just failed.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      // IDs are checked in alphabetical order of name. If both get_location_txv and map_view were
      // absent, id would hold R.id.get_location_txv at the break, and only that one would be
      // reported.
      id = R.id.get_location_txv;
      TextView getLocationTxv = ViewBindings.findChildViewById(rootView, id);
      if (getLocationTxv == null) {
        break missingId;
      }

      id = R.id.goto_my_location_btn;
      ImageView gotoMyLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoMyLocationBtn == null) {
        break missingId;
      }

      id = R.id.map_actions;
      LinearLayout mapActions = ViewBindings.findChildViewById(rootView, id);
      if (mapActions == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.station_info_lay;
      LinearLayout stationInfoLay = ViewBindings.findChildViewById(rootView, id);
      if (stationInfoLay == null) {
        break missingId;
      }

      id = R.id.tip_address_txv;
      TextView tipAddressTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipAddressTxv == null) {
        break missingId;
      }

      id = R.id.tip_close_btn;
      ImageView tipCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipCloseBtn == null) {
        break missingId;
      }

      id = R.id.tip_delete_btn;
      ImageView tipDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipDeleteBtn == null) {
        break missingId;
      }

      id = R.id.tip_edit_btn;
      ImageView tipEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipEditBtn == null) {
        break missingId;
      }

      id = R.id.tip_phone_txv;
      TextView tipPhoneTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipPhoneTxv == null) {
        break missingId;
      }

      id = R.id.tip_select_btn;
      TextView tipSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tipSelectBtn == null) {
        break missingId;
      }

      id = R.id.tip_title_txv;
      TextView tipTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleTxv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentStationMapBinding((RelativeLayout) rootView, addBtn, getLocationTxv,
          gotoMyLocationBtn, mapActions, mapView, stationInfoLay, tipAddressTxv, tipCloseBtn,
          tipDeleteBtn, tipEditBtn, tipPhoneTxv, tipSelectBtn, tipTitleTxv);
    }
    // Report the first required view that could not be found
    ExceptionThrowers.throwNullPointer("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    // getResourceName supplies the full package:id/name form for the message. This return exists
    // because the compiler requires every path to end in a return after the call above.
    return null;
  }
}
