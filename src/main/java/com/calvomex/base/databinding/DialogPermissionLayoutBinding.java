/*
 * Wraps the dialog_permission_layout view tree and gives typed access to its root FrameLayout, two
 * TextView buttons and two LinearLayouts. Both inflate overloads end in bind. It looks up each
 * child by id in a fixed order and builds the immutable holder only when all four are found;
 * otherwise it reports the first id it could not find.
 */
package com.calvomex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.base.R;

import unnamed.ExceptionThrowers;

public final class DialogPermissionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final LinearLayout permissionGroup;

  @NonNull
  public final LinearLayout rootLay;

  private DialogPermissionLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull TextView okBtn, @NonNull LinearLayout permissionGroup,
      @NonNull LinearLayout rootLay) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.permissionGroup = permissionGroup;
    this.rootLay = rootLay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, and false leaves
    // attaching to the addView below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // child not found. For example, when okBtn is absent, id still holds R.id.okBtn and the
    // permissionGroup and rootLay lookups are skipped.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.permissionGroup;
      LinearLayout permissionGroup = ViewBindings.findChildViewById(rootView, id);
      if (permissionGroup == null) {
        break missingId;
      }

      id = R.id.rootLay;
      LinearLayout rootLay = ViewBindings.findChildViewById(rootView, id);
      if (rootLay == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a FrameLayout, matching getRoot's return
      // type.
      return new DialogPermissionLayoutBinding((FrameLayout) rootView, cancelBtn, okBtn,
          permissionGroup, rootLay);
    }
    // Reached only after a break; the resource name turns the bare integer id into a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
