/*
 * Binds the station list layout's three required children, an empty-state TextView, a RecyclerView
 * and a SmartRefreshLayout, under a RelativeLayout root. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind checks the three children in that order and builds
 * the binding only when all are found; the first missing one is reported by its resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import unnamed.ExceptionThrowers;

public final class FragmentStationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStationTxv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentStationListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStationTxv, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyStationTxv = emptyStationTxv;
    this.recycleView = recycleView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the new root rather than the parent, and the parent
    // only supplies layout parameters. Attaching afterwards with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_station_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run emptyStationTxv, then recycleView, then smartRefreshLayout. If recycleView and
   * smartRefreshLayout are both missing, the message names recycleView.
   */
  @NonNull
  public static FragmentStationListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child, with its ID kept in id.
    int id;
    missingId: {
      id = R.id.emptyStationTxv;
      TextView emptyStationTxv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStationTxv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all three lookups succeed, and throws
      // ClassCastException for a root of any other type.
      return new FragmentStationListBinding((RelativeLayout) rootView, emptyStationTxv, recycleView,
          smartRefreshLayout);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
