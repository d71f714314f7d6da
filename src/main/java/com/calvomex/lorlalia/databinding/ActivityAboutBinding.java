/*
 * Binds the about-screen layout to typed view fields. inflate builds the view tree and hands its
 * root to bind. bind looks up seven children by id and returns a binding that holds them and the
 * root. If any of them is not found, it fails with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ExceptionThrowers;

/**
 * The fields are filled once, in the private constructor, which only bind calls.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout contentLay;

  @NonNull
  public final TextView copyrightTxv;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView versionTxv;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout contentLay, @NonNull TextView copyrightTxv,
      @NonNull ImageView shareBtn, @NonNull TextView titleTxv, @NonNull RelativeLayout topLay,
      @NonNull TextView versionTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentLay = contentLay;
    this.copyrightTxv = copyrightTxv;
    this.shareBtn = shareBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.versionTxv = versionTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand below, so passing attachToParent as
    // true needs a non-null parent.
    View root = inflater.inflate(com.calvomex.lorlalia.R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the failure path, with id still
    // holding the id that was not found; reaching the end of the block means all seven views
    // exist.
    missingId: {
      // This id and the titleTxv id are read from com.calvomex.chart.R. The layout must carry
      // views with those same id values.
      id = com.calvomex.chart.R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, id);
      if (contentLay == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.copyright_txv;
      TextView copyrightTxv = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTxv == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.shareBtn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = com.calvomex.chart.R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.top_lay;
      RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = com.calvomex.lorlalia.R.id.version_txv;
      TextView versionTxv = ViewBindings.findChildViewById(rootView, id);
      if (versionTxv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, cancelBtn, contentLay, copyrightTxv,
          shareBtn, titleTxv, topLay, versionTxv);
    }
    // id holds the first of the seven lookups, in order, that returned null, and getResourceName
    // turns it into its full resource name for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    ExceptionThrowers.fail("Missing required view with ID: ".concat(missingId2));
    // Null is returned only if the fail call comes back without throwing.
    return null;
  }
}
