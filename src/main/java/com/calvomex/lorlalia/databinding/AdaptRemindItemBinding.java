/*
 * Holds the seven child views of one reminder row: the icon, index, name and sub name, the day
 * count, and the unit heading and unit. inflate builds adapt_remind_item, and bind resolves the
 * children in field order, so the first missing id is the one reported. The root must be a
 * LinearLayout.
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

/**
 * Binds R.layout.adapt_remind_item (root LinearLayout).
 */
public final class AdaptRemindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView indexTxv;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView subNameTxv;

  @NonNull
  public final TextView dayTxv;

  @NonNull
  public final TextView unitHeadTxv;

  @NonNull
  public final TextView unitTxv;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the public view fields
   * is null.
   */
  private AdaptRemindItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImg, @NonNull TextView indexTxv, @NonNull TextView nameTxv, @NonNull TextView subNameTxv, @NonNull TextView dayTxv, @NonNull TextView unitHeadTxv, @NonNull TextView unitTxv) {
    this.rootView = rootView;
    this.iconImg = iconImg;
    this.indexTxv = indexTxv;
    this.nameTxv = nameTxv;
    this.subNameTxv = subNameTxv;
    this.dayTxv = dayTxv;
    this.unitHeadTxv = unitHeadTxv;
    this.unitTxv = unitTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptRemindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptRemindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the root is added to it only through the next lines.
    // That is why the returned root is the row and not the parent; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapt_remind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptRemindItemBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error report.
    int id;
    // The order of lookups decides which id is reported when several are missing. For example, a
    // row lacking both nameTxv and dayTxv reports nameTxv, because its lookup comes first.
    missingId: {
      id = R.id.iconImg;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.indexTxv;
      TextView indexTxv = ViewBindings.findChildViewById(rootView, id);
      if (indexTxv == null) {
        break missingId;
      }

      id = R.id.nameTxv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.subNameTxv;
      TextView subNameTxv = ViewBindings.findChildViewById(rootView, id);
      if (subNameTxv == null) {
        break missingId;
      }

      id = R.id.dayTxv;
      TextView dayTxv = ViewBindings.findChildViewById(rootView, id);
      if (dayTxv == null) {
        break missingId;
      }

      id = R.id.unitHeadTxv;
      TextView unitHeadTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitHeadTxv == null) {
        break missingId;
      }

      id = R.id.unitTxv;
      TextView unitTxv = ViewBindings.findChildViewById(rootView, id);
      if (unitTxv == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all seven lookups, so a root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new AdaptRemindItemBinding((LinearLayout) rootView, iconImg, indexTxv, nameTxv, subNameTxv, dayTxv, unitHeadTxv, unitTxv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Passes the resource name of the missing view. The null return is reached only if this call
    // returns.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
