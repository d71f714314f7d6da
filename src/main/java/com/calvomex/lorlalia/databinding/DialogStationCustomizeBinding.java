/*
 * Binds the dialog_station_customize layout, a LinearLayout root that holds a CardView, two
 * TextView and three EditText children. inflate builds the tree and calls bind. bind finds the six
 * children in a fixed order and stores them in final fields, or stops at the first missing id and
 * reports its resource name. The EditText fields let callers read and set the text in those inputs
 * directly.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class DialogStationCustomizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adGroupLay;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  /**
   * An EditText, so callers can read the entered text with getText() and prefill it with
   * setText().
   */
  @NonNull
  public final EditText stationAddressTxv;

  @NonNull
  public final EditText stationNameTxv;

  @NonNull
  public final EditText stationPhoneTxv;

  /**
   * Receives only views that bind has already found; the constructor does no checking of its own.
   */
  private DialogStationCustomizeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adGroupLay, @NonNull TextView cancelBtn, @NonNull TextView okBtn,
      @NonNull EditText stationAddressTxv, @NonNull EditText stationNameTxv,
      @NonNull EditText stationPhoneTxv) {
    this.rootView = rootView;
    this.adGroupLay = adGroupLay;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.stationAddressTxv = stationAddressTxv;
    this.stationNameTxv = stationNameTxv;
    this.stationPhoneTxv = stationPhoneTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStationCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStationCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_station_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStationCustomizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adGroupLay;
      CardView adGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (adGroupLay == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast here is to EditText; a plain TextView with this id would throw
      // ClassCastException, since EditText is the subclass.
      id = R.id.stationAddressTxv;
      EditText stationAddressTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationAddressTxv == null) {
        break missingId;
      }

      id = R.id.stationNameTxv;
      EditText stationNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTxv == null) {
        break missingId;
      }

      id = R.id.stationPhoneTxv;
      EditText stationPhoneTxv = ViewBindings.findChildViewById(rootView, id);
      if (stationPhoneTxv == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded; the root must itself be a LinearLayout.
      return new DialogStationCustomizeBinding((LinearLayout) rootView, adGroupLay, cancelBtn, okBtn,
          stationAddressTxv, stationNameTxv, stationPhoneTxv);
    }
    // Builds the failure message from the resource name of whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
