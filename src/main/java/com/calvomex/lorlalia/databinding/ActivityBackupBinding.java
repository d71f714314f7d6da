/*
 * Binds the activity_backup layout to typed fields. The inflate overloads build the view tree, and
 * both end in bind. bind looks up twelve required children by id and passes them, with the root,
 * to the private constructor, which stores them in final fields. Callers reach each widget through
 * a public field and use getRoot as the screen's content view. Because every path goes through
 * bind, a tree inflated elsewhere gets the same lookups and the same failure path.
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

import com.calvomex.lorlalia.R;

import unnamed.ExceptionThrowers;

/**
 * Holds one reference per required view. Every field is final and assigned once in the
 * constructor, so each keeps pointing at the view bind found.
 */
public final class ActivityBackupBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTxv;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout createLay;

  @NonNull
  public final TextView getServiceBtn;

  @NonNull
  public final LinearLayout gotoListBtn;

  @NonNull
  public final ImageView heroIconImv;

  @NonNull
  public final TextView heroLine1Txv;

  @NonNull
  public final TextView historyHintTxv;

  @NonNull
  public final TextView recentBackupTimeTxv;

  @NonNull
  public final TextView recoverRecentBtn;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private ActivityBackupBinding(@NonNull LinearLayout rootView, @NonNull TextView addTxv,
      @NonNull ImageView cancelBtn, @NonNull LinearLayout createLay,
      @NonNull TextView getServiceBtn, @NonNull LinearLayout gotoListBtn,
      @NonNull ImageView heroIconImv, @NonNull TextView heroLine1Txv,
      @NonNull TextView historyHintTxv, @NonNull TextView recentBackupTimeTxv,
      @NonNull TextView recoverRecentBtn, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay) {
    this.rootView = rootView;
    this.addTxv = addTxv;
    this.cancelBtn = cancelBtn;
    this.createLay = createLay;
    this.getServiceBtn = getServiceBtn;
    this.gotoListBtn = gotoListBtn;
    this.heroIconImv = heroIconImv;
    this.heroLine1Txv = heroLine1Txv;
    this.historyHintTxv = historyHintTxv;
    this.recentBackupTimeTxv = recentBackupTimeTxv;
    this.recoverRecentBtn = recoverRecentBtn;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
   * to build layout parameters from.
   */
  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent, then binds it. A caller that needs the
   * binding for a fragment or list item passes the container here.
   */
  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater create layout parameters for
    // the root from parent without adding it. Adding is done separately below.
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is the same whether or not the root was attached.
    return bind(root);
  }

  /**
   * Accepts any tree, not only one inflated here. rootView must be a LinearLayout for the cast at
   * the end.
   */
  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.addTxv;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // on assignment, so a view of another class at this id raises ClassCastException here
      // instead of reaching the null check.
      TextView addTxv = ViewBindings.findChildViewById(rootView, id);
      if (addTxv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.createLay;
      LinearLayout createLay = ViewBindings.findChildViewById(rootView, id);
      if (createLay == null) {
        break missingId;
      }

      id = R.id.getServiceBtn;
      TextView getServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (getServiceBtn == null) {
        break missingId;
      }

      id = R.id.gotoListBtn;
      LinearLayout gotoListBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoListBtn == null) {
        break missingId;
      }

      id = R.id.heroIconImv;
      ImageView heroIconImv = ViewBindings.findChildViewById(rootView, id);
      if (heroIconImv == null) {
        break missingId;
      }

      id = R.id.heroLine1Txv;
      TextView heroLine1Txv = ViewBindings.findChildViewById(rootView, id);
      if (heroLine1Txv == null) {
        break missingId;
      }

      id = R.id.historyHintTxv;
      TextView historyHintTxv = ViewBindings.findChildViewById(rootView, id);
      if (historyHintTxv == null) {
        break missingId;
      }

      id = R.id.recentBackupTimeTxv;
      TextView recentBackupTimeTxv = ViewBindings.findChildViewById(rootView, id);
      if (recentBackupTimeTxv == null) {
        break missingId;
      }

      id = R.id.recoverRecentBtn;
      TextView recoverRecentBtn = ViewBindings.findChildViewById(rootView, id);
      if (recoverRecentBtn == null) {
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

      // The cast runs only after all twelve lookups succeed. A root that is not a LinearLayout
      // fails at this point even when every child was found.
      return new ActivityBackupBinding((LinearLayout) rootView, addTxv, cancelBtn, createLay,
          getServiceBtn, gotoListBtn, heroIconImv, heroLine1Txv, historyHintTxv, recentBackupTimeTxv,
          recoverRecentBtn, titleTxv, topLay);
    }
    // getResourceName gives package:type/entry, for example com.calvomex.lorlalia:id/addTxv.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the lookup that returned null, so the message names
    // exactly that view.
    ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
    // Reached only if the helper call above returns normally.
    return null;
  }
}
