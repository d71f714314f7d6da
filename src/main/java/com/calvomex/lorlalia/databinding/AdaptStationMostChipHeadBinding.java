/*
 * Gives typed access to the adapt_station_most_chip_head layout: a card container and a tip text
 * view under a LinearLayout root. Inflation and binding follow one path, inflate then bind. bind
 * succeeds only when both children are present below the root.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class AdaptStationMostChipHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.adContentLay. AdaptStationHotHeadBinding resolves the same id name, each binding
   * against its own inflated tree.
   */
  @NonNull
  public final CardView adContentLay;

  @NonNull
  public final TextView tipTxv;

  private AdaptStationMostChipHeadBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adContentLay, @NonNull TextView tipTxv) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
    this.tipTxv = tipTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationMostChipHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationMostChipHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_station_most_chip_head, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. The view is added after inflation
      // rather than by the inflater itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationMostChipHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.tipTxv;
      TextView tipTxv = ViewBindings.findChildViewById(rootView, id);
      if (tipTxv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to LinearLayout, so a layout with
      // another root type throws ClassCastException.
      return new AdaptStationMostChipHeadBinding((LinearLayout) rootView, adContentLay, tipTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
