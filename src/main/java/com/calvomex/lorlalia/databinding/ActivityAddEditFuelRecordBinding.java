/*
 * Holds typed, non-null references to the views of R.layout.activity_add_edit_fuel_record, so
 * callers reach them without repeated lookups. Both inflate overloads build the tree from that
 * layout and pass its root to bind, which can also be used alone on a tree that already exists.
 * bind searches for each required view in a fixed order and creates an instance only when every
 * one is found. Two entries, mileageCheck and warningBar, are included sub-layouts, wrapped in
 * their own binding classes instead of being stored as plain views. A missing view stops the
 * search, and the error message carries that view's resource name.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView;
import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Instances cannot change after construction: every field is final and is set once by the private
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityAddEditFuelRecordBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the View it
   * receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiBtn;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final ImageView carArrowIv;

  @NonNull
  public final LinearLayout carLay;

  @NonNull
  public final LinearLayout dateLay;

  @NonNull
  public final TextView dateTxv;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final View forgetDivider;

  @NonNull
  public final RadioGroup forgetLay;

  @NonNull
  public final RadioButton forgetOffRB;

  @NonNull
  public final RadioButton forgetOnRB;

  @NonNull
  public final RatioImageView forgetOnTipTxv;

  @NonNull
  public final RadioButton fullOffRB;

  @NonNull
  public final RadioButton fullOnRB;

  @NonNull
  public final RatioImageView fullOnTipTxv;

  @NonNull
  public final LinearLayout lcjzLay;

  @NonNull
  public final RadioGroup ldLay;

  @NonNull
  public final TextView lichengJiuzhengTxv;

  @NonNull
  public final LinearLayout lichengLay;

  @NonNull
  public final EditText lichengTxv;

  @NonNull
  public final RadioButton lightOffRB;

  @NonNull
  public final RadioButton lightOnRB;

  @NonNull
  public final RatioImageView lightOnTipTxv;

  @NonNull
  public final LinkageInputFuelView linkInputView;

  /**
   * Holds the binding of an included row rather than a View; bind finds the include's root by
   * R.id.mileage_check and wraps it with LayoutMileageCheckRowBinding.bind, so the row's inner
   * views are reached through this object.
   */
  @NonNull
  public final LayoutMileageCheckRowBinding mileageCheck;

  @NonNull
  public final TextView notifyTxv;

  @NonNull
  public final ImageView oilStationClean;

  @NonNull
  public final LinearLayout oilStationLay;

  @NonNull
  public final TextView oilStationTxv;

  @NonNull
  public final ImageView oilTypeClean;

  @NonNull
  public final LinearLayout oilTypeLay;

  @NonNull
  public final TextView oilTypeTxv;

  @NonNull
  public final PhotoGridView photoGridView;

  @NonNull
  public final LinkageInputRealPayView realPayView;

  @NonNull
  public final BRLimitEditText remarkTxv;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView settingZhuiJiaTxv;

  @NonNull
  public final TextView titleTxv;

  @NonNull
  public final RelativeLayout topLay;

  @NonNull
  public final RadioGroup tqLay;

  /**
   * Also a nested binding: the view found by R.id.warningBar is wrapped with
   * LayoutHomeNoticeBarBinding.bind rather than stored directly.
   */
  @NonNull
  public final LayoutHomeNoticeBarBinding warningBar;

  /**
   * Private, so an instance can only come from bind, called directly or through inflate; the
   * constructor only stores its arguments and relies on bind having rejected any null lookup
   * first.
   */
  private ActivityAddEditFuelRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiBtn,
      @NonNull ImageView cancelBtn, @NonNull ImageView carArrowIv, @NonNull LinearLayout carLay,
      @NonNull LinearLayout dateLay, @NonNull TextView dateTxv, @NonNull TextView deleteBtn,
      @NonNull View forgetDivider, @NonNull RadioGroup forgetLay, @NonNull RadioButton forgetOffRB,
      @NonNull RadioButton forgetOnRB, @NonNull RatioImageView forgetOnTipTxv,
      @NonNull RadioButton fullOffRB, @NonNull RadioButton fullOnRB,
      @NonNull RatioImageView fullOnTipTxv, @NonNull LinearLayout lcjzLay, @NonNull RadioGroup ldLay,
      @NonNull TextView lichengJiuzhengTxv, @NonNull LinearLayout lichengLay,
      @NonNull EditText lichengTxv, @NonNull RadioButton lightOffRB, @NonNull RadioButton lightOnRB,
      @NonNull RatioImageView lightOnTipTxv, @NonNull LinkageInputFuelView linkInputView,
      @NonNull LayoutMileageCheckRowBinding mileageCheck, @NonNull TextView notifyTxv,
      @NonNull ImageView oilStationClean, @NonNull LinearLayout oilStationLay,
      @NonNull TextView oilStationTxv, @NonNull ImageView oilTypeClean,
      @NonNull LinearLayout oilTypeLay, @NonNull TextView oilTypeTxv,
      @NonNull PhotoGridView photoGridView, @NonNull LinkageInputRealPayView realPayView,
      @NonNull BRLimitEditText remarkTxv, @NonNull TextView saveBtn, @NonNull ScrollView scrollView,
      @NonNull ImageView settingZhuiJiaTxv, @NonNull TextView titleTxv,
      @NonNull RelativeLayout topLay, @NonNull RadioGroup tqLay,
      @NonNull LayoutHomeNoticeBarBinding warningBar) {
    this.rootView = rootView;
    this.aiBtn = aiBtn;
    this.cancelBtn = cancelBtn;
    this.carArrowIv = carArrowIv;
    this.carLay = carLay;
    this.dateLay = dateLay;
    this.dateTxv = dateTxv;
    this.deleteBtn = deleteBtn;
    this.forgetDivider = forgetDivider;
    this.forgetLay = forgetLay;
    this.forgetOffRB = forgetOffRB;
    this.forgetOnRB = forgetOnRB;
    this.forgetOnTipTxv = forgetOnTipTxv;
    this.fullOffRB = fullOffRB;
    this.fullOnRB = fullOnRB;
    this.fullOnTipTxv = fullOnTipTxv;
    this.lcjzLay = lcjzLay;
    this.ldLay = ldLay;
    this.lichengJiuzhengTxv = lichengJiuzhengTxv;
    this.lichengLay = lichengLay;
    this.lichengTxv = lichengTxv;
    this.lightOffRB = lightOffRB;
    this.lightOnRB = lightOnRB;
    this.lightOnTipTxv = lightOnTipTxv;
    this.linkInputView = linkInputView;
    this.mileageCheck = mileageCheck;
    this.notifyTxv = notifyTxv;
    this.oilStationClean = oilStationClean;
    this.oilStationLay = oilStationLay;
    this.oilStationTxv = oilStationTxv;
    this.oilTypeClean = oilTypeClean;
    this.oilTypeLay = oilTypeLay;
    this.oilTypeTxv = oilTypeTxv;
    this.photoGridView = photoGridView;
    this.realPayView = realPayView;
    this.remarkTxv = remarkTxv;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.settingZhuiJiaTxv = settingZhuiJiaTxv;
    this.titleTxv = titleTxv;
    this.topLay = topLay;
    this.tqLay = tqLay;
    this.warningBar = warningBar;
  }

  /**
   * Returns the same LinearLayout on every call, narrowed from the View return type declared by
   * ViewBinding so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so no layout params are derived from a
   * container.
   */
  @NonNull
  public static ActivityAddEditFuelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditFuelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The inflater still uses parent to
    // build layout params for root, but it returns the layout's own root instead of parent, and
    // bind needs that root. Attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_add_edit_fuel_record, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, because this call
      // needs an object to add to.
      parent.addView(root);
    }
    // Binding runs after attaching, so when attachToParent is true the returned object refers to
    // views that are already in parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has every id looked up below; rootView must itself be a
   * LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivityAddEditFuelRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. It is assigned before each search, so after a break it
    // names exactly the first view that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out to the error path after
    // the block, and only the path where every view is found reaches the return inside it.
    missingId: {
      id = R.id.aiBtn;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // nothing has this id. If a view of another class has the id, the assignment fails with
      // ClassCastException instead of returning null.
      ImageView aiBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.carArrowIv;
      ImageView carArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (carArrowIv == null) {
        break missingId;
      }

      id = R.id.carLay;
      LinearLayout carLay = ViewBindings.findChildViewById(rootView, id);
      if (carLay == null) {
        break missingId;
      }

      id = R.id.dateLay;
      LinearLayout dateLay = ViewBindings.findChildViewById(rootView, id);
      if (dateLay == null) {
        break missingId;
      }

      // Example: if the layout lacks dateTxv but has the five views looked up before it, those
      // succeed, id is left as R.id.dateTxv, and the break skips every later lookup.
      id = R.id.dateTxv;
      TextView dateTxv = ViewBindings.findChildViewById(rootView, id);
      if (dateTxv == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.forgetDivider;
      View forgetDivider = ViewBindings.findChildViewById(rootView, id);
      if (forgetDivider == null) {
        break missingId;
      }

      id = R.id.forgetLay;
      RadioGroup forgetLay = ViewBindings.findChildViewById(rootView, id);
      if (forgetLay == null) {
        break missingId;
      }

      id = R.id.forgetOffRB;
      RadioButton forgetOffRB = ViewBindings.findChildViewById(rootView, id);
      if (forgetOffRB == null) {
        break missingId;
      }

      id = R.id.forgetOnRB;
      RadioButton forgetOnRB = ViewBindings.findChildViewById(rootView, id);
      if (forgetOnRB == null) {
        break missingId;
      }

      id = R.id.forgetOnTipTxv;
      RatioImageView forgetOnTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (forgetOnTipTxv == null) {
        break missingId;
      }

      id = R.id.fullOffRB;
      RadioButton fullOffRB = ViewBindings.findChildViewById(rootView, id);
      if (fullOffRB == null) {
        break missingId;
      }

      id = R.id.fullOnRB;
      RadioButton fullOnRB = ViewBindings.findChildViewById(rootView, id);
      if (fullOnRB == null) {
        break missingId;
      }

      id = R.id.fullOnTipTxv;
      RatioImageView fullOnTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (fullOnTipTxv == null) {
        break missingId;
      }

      id = R.id.lcjzLay;
      LinearLayout lcjzLay = ViewBindings.findChildViewById(rootView, id);
      if (lcjzLay == null) {
        break missingId;
      }

      id = R.id.ldLay;
      RadioGroup ldLay = ViewBindings.findChildViewById(rootView, id);
      if (ldLay == null) {
        break missingId;
      }

      id = R.id.lichengJiuzhengTxv;
      TextView lichengJiuzhengTxv = ViewBindings.findChildViewById(rootView, id);
      if (lichengJiuzhengTxv == null) {
        break missingId;
      }

      id = R.id.lichengLay;
      LinearLayout lichengLay = ViewBindings.findChildViewById(rootView, id);
      if (lichengLay == null) {
        break missingId;
      }

      id = R.id.lichengTxv;
      EditText lichengTxv = ViewBindings.findChildViewById(rootView, id);
      if (lichengTxv == null) {
        break missingId;
      }

      id = R.id.lightOffRB;
      RadioButton lightOffRB = ViewBindings.findChildViewById(rootView, id);
      if (lightOffRB == null) {
        break missingId;
      }

      id = R.id.lightOnRB;
      RadioButton lightOnRB = ViewBindings.findChildViewById(rootView, id);
      if (lightOnRB == null) {
        break missingId;
      }

      id = R.id.lightOnTipTxv;
      RatioImageView lightOnTipTxv = ViewBindings.findChildViewById(rootView, id);
      if (lightOnTipTxv == null) {
        break missingId;
      }

      id = R.id.linkInputView;
      LinkageInputFuelView linkInputView = ViewBindings.findChildViewById(rootView, id);
      if (linkInputView == null) {
        break missingId;
      }

      id = R.id.mileage_check;
      // The include is looked up as a plain View because only its root id is known at this level;
      // a null still aborts before LayoutMileageCheckRowBinding.bind is called.
      View mileageCheck = ViewBindings.findChildViewById(rootView, id);
      if (mileageCheck == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups, so any exception it raises
      // appears ahead of the checks for later views such as notifyTxv.
      LayoutMileageCheckRowBinding binding_mileageCheck = LayoutMileageCheckRowBinding.bind(mileageCheck);

      id = R.id.notifyTxv;
      TextView notifyTxv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTxv == null) {
        break missingId;
      }

      id = R.id.oilStationClean;
      ImageView oilStationClean = ViewBindings.findChildViewById(rootView, id);
      if (oilStationClean == null) {
        break missingId;
      }

      id = R.id.oilStationLay;
      LinearLayout oilStationLay = ViewBindings.findChildViewById(rootView, id);
      if (oilStationLay == null) {
        break missingId;
      }

      id = R.id.oilStationTxv;
      TextView oilStationTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilStationTxv == null) {
        break missingId;
      }

      id = R.id.oilTypeClean;
      ImageView oilTypeClean = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeClean == null) {
        break missingId;
      }

      id = R.id.oilTypeLay;
      LinearLayout oilTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeLay == null) {
        break missingId;
      }

      id = R.id.oilTypeTxv;
      TextView oilTypeTxv = ViewBindings.findChildViewById(rootView, id);
      if (oilTypeTxv == null) {
        break missingId;
      }

      id = R.id.photoGridView;
      PhotoGridView photoGridView = ViewBindings.findChildViewById(rootView, id);
      if (photoGridView == null) {
        break missingId;
      }

      id = R.id.realPayView;
      LinkageInputRealPayView realPayView = ViewBindings.findChildViewById(rootView, id);
      if (realPayView == null) {
        break missingId;
      }

      id = R.id.remarkTxv;
      BRLimitEditText remarkTxv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTxv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settingZhuiJiaTxv;
      ImageView settingZhuiJiaTxv = ViewBindings.findChildViewById(rootView, id);
      if (settingZhuiJiaTxv == null) {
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

      id = R.id.tqLay;
      RadioGroup tqLay = ViewBindings.findChildViewById(rootView, id);
      if (tqLay == null) {
        break missingId;
      }

      id = R.id.warningBar;
      View warningBar = ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }
      // Same handling as the mileage row: the found view is wrapped by
      // LayoutHomeNoticeBarBinding.bind before construction.
      LayoutHomeNoticeBarBinding binding_warningBar = LayoutHomeNoticeBarBinding.bind(warningBar);

      // Reached only when every lookup above returned non-null, which is what allows each
      // constructor parameter to be @NonNull; the cast throws ClassCastException if the root is
      // another kind of view.
      return new ActivityAddEditFuelRecordBinding((LinearLayout) rootView, aiBtn, cancelBtn,
          carArrowIv, carLay, dateLay, dateTxv, deleteBtn, forgetDivider, forgetLay, forgetOffRB,
          forgetOnRB, forgetOnTipTxv, fullOffRB, fullOnRB, fullOnTipTxv, lcjzLay, ldLay,
          lichengJiuzhengTxv, lichengLay, lichengTxv, lightOffRB, lightOnRB, lightOnTipTxv,
          linkInputView, binding_mileageCheck, notifyTxv, oilStationClean, oilStationLay,
          oilStationTxv, oilTypeClean, oilTypeLay, oilTypeTxv, photoGridView, realPayView,
          remarkTxv, saveBtn, scrollView, settingZhuiJiaTxv, titleTxv, topLay, tqLay,
          binding_warningBar);
    }
    // getResourceName turns the saved id into a readable name of the form package:id/entry, ending
    // in id/dateTxv in the example above; it throws Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that resource name, so the view that failed can be identified from the
    // message alone; what happens next is decided by ExceptionThrowers.throwNullPointer.
    ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the call above returns normally.
    return null;
  }
}
