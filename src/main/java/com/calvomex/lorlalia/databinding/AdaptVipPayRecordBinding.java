/*
 * Gives typed access to the four text views of the adapt_vip_pay_record layout under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind finds info1Txv through
 * info4Txv in numeric order and creates the binding only when all four are present, so no field of
 * a finished instance is null.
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

import unnamed.ExceptionThrowers;
import com.calvomex.lorlalia.R;

public final class AdaptVipPayRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * info1Txv to info4Txv are four separate TextViews, each with its own ID; bind requires all
   * four.
   */
  @NonNull
  public final TextView info1Txv;

  @NonNull
  public final TextView info2Txv;

  @NonNull
  public final TextView info3Txv;

  @NonNull
  public final TextView info4Txv;

  private AdaptVipPayRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView info1Txv,
      @NonNull TextView info2Txv, @NonNull TextView info3Txv, @NonNull TextView info4Txv) {
    this.rootView = rootView;
    this.info1Txv = info1Txv;
    this.info2Txv = info2Txv;
    this.info3Txv = info3Txv;
    this.info4Txv = info4Txv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptVipPayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptVipPayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the record's own root; attaching to the
    // parent is done afterwards, and only when asked for.
    View root = inflater.inflate(R.layout.adapt_vip_pay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptVipPayRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups run from info1Txv to info4Txv. For example, if only info3Txv is absent, the block
    // exits after two successful lookups with id set to R.id.info3Txv, and info4Txv is never
    // searched.
    missingId: {
      id = R.id.info1Txv;
      TextView info1Txv = ViewBindings.findChildViewById(rootView, id);
      if (info1Txv == null) {
        break missingId;
      }

      id = R.id.info2Txv;
      TextView info2Txv = ViewBindings.findChildViewById(rootView, id);
      if (info2Txv == null) {
        break missingId;
      }

      id = R.id.info3Txv;
      TextView info3Txv = ViewBindings.findChildViewById(rootView, id);
      if (info3Txv == null) {
        break missingId;
      }

      id = R.id.info4Txv;
      TextView info4Txv = ViewBindings.findChildViewById(rootView, id);
      if (info4Txv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root must be a LinearLayout for this
      // cast.
      return new AdaptVipPayRecordBinding((LinearLayout) rootView, info1Txv, info2Txv, info3Txv,
          info4Txv);
    }
    // id holds the ID of the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    ExceptionThrowers.throwException("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
