/*
 * Binds the activity_cspt_order_info layout to typed fields so callers can reach its views without
 * repeated lookups. Callers start from either inflate overload, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view they already hold. bind looks up
 * all twenty-one child views by resource ID and hands them to the private constructor, which
 * stores each one in a final field; getRoot returns the root LinearLayout. The constructor is
 * private and bind checks every ID before calling it, so every field of an instance is filled.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityCsptOrderInfoBinding implements ViewBinding {
  /**
   * Layout root. bind casts the given view to LinearLayout, so a root of any other type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the descendant whose resource ID has the same name as the field.
   * bind builds the object only once every one of them is found, so none of these fields is null.
   */
  @NonNull
  public final TextView addCsptRecord;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final TextView cspt01;

  @NonNull
  public final TextView cspt02;

  @NonNull
  public final TextView cspt03;

  @NonNull
  public final TextView cspt04;

  @NonNull
  public final TextView cspt05;

  @NonNull
  public final TextView dd01;

  @NonNull
  public final TextView dd02;

  @NonNull
  public final TextView dd03;

  @NonNull
  public final TextView dd04;

  @NonNull
  public final ImageView kfBtn;

  @NonNull
  public final TextView kfPhoneTxv;

  @NonNull
  public final TextView realPayTag;

  @NonNull
  public final TextView realPayTxv;

  @NonNull
  public final TextView savePayTag;

  @NonNull
  public final TextView savePayTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final TextView yh01;

  @NonNull
  public final TextView yh02;

  /**
   * Private, so only bind creates instances, after it has checked every view. The arguments are
   * stored as given, with no further checks.
   */
  private ActivityCsptOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addCsptRecord, @NonNull ImageView cancelBtn, @NonNull TextView cspt01,
      @NonNull TextView cspt02, @NonNull TextView cspt03, @NonNull TextView cspt04,
      @NonNull TextView cspt05, @NonNull TextView dd01, @NonNull TextView dd02,
      @NonNull TextView dd03, @NonNull TextView dd04, @NonNull ImageView kfBtn,
      @NonNull TextView kfPhoneTxv, @NonNull TextView realPayTag, @NonNull TextView realPayTxv,
      @NonNull TextView savePayTag, @NonNull TextView savePayTxv, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull TextView yh01, @NonNull TextView yh02) {
    this.rootView = rootView;
    this.addCsptRecord = addCsptRecord;
    this.cancelBtn = cancelBtn;
    this.cspt01 = cspt01;
    this.cspt02 = cspt02;
    this.cspt03 = cspt03;
    this.cspt04 = cspt04;
    this.cspt05 = cspt05;
    this.dd01 = dd01;
    this.dd02 = dd02;
    this.dd03 = dd03;
    this.dd04 = dd04;
    this.kfBtn = kfBtn;
    this.kfPhoneTxv = kfPhoneTxv;
    this.realPayTag = realPayTag;
    this.realPayTxv = realPayTxv;
    this.savePayTag = savePayTag;
    this.savePayTxv = savePayTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.yh01 = yh01;
    this.yh02 = yh02;
  }

  /**
   * Returns the same LinearLayout that bind received, whether it came from inflate or from the
   * caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityCsptOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityCsptOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent, and bind needs that root. A parent, when given, still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_cspt_order_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout's IDs, not only on a root produced by
   * inflate.
   */
  @NonNull
  public static ActivityCsptOrderInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.addCsptRecord;
      // ViewBindings.findChildViewById searches the views beneath rootView and returns null when
      // the ID is absent.
      TextView addCsptRecord = ViewBindings.findChildViewById(rootView, id);
      if (addCsptRecord == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name. For example, if both cspt03 and yh01 are
      // absent, the break happens at cspt03 and yh01 is never searched.
      id = R.id.cspt01;
      TextView cspt01 = ViewBindings.findChildViewById(rootView, id);
      if (cspt01 == null) {
        break missingId;
      }

      id = R.id.cspt02;
      TextView cspt02 = ViewBindings.findChildViewById(rootView, id);
      if (cspt02 == null) {
        break missingId;
      }

      id = R.id.cspt03;
      TextView cspt03 = ViewBindings.findChildViewById(rootView, id);
      if (cspt03 == null) {
        break missingId;
      }

      id = R.id.cspt04;
      TextView cspt04 = ViewBindings.findChildViewById(rootView, id);
      if (cspt04 == null) {
        break missingId;
      }

      id = R.id.cspt05;
      TextView cspt05 = ViewBindings.findChildViewById(rootView, id);
      if (cspt05 == null) {
        break missingId;
      }

      id = R.id.dd01;
      TextView dd01 = ViewBindings.findChildViewById(rootView, id);
      if (dd01 == null) {
        break missingId;
      }

      id = R.id.dd02;
      TextView dd02 = ViewBindings.findChildViewById(rootView, id);
      if (dd02 == null) {
        break missingId;
      }

      id = R.id.dd03;
      TextView dd03 = ViewBindings.findChildViewById(rootView, id);
      if (dd03 == null) {
        break missingId;
      }

      id = R.id.dd04;
      TextView dd04 = ViewBindings.findChildViewById(rootView, id);
      if (dd04 == null) {
        break missingId;
      }

      id = R.id.kfBtn;
      ImageView kfBtn = ViewBindings.findChildViewById(rootView, id);
      if (kfBtn == null) {
        break missingId;
      }

      id = R.id.kfPhoneTxv;
      TextView kfPhoneTxv = ViewBindings.findChildViewById(rootView, id);
      if (kfPhoneTxv == null) {
        break missingId;
      }

      id = R.id.realPayTag;
      TextView realPayTag = ViewBindings.findChildViewById(rootView, id);
      if (realPayTag == null) {
        break missingId;
      }

      id = R.id.realPayTxv;
      TextView realPayTxv = ViewBindings.findChildViewById(rootView, id);
      if (realPayTxv == null) {
        break missingId;
      }

      id = R.id.savePayTag;
      TextView savePayTag = ViewBindings.findChildViewById(rootView, id);
      if (savePayTag == null) {
        break missingId;
      }

      id = R.id.savePayTxv;
      TextView savePayTxv = ViewBindings.findChildViewById(rootView, id);
      if (savePayTxv == null) {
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

      id = R.id.yh01;
      TextView yh01 = ViewBindings.findChildViewById(rootView, id);
      if (yh01 == null) {
        break missingId;
      }

      id = R.id.yh02;
      TextView yh02 = ViewBindings.findChildViewById(rootView, id);
      if (yh02 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast still requires the root itself
      // to be a LinearLayout.
      return new ActivityCsptOrderInfoBinding((LinearLayout) rootView, addCsptRecord, cancelBtn,
          cspt01, cspt02, cspt03, cspt04, cspt05, dd01, dd02, dd03, dd04, kfBtn, kfPhoneTxv,
          realPayTag, realPayTxv, savePayTag, savePayTxv, titleTxv, topLay, yh01, yh02);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/yh02, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message naming the first missing view is passed to ExceptionThrowers.throwNullPointer.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
