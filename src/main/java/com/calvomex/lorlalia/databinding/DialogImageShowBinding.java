/*
 * Holds typed references to the views of the dialog_image_show layout: a cancel image, delete and
 * save text views, a zoomable PhotoView and a title. Both inflate overloads end in bind. Callers
 * can also call bind directly on a root that is already inflated. bind looks up each view by id
 * under the root and either builds the binding or reports the first id it could not find.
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

import com.calvomex.chart.R;
import com.github.chrisbanes.photoview.PhotoView;

import unnamed.ExceptionThrowers;

public final class DialogImageShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView saveLocalBtn;

  @NonNull
  public final TextView titleTxv;

  private DialogImageShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull TextView deleteBtn, @NonNull PhotoView photoView, @NonNull TextView saveLocalBtn,
      @NonNull TextView titleTxv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.photoView = photoView;
    this.saveLocalBtn = saveLocalBtn;
    this.titleTxv = titleTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent. Passing parent still lets it build layout params from that parent. Passing
    // true for attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block with id still
    // holding that view's id. For example, if cancelBtn is found but deleteBtn is not, the message
    // below names deleteBtn.
    missingId: {
      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.saveLocalBtn;
      TextView saveLocalBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveLocalBtn == null) {
        break missingId;
      }

      id = R.id.titleTxv;
      TextView titleTxv = ViewBindings.findChildViewById(rootView, id);
      if (titleTxv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException.
      return new DialogImageShowBinding((LinearLayout) rootView, cancelBtn, deleteBtn, photoView,
          saveLocalBtn, titleTxv);
    }
    // getResourceName gives the id's full package:type/entry name, so the reported message points
    // at the exact view entry that failed.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
