/*
 * Binds the adapt_backup_detail_ad layout, whose FrameLayout root must contain a CardView with id
 * adContentLay. inflate creates the tree, and bind checks for that child before wrapping both.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class AdaptBackupDetailAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView adContentLay;

  private AdaptBackupDetailAdBinding(@NonNull FrameLayout rootView,
      @NonNull CardView adContentLay) {
    this.rootView = rootView;
    this.adContentLay = adContentLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptBackupDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptBackupDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root itself is returned. The parent only
    // supplies layout params, and attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.adapt_backup_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptBackupDetailAdBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its id.
    int id;
    // With only one lookup, a failure always reports adContentLay.
    missingId: {
      id = R.id.adContentLay;
      CardView adContentLay = ViewBindings.findChildViewById(rootView, id);
      if (adContentLay == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new AdaptBackupDetailAdBinding((FrameLayout) rootView, adContentLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches the return below only if this call returns.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
