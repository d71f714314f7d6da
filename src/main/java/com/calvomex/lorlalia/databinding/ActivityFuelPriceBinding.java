/*
 * Binds the views of the activity_fuel_price layout to typed final fields. Both inflate overloads
 * end in bind, which finds six required children by id in a fixed order and throws as soon as one
 * is absent. A built instance exposes those views as public fields and returns the layout root
 * from getRoot. After construction no further lookups happen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

public final class ActivityFuelPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed as a TextView and looked up by the id start_btn.
   */
  @NonNull
  public final TextView startBtn;

  @NonNull
  public final LinearLayout tipLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityFuelPriceBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull RecyclerView recycleView, @NonNull TextView startBtn, @NonNull LinearLayout tipLay,
      @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.recycleView = recycleView;
    this.startBtn = startBtn;
    this.tipLay = tipLay;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the inflated root instead of parent, so bind always
    // receives the layout's own top view. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_fuel_price, parent, false);
    // parent is dereferenced when this flag is true, so it must not be null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelPriceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first view that is not found breaks out with id still set to it. For example, if
    // cancel_btn and recycleView resolve but start_btn does not, the error names start_btn, and
    // tipLay, titleTxv and topLay are skipped.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tipLay;
      LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
      if (tipLay == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.topLay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root of the bound tree to be a
      // LinearLayout.
      return new ActivityFuelPriceBinding((LinearLayout) rootView, cancelBtn, recycleView,
          startBtn, tipLay, titleTxv, topLay);
    }
    // Reached only after a failed lookup; the id is converted to its resource name to make the
    // message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
