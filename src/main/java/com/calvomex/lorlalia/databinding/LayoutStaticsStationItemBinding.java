/*
 * Holds typed references to the views of one statics station item row: a LinearLayout root with a
 * checkImg image and three TextViews, csptTxv, infoTxv and nameTxv. Both inflate methods funnel
 * into bind, which looks up the children in that order and builds the binding only when every one
 * is found. The first missing child stops the search, and its resource name is sent to
 * ExceptionThrowers.throwNullPointer.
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

import unnamed.ExceptionThrowers;

public final class LayoutStaticsStationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final TextView csptTxv;

  @NonNull
  public final TextView infoTxv;

  @NonNull
  public final TextView nameTxv;

  private LayoutStaticsStationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkImg, @NonNull TextView csptTxv, @NonNull TextView infoTxv,
      @NonNull TextView nameTxv) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.csptTxv = csptTxv;
    this.infoTxv = infoTxv;
    this.nameTxv = nameTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaticsStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaticsStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the row's own root; when attachToParent is true,
    // the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.layout_statics_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches below the root, so none of
   * these IDs can be matched on the root itself.
   */
  @NonNull
  public static LayoutStaticsStationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkImg;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.csptTxv;
      TextView csptTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptTxv == null) {
        break missingId;
      }

      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException even when all children were found.
      return new LayoutStaticsStationItemBinding((LinearLayout) rootView, checkImg, csptTxv,
          infoTxv, nameTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
  }
}
