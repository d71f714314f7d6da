/*
 * Binds the views of the activity_city_price_temp layout to typed final fields. inflate produces
 * the view tree and passes its root to bind, which resolves six required children by id and throws
 * on the first one it cannot find. After construction the instance just carries the references.
 * Callers use the fields and hand getRoot to the container that shows the layout.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityCityPriceTempBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adContentLay;

  @NonNull
  public final ImageView cancelBtn;

  /**
   * Resolved from the id cc_line_chart, which differs from this field's name.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  private ActivityCityPriceTempBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adContentLay, @NonNull ImageView cancelBtn, @NonNull LineChart chart,
      @NonNull TextView nameTxv, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
    this.cancelBtn = cancelBtn;
    this.chart = chart;
    this.nameTxv = nameTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityPriceTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityPriceTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the returned view is the layout root and not
    // parent; this keeps bind's input the same whether or not attaching is requested.
    View root = inflater.inflate(R.layout.activity_city_price_temp, parent, false);
    // parent is used when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityPriceTempBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so on a break id names exactly the view that failed.
    // If cancel_btn is the missing one, adContentLay was already found, and nothing after
    // cancel_btn is searched.
    missingId: {
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cc_line_chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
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

      // Every required view is present at this point; rootView is cast to LinearLayout, so a
      // different root type fails here.
      return new ActivityCityPriceTempBinding((LinearLayout) rootView, adContentLay, cancelBtn,
          chart, nameTxv, titleTxv, topLay);
    }
    // Only a break reaches this line; getResourceName maps the int id back to its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
