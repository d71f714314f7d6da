/*
 * Binds the adapt_backup_detail_head layout, a LinearLayout root holding an AccompanyView and two
 * TextViews, to typed fields. inflate creates the view tree and hands it to bind, which resolves
 * the three children in order and stops at the first one missing, reporting its resource name. The
 * R import here is com.calvomex.chart.R, so the app's ids are written fully qualified.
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

import com.calvomex.lorlalia.views.AccompanyView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class AdaptBackupDetailHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccompanyView accompanyView;

  @NonNull
  public final TextView dateTxv;

  @NonNull
  public final TextView infoTxv;

  private AdaptBackupDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull AccompanyView accompanyView, @NonNull TextView dateTxv, @NonNull TextView infoTxv) {
    this.rootView = rootView;
    this.accompanyView = accompanyView;
    this.dateTxv = dateTxv;
    this.infoTxv = infoTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptBackupDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptBackupDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.adapt_backup_detail_head, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptBackupDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves behind the id of the view that
    // was not found.
    missingId: {
      id = com.calvomex.lorlalia.R.id.accompanyView;
      AccompanyView accompanyView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyView == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      // This id comes from com.calvomex.chart.R, while the layout and the other ids come from the
      // app's R. The lookup succeeds only if that constant equals the id the inflated layout gives
      // this view.
      id = R.id.infoTxv;
      TextView infoTxv = ViewBindings.findChildViewById(rootView, id);
      if (infoTxv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only reaches views
      // below it. A root that is not a LinearLayout throws ClassCastException here.
      return new AdaptBackupDetailHeadBinding((LinearLayout) rootView, accompanyView, dateTxv,
          infoTxv);
    }
    // The message names the view by its resource name, so a crash log shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
