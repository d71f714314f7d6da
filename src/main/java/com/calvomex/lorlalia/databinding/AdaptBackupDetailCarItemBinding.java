/*
 * Wraps one inflated adapt_backup_detail_car_item layout, a LinearLayout holding ten TextViews,
 * and exposes each of those TextViews as a final field. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass an already inflated view
 * straight to bind. bind looks each child up by id in a fixed order and builds the object only
 * once every lookup has succeeded. On the first missing view it stops and reports that view's
 * resource name instead.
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

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

public final class AdaptBackupDetailCarItemBinding implements ViewBinding {
  /**
   * The inflated root itself. getRoot returns it so callers can place the whole item, while the
   * public fields point at views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView costCountTxv;

  @NonNull
  public final TextView costTag;

  @NonNull
  public final TextView csptCountTxv;

  @NonNull
  public final TextView csptTag;

  @NonNull
  public final TextView incomeCountTxv;

  @NonNull
  public final TextView incomeTag;

  @NonNull
  public final TextView lastDateTxv;

  @NonNull
  public final TextView lcTag;

  @NonNull
  public final TextView nameTxv;

  @NonNull
  public final TextView odoSumTxv;

  private AdaptBackupDetailCarItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView costCountTxv, @NonNull TextView costTag, @NonNull TextView csptCountTxv,
      @NonNull TextView csptTag, @NonNull TextView incomeCountTxv, @NonNull TextView incomeTag,
      @NonNull TextView lastDateTxv, @NonNull TextView lcTag, @NonNull TextView nameTxv,
      @NonNull TextView odoSumTxv) {
    this.rootView = rootView;
    this.costCountTxv = costCountTxv;
    this.costTag = costTag;
    this.csptCountTxv = csptCountTxv;
    this.csptTag = csptTag;
    this.incomeCountTxv = incomeCountTxv;
    this.incomeTag = incomeTag;
    this.lastDateTxv = lastDateTxv;
    this.lcTag = lcTag;
    this.nameTxv = nameTxv;
    this.odoSumTxv = odoSumTxv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptBackupDetailCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptBackupDetailCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent only for layout params,
    // and attaching is left to the next step. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapt_backup_detail_car_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptBackupDetailCarItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so when a break leaves this block the code
    // after it can name the exact view that was absent.
    missingId: {
      id = R.id.costCountTxv;
      TextView costCountTxv = ViewBindings.findChildViewById(rootView, id);
      if (costCountTxv == null) {
        break missingId;
      }

      id = R.id.costTag;
      TextView costTag = ViewBindings.findChildViewById(rootView, id);
      if (costTag == null) {
        break missingId;
      }

      id = R.id.csptCountTxv;
      TextView csptCountTxv = ViewBindings.findChildViewById(rootView, id);
      if (csptCountTxv == null) {
        break missingId;
      }

      id = R.id.csptTag;
      TextView csptTag = ViewBindings.findChildViewById(rootView, id);
      if (csptTag == null) {
        break missingId;
      }

      id = R.id.incomeCountTxv;
      TextView incomeCountTxv = ViewBindings.findChildViewById(rootView, id);
      if (incomeCountTxv == null) {
        break missingId;
      }

      id = R.id.incomeTag;
      TextView incomeTag = ViewBindings.findChildViewById(rootView, id);
      if (incomeTag == null) {
        break missingId;
      }

      id = R.id.last_date_txv;
      TextView lastDateTxv = ViewBindings.findChildViewById(rootView, id);
      if (lastDateTxv == null) {
        break missingId;
      }

      id = R.id.lc_tag;
      TextView lcTag = ViewBindings.findChildViewById(rootView, id);
      if (lcTag == null) {
        break missingId;
      }

      id = R.id.name_txv;
      TextView nameTxv = ViewBindings.findChildViewById(rootView, id);
      if (nameTxv == null) {
        break missingId;
      }

      id = R.id.odoSumTxv;
      TextView odoSumTxv = ViewBindings.findChildViewById(rootView, id);
      if (odoSumTxv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new AdaptBackupDetailCarItemBinding((LinearLayout) rootView, costCountTxv, costTag,
          csptCountTxv, csptTag, incomeCountTxv, incomeTag, lastDateTxv, lcTag, nameTxv, odoSumTxv);
    }
    // Turns the failed int id into its full resource name of the form package:id/entry; for
    // example, a missing lcTag gives a message ending in id/lc_tag.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
