/*
 * Connects one inflated screen layout to typed, final references for each of its id-tagged views,
 * so callers read fields instead of searching the view tree themselves. Control runs from either
 * inflate overload into bind, which looks up every id in a fixed order and only then passes all
 * results to the private constructor. The first id that cannot be found stops the lookups and is
 * reported by its resource name, so no instance is built with a missing view. Two fields hold
 * nested bindings for included sub-layouts rather than raw views, and getRoot returns the
 * top-level LinearLayout.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.app.fuel.views.LinkageInputElectricView;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputFuelView;
import com.calvomex.lorlalia.app.fuel.views.LinkageInputRealPayView;
import com.calvomex.lorlalia.views.BRLimitEditText;
import com.calvomex.lorlalia.views.EVChargeProgressView;
import com.calvomex.lorlalia.views.RatioImageView;
import com.calvomex.lorlalia.views.photo_add.PhotoGridView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private. Each field is set once there and never reassigned, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ActivityAddEditMixRecordBinding implements ViewBinding {
    /**
     * The top of the bound tree. bind casts the view it receives to LinearLayout, so a layout
     * whose root is another type fails with ClassCastException before any instance exists.
     */
    private final LinearLayout rootView;

    public final ImageView cancelBtn;

    /**
     * Filled in bind from the view with id R.id.cc_line_chart. The field name and the id differ,
     * so search for that id, not the field name, when changing this view in the layout.
     */
    public final ImageView carArrowIv;

    public final LinearLayout carLay;

    public final RatioImageView chargeReadingHelp;

    public final LinearLayout dateLay;

    public final TextView dateTxv;

    public final TextView deleteBtn;

    public final EVChargeProgressView electricAfterBar;

    public final EVChargeProgressView electricBeforeBar;

    public final EVChargeProgressView electricFuelBar;

    public final LinearLayout electricInputLay;

    public final RadioButton electricRB;

    public final ImageView electricStationClean;

    public final LinearLayout electricStationLay;

    public final TextView electricStationTxv;

    public final LinearLayout forgetCard;

    /**
     * The RadioGroup and its buttons forgetOffRB and forgetOnRB are each found by their own id.
     * The buttons are not reached through the group, so each id must be present in the layout
     * independently.
     */
    public final RadioGroup forgetLay;

    public final RadioButton forgetOffRB;

    public final RadioButton forgetOnRB;

    public final RatioImageView forgetOnTipTxv;

    public final EVChargeProgressView fuelAfterBar;

    public final EVChargeProgressView fuelBeforeBar;

    public final RadioButton fuelCB;

    public final EVChargeProgressView fuelElectricBar;

    public final LinearLayout fuelInputLay;

    public final RatioImageView fuelReadingHelp;

    public final LinearLayout lcjzLay;

    public final TextView lichengJiuzhengTxv;

    public final LinearLayout lichengLay;

    /**
     * Declared as EditText, unlike the other text fields here, which are plain TextViews. The view
     * carrying this id in the layout must be an EditText or a subclass for the lookup in bind to
     * succeed.
     */
    public final EditText lichengTxv;

    public final LinkageInputElectricView linkInputElectricView;

    public final LinkageInputFuelView linkInputView;

    /**
     * Holds a binding for an included row, built by LayoutMileageCheckRowBinding.bind from the
     * view found under R.id.mileageCheck. Reach that row's children through this object rather
     * than through the raw view.
     */
    public final LayoutMileageCheckRowBinding mileageCheck;

    public final TextView modeHint;

    public final TextView notifyTxv;

    public final ImageView oilStationClean;

    public final LinearLayout oilStationLay;

    public final TextView oilStationTxv;

    public final ImageView oilTypeClean;

    public final LinearLayout oilTypeLay;

    public final TextView oilTypeTxv;

    public final PhotoGridView photoGridView;

    public final LinkageInputRealPayView realPayView;

    public final TextView recordKind;

    public final BRLimitEditText remarkTxv;

    public final TextView saveBtn;

    /**
     * Looked up with an id constant from a different R class than every other field. That constant
     * must equal the id the layout gives this ScrollView, or bind stops here.
     */
    public final ScrollView scrollView;

    public final ImageView settingZhuiJiaTxv;

    public final TextView titleTxv;

    public final RelativeLayout topLay;

    /**
     * Like forgetLay, the group and its buttons electricRB and fuelCB are separate lookups. Each
     * button is bound by its own id, not as a child taken from this group.
     */
    public final RadioGroup typeGroup;

    /**
     * Like mileageCheck, this stores a nested LayoutHomeNoticeBarBinding built from the view under
     * R.id.warningBar, not the raw view.
     */
    public final LayoutHomeNoticeBarBinding warningBar;

    /**
     * Receives every reference already resolved and non-null, which bind guarantees by checking
     * each one first. The parameter order must match the argument list in bind exactly. Several
     * neighbours share a type, such as the six EVChargeProgressView bars, so swapping two of them
     * would still compile and silently bind the wrong view.
     */
    private ActivityAddEditMixRecordBinding(LinearLayout rootView, ImageView cancelBtn,
            ImageView carArrowIv, LinearLayout carLay, RatioImageView chargeReadingHelp,
            LinearLayout dateLay, TextView dateTxv, TextView deleteBtn,
            EVChargeProgressView electricAfterBar, EVChargeProgressView electricBeforeBar,
            EVChargeProgressView electricFuelBar, LinearLayout electricInputLay,
            RadioButton electricRB, ImageView electricStationClean,
            LinearLayout electricStationLay, TextView electricStationTxv, LinearLayout forgetCard,
            RadioGroup forgetLay, RadioButton forgetOffRB, RadioButton forgetOnRB,
            RatioImageView forgetOnTipTxv, EVChargeProgressView fuelAfterBar,
            EVChargeProgressView fuelBeforeBar, RadioButton fuelCB,
            EVChargeProgressView fuelElectricBar, LinearLayout fuelInputLay,
            RatioImageView fuelReadingHelp, LinearLayout lcjzLay, TextView lichengJiuzhengTxv,
            LinearLayout lichengLay, EditText lichengTxv, LinkageInputElectricView linkInputElectricView,
            LinkageInputFuelView linkInputView, LayoutMileageCheckRowBinding mileageCheck,
            TextView modeHint, TextView notifyTxv, ImageView oilStationClean,
            LinearLayout oilStationLay, TextView oilStationTxv, ImageView oilTypeClean,
            LinearLayout oilTypeLay, TextView oilTypeTxv, PhotoGridView photoGridView,
            LinkageInputRealPayView realPayView, TextView recordKind, BRLimitEditText remarkTxv,
            TextView saveBtn, ScrollView scrollView, ImageView settingZhuiJiaTxv, TextView titleTxv,
            RelativeLayout topLay, RadioGroup typeGroup, LayoutHomeNoticeBarBinding warningBar) {
        // Only assignments follow, and no view is touched, so construction cannot fail once bind
        // has reached it.
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.carArrowIv = carArrowIv;
        this.carLay = carLay;
        this.chargeReadingHelp = chargeReadingHelp;
        this.dateLay = dateLay;
        this.dateTxv = dateTxv;
        this.deleteBtn = deleteBtn;
        this.electricAfterBar = electricAfterBar;
        this.electricBeforeBar = electricBeforeBar;
        this.electricFuelBar = electricFuelBar;
        this.electricInputLay = electricInputLay;
        this.electricRB = electricRB;
        this.electricStationClean = electricStationClean;
        this.electricStationLay = electricStationLay;
        this.electricStationTxv = electricStationTxv;
        this.forgetCard = forgetCard;
        this.forgetLay = forgetLay;
        this.forgetOffRB = forgetOffRB;
        this.forgetOnRB = forgetOnRB;
        this.forgetOnTipTxv = forgetOnTipTxv;
        this.fuelAfterBar = fuelAfterBar;
        this.fuelBeforeBar = fuelBeforeBar;
        this.fuelCB = fuelCB;
        this.fuelElectricBar = fuelElectricBar;
        this.fuelInputLay = fuelInputLay;
        this.fuelReadingHelp = fuelReadingHelp;
        this.lcjzLay = lcjzLay;
        this.lichengJiuzhengTxv = lichengJiuzhengTxv;
        this.lichengLay = lichengLay;
        this.lichengTxv = lichengTxv;
        this.linkInputElectricView = linkInputElectricView;
        this.linkInputView = linkInputView;
        this.mileageCheck = mileageCheck;
        this.modeHint = modeHint;
        this.notifyTxv = notifyTxv;
        this.oilStationClean = oilStationClean;
        this.oilStationLay = oilStationLay;
        this.oilStationTxv = oilStationTxv;
        this.oilTypeClean = oilTypeClean;
        this.oilTypeLay = oilTypeLay;
        this.oilTypeTxv = oilTypeTxv;
        this.photoGridView = photoGridView;
        this.realPayView = realPayView;
        this.recordKind = recordKind;
        this.remarkTxv = remarkTxv;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.settingZhuiJiaTxv = settingZhuiJiaTxv;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.typeGroup = typeGroup;
        this.warningBar = warningBar;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which meets the ViewBinding contract. Every
        // other field was found among its descendants, so this is the view to attach or display.
        return rootView;
    }

    public static ActivityAddEditMixRecordBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false. The inflated tree comes back
        // unattached, and its root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    public static ActivityAddEditMixRecordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params
        // suited to parent without adding the view yet. With attach true, LayoutInflater would
        // return parent instead of the inflated root. Attaching explicitly below keeps bind
        // working on the layout's own root.
        View root = inflater.inflate(R.layout.activity_add_edit_mix_record, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null. For
            // example, inflate(inflater, null, true) throws NullPointerException here before any
            // lookup happens.
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view is reported even though the tree has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on a view inflated anywhere, as long as its root is a LinearLayout and every id below
     * is present among its descendants.
     */
    public static ActivityAddEditMixRecordBinding bind(View rootView) {
        // Holds the id currently being looked up. It is assigned before each search, so when a
        // break leaves the block it still names the view that was not found.
        int id;
        // A labeled block that gives all failures one exit. Any null lookup does break missingId,
        // which skips the constructor and falls through to the error report after the block. Full
        // success returns from inside the block.
        missingId: {
            // Lookups run top to bottom, and only the first failure is reached. If several views
            // are missing, the one appearing earliest in this sequence is the one reported.
            id = R.id.cancelBtn;
            // findChildViewById returns null when no descendant carries the id. The result is cast
            // to the local's declared type on assignment, so a view with the right id but an
            // incompatible class throws ClassCastException here instead of reaching the null
            // check.
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cc_line_chart;
            ImageView carArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (carArrowIv == null) {
                break missingId;
            }

            id = R.id.carLay;
            LinearLayout carLay = ViewBindings.findChildViewById(rootView, id);
            if (carLay == null) {
                break missingId;
            }

            id = R.id.charge_reading_help;
            RatioImageView chargeReadingHelp = ViewBindings.findChildViewById(rootView, id);
            if (chargeReadingHelp == null) {
                break missingId;
            }

            id = R.id.dateLay;
            LinearLayout dateLay = ViewBindings.findChildViewById(rootView, id);
            if (dateLay == null) {
                break missingId;
            }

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

            // The three electric bars and the three fuel bars share one type, so only these ids
            // tell them apart. A mix-up between ids in the layout would compile and bind without
            // any error.
            id = R.id.electric_after_bar;
            EVChargeProgressView electricAfterBar = ViewBindings.findChildViewById(rootView, id);
            if (electricAfterBar == null) {
                break missingId;
            }

            id = R.id.electric_before_bar;
            EVChargeProgressView electricBeforeBar = ViewBindings.findChildViewById(rootView, id);
            if (electricBeforeBar == null) {
                break missingId;
            }

            id = R.id.electric_fuel_bar;
            EVChargeProgressView electricFuelBar = ViewBindings.findChildViewById(rootView, id);
            if (electricFuelBar == null) {
                break missingId;
            }

            id = R.id.electric_input_lay;
            LinearLayout electricInputLay = ViewBindings.findChildViewById(rootView, id);
            if (electricInputLay == null) {
                break missingId;
            }

            id = R.id.electric_rb;
            RadioButton electricRB = ViewBindings.findChildViewById(rootView, id);
            if (electricRB == null) {
                break missingId;
            }

            id = R.id.electric_station_clean;
            ImageView electricStationClean = ViewBindings.findChildViewById(rootView, id);
            if (electricStationClean == null) {
                break missingId;
            }

            id = R.id.electric_station_lay;
            LinearLayout electricStationLay = ViewBindings.findChildViewById(rootView, id);
            if (electricStationLay == null) {
                break missingId;
            }

            id = R.id.electric_station_txv;
            TextView electricStationTxv = ViewBindings.findChildViewById(rootView, id);
            if (electricStationTxv == null) {
                break missingId;
            }

            id = R.id.forget_card;
            LinearLayout forgetCard = ViewBindings.findChildViewById(rootView, id);
            if (forgetCard == null) {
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

            id = R.id.fuel_after_bar;
            EVChargeProgressView fuelAfterBar = ViewBindings.findChildViewById(rootView, id);
            if (fuelAfterBar == null) {
                break missingId;
            }

            id = R.id.fuel_before_bar;
            EVChargeProgressView fuelBeforeBar = ViewBindings.findChildViewById(rootView, id);
            if (fuelBeforeBar == null) {
                break missingId;
            }

            id = R.id.fuel_cb;
            RadioButton fuelCB = ViewBindings.findChildViewById(rootView, id);
            if (fuelCB == null) {
                break missingId;
            }

            id = R.id.fuel_electric_bar;
            EVChargeProgressView fuelElectricBar = ViewBindings.findChildViewById(rootView, id);
            if (fuelElectricBar == null) {
                break missingId;
            }

            id = R.id.fuel_input_lay;
            LinearLayout fuelInputLay = ViewBindings.findChildViewById(rootView, id);
            if (fuelInputLay == null) {
                break missingId;
            }

            id = R.id.fuel_reading_help;
            RatioImageView fuelReadingHelp = ViewBindings.findChildViewById(rootView, id);
            if (fuelReadingHelp == null) {
                break missingId;
            }

            id = R.id.lcjzLay;
            LinearLayout lcjzLay = ViewBindings.findChildViewById(rootView, id);
            if (lcjzLay == null) {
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

            id = R.id.linkInputElectricView;
            LinkageInputElectricView linkInputElectricView = ViewBindings.findChildViewById(rootView, id);
            if (linkInputElectricView == null) {
                break missingId;
            }

            id = R.id.linkInputView;
            LinkageInputFuelView linkInputView = ViewBindings.findChildViewById(rootView, id);
            if (linkInputView == null) {
                break missingId;
            }

            id = R.id.mileageCheck;
            // Fetched as a plain View because it is the root of an included layout. Its own
            // children are resolved by the nested binding created just below.
            View mileageCheck = ViewBindings.findChildViewById(rootView, id);
            if (mileageCheck == null) {
                break missingId;
            }
            // The nested bind runs immediately, inside the labeled block, so its outcome is known
            // before any later id is searched. If it throws, none of the lookups after this point
            // run.
            LayoutMileageCheckRowBinding binding_mileageCheck = LayoutMileageCheckRowBinding.bind(mileageCheck);

            id = R.id.mode_hint;
            TextView modeHint = ViewBindings.findChildViewById(rootView, id);
            if (modeHint == null) {
                break missingId;
            }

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

            id = R.id.record_kind;
            TextView recordKind = ViewBindings.findChildViewById(rootView, id);
            if (recordKind == null) {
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

            // The id constant here comes from another R class. If its value does not match the id
            // on the layout's ScrollView, this returns null, and the whole bind fails naming that
            // id.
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

            id = R.id.top_lay;
            RelativeLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            id = R.id.type_group;
            RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
            if (typeGroup == null) {
                break missingId;
            }

            id = R.id.warningBar;
            // Same pattern as mileageCheck: a raw View for the included notice bar, converted to
            // its binding below and stored in that form.
            View warningBar = ViewBindings.findChildViewById(rootView, id);
            if (warningBar == null) {
                break missingId;
            }
            LayoutHomeNoticeBarBinding binding_warningBar = LayoutHomeNoticeBarBinding.bind(warningBar);

            // Reached only after every lookup has succeeded, so all references are non-null. The
            // cast of rootView is the one remaining point where a root that is not a LinearLayout
            // fails.
            return new ActivityAddEditMixRecordBinding((LinearLayout) rootView, cancelBtn,
                    carArrowIv, carLay, chargeReadingHelp, dateLay, dateTxv, deleteBtn,
                    electricAfterBar, electricBeforeBar, electricFuelBar, electricInputLay,
                    electricRB, electricStationClean, electricStationLay, electricStationTxv,
                    forgetCard, forgetLay, forgetOffRB, forgetOnRB, forgetOnTipTxv, fuelAfterBar,
                    fuelBeforeBar, fuelCB, fuelElectricBar, fuelInputLay, fuelReadingHelp, lcjzLay,
                    lichengJiuzhengTxv, lichengLay, lichengTxv, linkInputElectricView, linkInputView,
                    binding_mileageCheck, modeHint, notifyTxv, oilStationClean, oilStationLay,
                    oilStationTxv, oilTypeClean, oilTypeLay, oilTypeTxv, photoGridView, realPayView,
                    recordKind, remarkTxv, saveBtn, scrollView, settingZhuiJiaTxv, titleTxv, topLay,
                    typeGroup, binding_warningBar);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // turns that id into a package:type/entry string, so a missing dateTxv gives a message
        // ending in id/dateTxv. The message is passed to ExceptionThrowers.throwNullPointer.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Runs only if the preceding call returns instead of throwing, in which case the method
        // yields null rather than a binding.
        return null;
    }
}
