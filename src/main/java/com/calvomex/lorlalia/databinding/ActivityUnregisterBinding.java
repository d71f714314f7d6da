/*
 * Holds typed references to the four child views of the activity_unregister layout, whose root
 * must be a LinearLayout. inflate builds the layout and passes its root to bind, which finds each
 * child by id and builds an instance only when all are present; otherwise it reports the first id
 * it could not find.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ExceptionThrowers;

public final class ActivityUnregisterBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final ImageView cancelBtn;

  @NotNull
  public final TextView titleTxv;

  @NotNull
  public final RelativeLayout topLay;

  @NotNull
  public final TextView unregisterBtn;

  /**
   * Private so that only bind creates instances, and only once every argument has been found.
   */
  private ActivityUnregisterBinding(@NotNull LinearLayout rootView, @NotNull ImageView cancelBtn,
      @NotNull TextView titleTxv, @NotNull RelativeLayout topLay, @NotNull TextView unregisterBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.unregisterBtn = unregisterBtn;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ActivityUnregisterBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ActivityUnregisterBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so that the returned view is the layout root, not
    // the parent; attaching, if asked, is done by addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unregister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ActivityUnregisterBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is set before its lookup so that a break leaves id naming the view that was
      // missing.
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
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

      id = R.id.unregisterBtn;
      TextView unregisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (unregisterBtn == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws a ClassCastException
      // here.
      return new ActivityUnregisterBinding((LinearLayout) rootView, cancelBtn, titleTxv, topLay,
          unregisterBtn);
    }
    // The message names the first missing view through getResourceName; the null return after it
    // only gives this path the return the compiler requires.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
