/*
 * Gives typed access to the views of the dialog_backup_loding layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves seven required children in a fixed order
 * and builds the instance only when all of them are found. A missing child sends control to an
 * error path that reports the resource name of the first absent id.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.AccompanyView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class DialogBackupLodingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccompanyView accompanyView;

  @NonNull
  public final FrameLayout adContentLay;

  @NonNull
  public final CardView adGroupLay;

  @NonNull
  public final TextView adTitleTxv;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okBtn;

  private DialogBackupLodingBinding(@NonNull LinearLayout rootView,
      @NonNull AccompanyView accompanyView, @NonNull FrameLayout adContentLay,
      @NonNull CardView adGroupLay, @NonNull TextView adTitleTxv, @NonNull ImageView cancelBtn,
      @NonNull TextView message, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.accompanyView = accompanyView;
    this.adContentLay = adContentLay;
    this.adGroupLay = adGroupLay;
    this.adTitleTxv = adTitleTxv;
    this.cancelBtn = cancelBtn;
    this.message = message;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public static DialogBackupLodingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Nullable
  public static DialogBackupLodingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root itself is returned, while a non-null parent
    // still supplies matching layout params. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_backup_loding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Nullable
  public static DialogBackupLodingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if accompanyView is found but adContentLay is not, id holds R.id.adContentLay
    // when control leaves the block, and the later lookups are skipped.
    missingId: {
      id = R.id.accompanyView;
      AccompanyView accompanyView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyView == null) {
        break missingId;
      }

      id = R.id.adContentLay;
      FrameLayout adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      id = R.id.adGroupLay;
      CardView adGroupLay = ViewBindings.findChildViewById(rootView, id);
      if (adGroupLay == null) {
        break missingId;
      }

      id = R.id.adTitleTxv;
      TextView adTitleTxv = ViewBindings.findChildViewById(rootView, id);
      if (adTitleTxv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // This id is read from another library's R class, unlike the rest, which come from
      // com.calvomex.chart.R.
      id = com.kwad.sdk.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new DialogBackupLodingBinding((LinearLayout) rootView, accompanyView, adContentLay,
          adGroupLay, adTitleTxv, cancelBtn, message, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If throwNullPointer returns instead of throwing, bind falls through to return null.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
