/*
 * Binds the adapt_station_hot_item layout, a FrameLayout root holding five text views, to one
 * object so a list row can set each text directly. The inflate overloads inflate the layout and
 * hand the root to bind. bind finds the five children in a fixed order and fails on the first one
 * that is absent.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

public final class AdaptStationHotItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avgSizeTxv;

  @NonNull
  public final TextView cityTxv;

  @NonNull
  public final TextView indexTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView userSizeTxv;

  private AdaptStationHotItemBinding(@NonNull FrameLayout rootView, @NonNull TextView avgSizeTxv,
      @NonNull TextView cityTxv, @NonNull TextView indexTxv, @NonNull TextView nameTxv,
      @NonNull TextView userSizeTxv) {
    this.rootView = rootView;
    this.avgSizeTxv = avgSizeTxv;
    this.cityTxv = cityTxv;
    this.indexTxv = indexTxv;
    this.nameTxv = nameTxv;
    this.userSizeTxv = userSizeTxv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_station_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationHotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block acts as a shared exit. Each lookup stores its id in id before searching,
    // so breaking out leaves id naming the view that was missing.
    missingId: {
      id = R.id.avgSizeTxv;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so a match nested deeper in the tree still counts.
      TextView avgSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (avgSizeTxv == null) {
        break missingId;
      }

      id = R.id.cityTxv;
      TextView cityTxv = ViewBindings.findChildViewById(rootView, id);
      if (cityTxv == null) {
        break missingId;
      }

      id = R.id.indexTxv;
      TextView indexTxv = ViewBindings.findChildViewById(rootView, id);
      if (indexTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.userSizeTxv;
      TextView userSizeTxv = ViewBindings.findChildViewById(rootView, id);
      if (userSizeTxv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new AdaptStationHotItemBinding((FrameLayout) rootView, avgSizeTxv, cityTxv, indexTxv,
          nameTxv, userSizeTxv);
    }
    // Example: if indexTxv is absent, id still holds R.id.indexTxv, its resource name is looked
    // up, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
