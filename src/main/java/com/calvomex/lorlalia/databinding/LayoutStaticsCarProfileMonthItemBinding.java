/*
 * Gives typed access to a month item of a car-profile statistics layout: a LinearLayout root with
 * five info TextViews. The inflate overloads build the item and pass its root to bind. bind checks
 * each TextView in turn and either builds the binding or reports the first id it could not find.
 * Nothing here fills in the texts.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class LayoutStaticsCarProfileMonthItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info1Txv;

  @NonNull
  public final TextView info2Txv;

  /**
   * info32Txv is a separate view from info3Txv, and bind looks it up before info3Txv.
   */
  @NonNull
  public final TextView info32Txv;

  @NonNull
  public final TextView info3Txv;

  @NonNull
  public final TextView info4Txv;

  private LayoutStaticsCarProfileMonthItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView info1Txv, @NonNull TextView info2Txv, @NonNull TextView info32Txv,
      @NonNull TextView info3Txv, @NonNull TextView info4Txv) {
    this.rootView = rootView;
    this.info1Txv = info1Txv;
    this.info2Txv = info2Txv;
    this.info32Txv = info32Txv;
    this.info3Txv = info3Txv;
    this.info4Txv = info4Txv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStaticsCarProfileMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStaticsCarProfileMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item layout params from parent while
    // returning the item root itself.
    View root = inflater.inflate(R.layout.layout_statics_car_profile_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStaticsCarProfileMonthItemBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so the break leaves id naming the missing
    // view. If info2Txv is absent, for example, id is R.id.info2Txv and info1Txv has already been
    // found.
    missingId: {
      id = R.id.info1Txv;
      TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
      if (info1Txv == null) {
        break missingId;
      }

      id = R.id.info2Txv;
      TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
      if (info2Txv == null) {
        break missingId;
      }

      // Because info32Txv is checked before info3Txv, a layout missing both reports info32Txv.
      id = R.id.info32Txv;
      TextView info32Txv = ViewBindings.findChildViewById(rootView, id);
      if (info32Txv == null) {
        break missingId;
      }

      id = R.id.info3Txv;
      TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
      if (info3Txv == null) {
        break missingId;
      }

      id = R.id.info4Txv;
      TextView info4Txv = ViewBindings.findChildViewById(rootView, id);
      if (info4Txv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five TextViews are found, so a wrong root
      // type fails with a cast error.
      return new LayoutStaticsCarProfileMonthItemBinding((LinearLayout) rootView, info1Txv,
          info2Txv, info32Txv, info3Txv, info4Txv);
    }
    // Reached only when a required child view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full resource name of the missing id, obtained from the root's
    // resources.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
