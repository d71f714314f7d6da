/*
 * Binds the views of the fragment_cost layout, including three chart views and a statistics view,
 * to typed final fields. inflate inflates the layout and passes the root to bind. bind looks up
 * thirteen child IDs in order, stops at the first one that is absent, and builds an instance only
 * when all are present. The ScrollView root is held twice, privately as rootView for getRoot and
 * publicly as rootLay, and both refer to the same object.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.cost.views.BRCostChart1;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.cost.views.BRCostChart3;
import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView;
import com.calvomex.lorlalia.views.AccompanyView;
import com.calvomex.lorlalia.views.RatioImageView;

import unnamed.ExceptionThrowers;

public final class FragmentCostBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AccompanyView accompanyView;

  @NonNull
  public final LinearLayout carNameLay;

  @NonNull
  public final TextView carNameTxv;

  /**
   * Holds a RatioImageView, whatever its name suggests, so treat it as an image view.
   */
  @NonNull
  public final RatioImageView companyDayTipTxv;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final LinearLayout emptyLay;

  @NonNull
  public final TextView errorInfoTxv;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by an ID lookup, so
   * it can never cause the missing-view error.
   */
  @NonNull
  public final ScrollView rootLay;

  @NonNull
  public final LinearLayout shareBtn;

  @NonNull
  public final BRCostChart1 spendChart1;

  @NonNull
  public final BRCostChart2 spendChart2;

  @NonNull
  public final BRCostChart3 spendChart3;

  @NonNull
  public final LinearLayout spendListBtn;

  @NonNull
  public final BRCostStatisticsView statisticsView;

  private FragmentCostBinding(@NonNull ScrollView rootView, @NonNull AccompanyView accompanyView,
      @NonNull LinearLayout carNameLay, @NonNull TextView carNameTxv,
      @NonNull RatioImageView companyDayTipTxv, @NonNull LinearLayout contentLay,
      @NonNull LinearLayout emptyLay, @NonNull TextView errorInfoTxv, @NonNull ScrollView rootLay,
      @NonNull LinearLayout shareBtn, @NonNull BRCostChart1 spendChart1,
      @NonNull BRCostChart2 spendChart2, @NonNull BRCostChart3 spendChart3,
      @NonNull LinearLayout spendListBtn, @NonNull BRCostStatisticsView statisticsView) {
    this.rootView = rootView;
    this.accompanyView = accompanyView;
    this.carNameLay = carNameLay;
    this.carNameTxv = carNameTxv;
    this.companyDayTipTxv = companyDayTipTxv;
    this.contentLay = contentLay;
    this.emptyLay = emptyLay;
    this.errorInfoTxv = errorInfoTxv;
    this.rootLay = rootLay;
    this.shareBtn = shareBtn;
    this.spendChart1 = spendChart1;
    this.spendChart2 = spendChart2;
    this.spendChart3 = spendChart3;
    this.spendListBtn = spendListBtn;
    this.statisticsView = statisticsView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflated root stays detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the result is the layout root itself. parent
    // is still passed so the root gets layout params that suit it. Attaching is done separately,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCostBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the ID whose lookup
    // returned null.
    int id;
    // The order of the lookups decides which ID is reported. If both car_name_lay and share_btn
    // are missing, only car_name_lay is named, because the first null breaks out at once.
    missingId: {
      id = R.id.accompany_view;
      AccompanyView accompanyView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyView == null) {
        break missingId;
      }

      id = R.id.car_name_lay;
      LinearLayout carNameLay = ViewBindings.findChildViewById(rootView, id);
      if (carNameLay == null) {
        break missingId;
      }

      id = R.id.car_name_txv;
      TextView carNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (carNameTxv == null) {
        break missingId;
      }

      id = R.id.company_day_tip_txv;
      RatioImageView companyDayTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (companyDayTipTxv == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.empty_lay;
      LinearLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.error_info_txv;
      TextView errorInfoTxv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTxv == null) {
        break missingId;
      }

      // Taken from the root itself, so no ID check is needed. If the root is not a ScrollView,
      // this cast throws a ClassCastException before the remaining views are checked.
      ScrollView rootLay = (ScrollView) rootView;

      // id is reassigned only for views found by ID, so skipping rootLay does not change which ID
      // a later failure reports.
      id = R.id.share_btn;
      LinearLayout shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.spend_chart1;
      BRCostChart1 spendChart1 = ViewBindings.findChildViewById(rootView, id);
      if (spendChart1 == null) {
        break missingId;
      }

      id = R.id.spend_chart2;
      BRCostChart2 spendChart2 = ViewBindings.findChildViewById(rootView, id);
      if (spendChart2 == null) {
        break missingId;
      }

      id = R.id.spend_chart3;
      BRCostChart3 spendChart3 = ViewBindings.findChildViewById(rootView, id);
      if (spendChart3 == null) {
        break missingId;
      }

      id = R.id.spend_list_btn;
      LinearLayout spendListBtn = ViewBindings.findChildViewById(rootView, id);
      if (spendListBtn == null) {
        break missingId;
      }

      id = R.id.statistics_view;
      BRCostStatisticsView statisticsView = ViewBindings.findChildViewById(rootView, id);
      if (statisticsView == null) {
        break missingId;
      }

      // Reached only after all thirteen null checks pass. The root is passed both as rootView and,
      // through rootLay, as the public field.
      return new FragmentCostBinding((ScrollView) rootView, accompanyView, carNameLay, carNameTxv,
          companyDayTipTxv, contentLay, emptyLay, errorInfoTxv, rootLay, shareBtn, spendChart1,
          spendChart2, spendChart3, spendListBtn, statisticsView);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into a name of the
    // form package:id/statistics_view, which is appended to the message.
    ExceptionThrowers.throwException(
            "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
