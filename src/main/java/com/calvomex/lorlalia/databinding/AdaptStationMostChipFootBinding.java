/*
 * Holds the views of the adapt_station_most_chip_foot layout, a LinearLayout with a pageTxv label
 * and prePageBtn and nextPageBtn text views. Either inflate overload creates the tree and passes
 * its root to bind. bind checks that all three views exist before it builds the binding.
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

public final class AdaptStationMostChipFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextPageBtn;

  @NonNull
  public final TextView pageTxv;

  @NonNull
  public final TextView prePageBtn;

  /**
   * The constructor is private, so every instance comes from bind after all three views have been
   * found. The fields are final and are not null afterward.
   */
  private AdaptStationMostChipFootBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextPageBtn, @NonNull TextView pageTxv, @NonNull TextView prePageBtn) {
    this.rootView = rootView;
    this.nextPageBtn = nextPageBtn;
    this.pageTxv = pageTxv;
    this.prePageBtn = prePageBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptStationMostChipFootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptStationMostChipFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapt_station_most_chip_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptStationMostChipFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one is
      // reported, checking nextPageBtn before pageTxv before prePageBtn.
      id = R.id.nextPageBtn;
      TextView nextPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextPageBtn == null) {
        break missingId;
      }

      id = R.id.pageTxv;
      TextView pageTxv = ViewBindings.findChildViewById(rootView, id);
      if (pageTxv == null) {
        break missingId;
      }

      id = R.id.prePageBtn;
      TextView prePageBtn = ViewBindings.findChildViewById(rootView, id);
      if (prePageBtn == null) {
        break missingId;
      }

      return new AdaptStationMostChipFootBinding((LinearLayout) rootView, nextPageBtn, pageTxv,
          prePageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises a NullPointerException instead of returning a partial binding, so
    // callers never receive a binding that holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
