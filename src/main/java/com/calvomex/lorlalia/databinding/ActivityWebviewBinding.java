/*
 * Binds the activity_webview layout. inflate creates the tree and calls bind, which resolves six
 * children by id and builds the binding around the root. rootLay and the private rootView are the
 * same LinearLayout object. One is reached through a public field, the other through getRoot.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView openBtn;

  /**
   * Same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout rootLay;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final FrameLayout webContent;

  @NonNull
  public final ProgressBar webLoadingView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView cancelBtn, @NonNull ImageView openBtn, @NonNull LinearLayout rootLay,
      @NonNull TextView titleTxv, @NonNull FrameLayout webContent,
      @NonNull ProgressBar webLoadingView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.cancelBtn = cancelBtn;
    this.openBtn = openBtn;
    this.rootLay = rootLay;
    this.titleTxv = titleTxv;
    this.webContent = webContent;
    this.webLoadingView = webLoadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned. Attaching happens
    // below only if asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its id.
    int id;
    // For example, if backBtn and cancelBtn are found but openBtn is not, the break fires with id
    // set to R.id.openBtn. titleTxv, webContent and webLoadingView are then not looked up.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.openBtn;
      ImageView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      // rootLay is the root view itself, so it is cast instead of looked up among children, and id
      // is not updated. A root that is not a LinearLayout throws ClassCastException here, before
      // the remaining lookups.
      LinearLayout rootLay = (LinearLayout) rootView;

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      id = R.id.webContent;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.webLoadingView;
      ProgressBar webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      // rootView and rootLay are passed as the same object.
      return new ActivityWebviewBinding((LinearLayout) rootView, backBtn, cancelBtn, openBtn,
          rootLay, titleTxv, webContent, webLoadingView);
    }
    // The message uses the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The return below is reached only if this call does not throw.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
