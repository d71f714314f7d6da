/*
 * Binds the title, description, icon, action and dismiss views of the layout_home_notice_bar
 * layout to typed fields. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up seven child views by id and takes noticeRoot from the root view itself, then
 * builds the binding only if every lookup returned a view. The first id that finds nothing is
 * turned into its resource name for the error message, and lookups stop there.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class LayoutHomeNoticeBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind stores in noticeRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeAction;

  @NonNull
  public final TextView noticeActionInline;

  @NonNull
  public final TextView noticeDesc;

  @NonNull
  public final LinearLayout noticeDescRow;

  @NonNull
  public final TextView noticeDismiss;

  @NonNull
  public final ImageView noticeIcon;

  /**
   * References the same LinearLayout as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayout noticeRoot;

  @NonNull
  public final TextView noticeTitle;

  /**
   * Private, so only bind creates instances, and only after every child lookup has succeeded.
   */
  private LayoutHomeNoticeBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeAction, @NonNull TextView noticeActionInline,
      @NonNull TextView noticeDesc, @NonNull LinearLayout noticeDescRow,
      @NonNull TextView noticeDismiss, @NonNull ImageView noticeIcon,
      @NonNull LinearLayout noticeRoot, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeAction = noticeAction;
    this.noticeActionInline = noticeActionInline;
    this.noticeDesc = noticeDesc;
    this.noticeDescRow = noticeDescRow;
    this.noticeDismiss = noticeDismiss;
    this.noticeIcon = noticeIcon;
    this.noticeRoot = noticeRoot;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeNoticeBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeNoticeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The root is added to the parent
    // here only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_notice_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeNoticeBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup leaves this block with id set to the failing id. For example, if
    // noticeDescRow is absent, id is R.id.noticeDescRow when the block exits, and noticeDismiss,
    // noticeIcon and noticeTitle are never searched for.
    missingId: {
      id = R.id.noticeAction;
      TextView noticeAction = ViewBindings.findChildViewById(rootView, id);
      if (noticeAction == null) {
        break missingId;
      }

      id = R.id.noticeActionInline;
      TextView noticeActionInline = ViewBindings.findChildViewById(rootView, id);
      if (noticeActionInline == null) {
        break missingId;
      }

      id = R.id.noticeDesc;
      TextView noticeDesc = ViewBindings.findChildViewById(rootView, id);
      if (noticeDesc == null) {
        break missingId;
      }

      id = R.id.noticeDescRow;
      LinearLayout noticeDescRow = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescRow == null) {
        break missingId;
      }

      id = R.id.noticeDismiss;
      TextView noticeDismiss = ViewBindings.findChildViewById(rootView, id);
      if (noticeDismiss == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      // noticeRoot is cast from the root instead of being looked up, because findChildViewById
      // searches only the views below rootView and would not match the root's own id. The cast
      // requires the root to be a LinearLayout.
      LinearLayout noticeRoot = (LinearLayout) rootView;

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      return new LayoutHomeNoticeBarBinding((LinearLayout) rootView, noticeAction,
          noticeActionInline, noticeDesc, noticeDescRow, noticeDismiss, noticeIcon, noticeRoot,
          noticeTitle);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if ExceptionThrowers.throwNullPointerException returns normally.
    return null;
  }
}
