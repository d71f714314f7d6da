/*
 * Binds one price row layout: a LinearLayout root with four TextViews, gpjTxv, priceDiffTxv,
 * typeTxv and yhjTxv. Rows are created with inflate, optionally added straight to a parent, and
 * bind checks that all four text views exist before wrapping them.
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

public final class LayoutStationPriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gpjTxv;

  @NonNull
  public final TextView priceDiffTxv;

  @NonNull
  public final TextView typeTxv;

  @NonNull
  public final TextView yhjTxv;

  private LayoutStationPriceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView gpjTxv,
      @NonNull TextView priceDiffTxv, @NonNull TextView typeTxv, @NonNull TextView yhjTxv) {
    this.rootView = rootView;
    this.gpjTxv = gpjTxv;
    this.priceDiffTxv = priceDiffTxv;
    this.typeTxv = typeTxv;
    this.yhjTxv = yhjTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStationPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row; the caller decides later where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStationPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_station_price_item, parent, false);
    // When true, parent must be non-null. The row is added after inflation so the method still
    // returns the row root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStationPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each missing text view ends the block at once. For example, a row lacking only yhjTxv passes
    // the first three checks and then reports yhjTxv.
    missingId: {
      id = R.id.gpjTxv;
      TextView gpjTxv = ViewBindings.findChildViewById(rootView, id);
      if (gpjTxv == null) {
        break missingId;
      }

      id = R.id.priceDiffTxv;
      TextView priceDiffTxv = ViewBindings.findChildViewById(rootView, id);
      if (priceDiffTxv == null) {
        break missingId;
      }

      id = R.id.typeTxv;
      TextView typeTxv = ViewBindings.findChildViewById(rootView, id);
      if (typeTxv == null) {
        break missingId;
      }

      id = R.id.yhjTxv;
      TextView yhjTxv = ViewBindings.findChildViewById(rootView, id);
      if (yhjTxv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookups but fails on this cast.
      return new LayoutStationPriceItemBinding((LinearLayout) rootView, gpjTxv, priceDiffTxv,
          typeTxv, yhjTxv);
    }
    // Only reached through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
