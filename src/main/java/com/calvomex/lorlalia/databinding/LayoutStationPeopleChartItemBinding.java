/*
 * Binds one item of the station people chart: a LinearLayout root with four TextViews for an ID, a
 * price, a time and a type. Each inflate call creates a fresh item. bind resolves the four text
 * views and throws when any is absent, so an item can be built per entry without separate lookups.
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

public final class LayoutStationPeopleChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxv;

  @NonNull
  public final TextView priceTxv;

  @NonNull
  public final TextView timeTxv;

  @NonNull
  public final TextView typeTxv;

  private LayoutStationPeopleChartItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idTxv, @NonNull TextView priceTxv, @NonNull TextView timeTxv,
      @NonNull TextView typeTxv) {
    this.rootView = rootView;
    this.idTxv = idTxv;
    this.priceTxv = priceTxv;
    this.timeTxv = timeTxv;
    this.typeTxv = typeTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationPeopleChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationPeopleChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is handled by the branch below, so the
    // returned view is always the item root, not the parent.
    View root = inflater.inflate(R.layout.layout_station_people_chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationPeopleChartItemBinding bind(@NonNull View rootView) {
    int id;
    // The first of idTxv, priceTxv, timeTxv and typeTxv that cannot be found ends the block, and
    // id still identifies it for the error.
    missingId: {
      id = R.id.idTxv;
      TextView idTxv = ViewBindings.findChildViewById(rootView, id);
      if (idTxv == null) {
        break missingId;
      }

      id = R.id.priceTxv;
      TextView priceTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceTxv == null) {
        break missingId;
      }

      id = R.id.timeTxv;
      TextView timeTxv = ViewBindings.findChildViewById(rootView, id);
      if (timeTxv == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      return new LayoutStationPeopleChartItemBinding((LinearLayout) rootView, idTxv, priceTxv,
          timeTxv, typeTxv);
    }
    // Runs only after a break; the ID is converted to its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
