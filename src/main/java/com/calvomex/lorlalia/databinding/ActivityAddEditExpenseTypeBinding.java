/*
 * Binds the views of the activity_add_edit_expense_type layout to typed final fields. inflate
 * inflates that layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order, stops at the first one not found and reports its resource name, and otherwise
 * builds the instance through the private constructor. Every field is a direct view lookup, with
 * no nested binding objects for included layouts. The instance keeps only the view references
 * found at bind time.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.lorlalia.views.ColorSelectView;
import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * The eight fields defColor1 to defColor8 are looked up one by one, each with its own id, rather
 * than in a loop. Adding a ninth therefore needs a new field, a constructor parameter, a lookup
 * and a constructor argument.
 */
public final class ActivityAddEditExpenseTypeBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; it is typed LinearLayout because bind casts the
     * inflated root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final SeekBar colorSeekBar;

    @NonNull
    public final ImageView defColor1;

    @NonNull
    public final ImageView defColor2;

    @NonNull
    public final ImageView defColor3;

    @NonNull
    public final ImageView defColor4;

    @NonNull
    public final ImageView defColor5;

    @NonNull
    public final ImageView defColor6;

    @NonNull
    public final ImageView defColor7;

    @NonNull
    public final ImageView defColor8;

    @NonNull
    public final TextView deleteBtn;

    @NonNull
    public final EditText descTxv;

    @NonNull
    public final RadioButton normalStatTypeBtn;

    @NonNull
    public final TextView saveBtn;

    @NonNull
    public final ImageView selectColorImg;

    @NonNull
    public final EditText spendNameTxv;

    @NonNull
    public final TextView statisticsTypeDesc;

    @NonNull
    public final ColorSelectView thumbBGImg;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final RadioButton yearlyStatTypeBtn;

    /**
     * Private, so only bind creates instances, after null-checking each view. Ten ImageView
     * parameters in a row, from defColor1 to defColor8 plus cancelBtn and selectColorImg, mean a
     * swapped argument in bind would compile and bind the wrong color view.
     */
    private ActivityAddEditExpenseTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
                                              @NonNull SeekBar colorSeekBar, @NonNull ImageView defColor1, @NonNull ImageView defColor2,
                                              @NonNull ImageView defColor3, @NonNull ImageView defColor4, @NonNull ImageView defColor5,
                                              @NonNull ImageView defColor6, @NonNull ImageView defColor7, @NonNull ImageView defColor8,
                                              @NonNull TextView deleteBtn, @NonNull EditText descTxv,
                                              @NonNull RadioButton normalStatTypeBtn, @NonNull TextView saveBtn,
                                              @NonNull ImageView selectColorImg, @NonNull EditText spendNameTxv,
                                              @NonNull TextView statisticsTypeDesc, @NonNull ColorSelectView thumbBGImg,
                                              @NonNull TextView titleTxv, @NonNull RelativeLayout topLay,
                                              @NonNull RadioButton yearlyStatTypeBtn) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.colorSeekBar = colorSeekBar;
        this.defColor1 = defColor1;
        this.defColor2 = defColor2;
        this.defColor3 = defColor3;
        this.defColor4 = defColor4;
        this.defColor5 = defColor5;
        this.defColor6 = defColor6;
        this.defColor7 = defColor7;
        this.defColor8 = defColor8;
        this.deleteBtn = deleteBtn;
        this.descTxv = descTxv;
        this.normalStatTypeBtn = normalStatTypeBtn;
        this.saveBtn = saveBtn;
        this.selectColorImg = selectColorImg;
        this.spendNameTxv = spendNameTxv;
        this.statisticsTypeDesc = statisticsTypeDesc;
        this.thumbBGImg = thumbBGImg;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.yearlyStatTypeBtn = yearlyStatTypeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, which is the inflated layout's own top view.
        return rootView;
    }

    @NonNull
    public static ActivityAddEditExpenseTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so layout_ attributes on the XML root have no
        // parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddEditExpenseTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot false so inflate returns the layout's root rather than the parent,
        // while the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_add_edit_expense_type, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for the final cast. A view that has a required id but is of
     * the wrong class fails with ClassCastException at its assignment, not through the
     * missing-view path.
     */
    @NonNull
    public static ActivityAddEditExpenseTypeBinding bind(@NonNull View rootView) {
        // Each lookup breaks out to the error path with the id of the first missing view.
        int id;
        // Example: if cancelBtn, colorSeekBar and defColor1 to defColor3 are found but defColor4
        // is not, id holds R.id.defColor4 at the break, and the later lookups never run.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.colorSeekBar;
            SeekBar colorSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (colorSeekBar == null) {
                break missingId;
            }

            // None of the eight color views is optional; a layout variant with fewer swatches
            // fails at the first absent one.
            id = R.id.defColor1;
            ImageView defColor1 = ViewBindings.findChildViewById(rootView, id);
            if (defColor1 == null) {
                break missingId;
            }

            id = R.id.defColor2;
            ImageView defColor2 = ViewBindings.findChildViewById(rootView, id);
            if (defColor2 == null) {
                break missingId;
            }

            id = R.id.defColor3;
            ImageView defColor3 = ViewBindings.findChildViewById(rootView, id);
            if (defColor3 == null) {
                break missingId;
            }

            id = R.id.defColor4;
            ImageView defColor4 = ViewBindings.findChildViewById(rootView, id);
            if (defColor4 == null) {
                break missingId;
            }

            id = R.id.defColor5;
            ImageView defColor5 = ViewBindings.findChildViewById(rootView, id);
            if (defColor5 == null) {
                break missingId;
            }

            id = R.id.defColor6;
            ImageView defColor6 = ViewBindings.findChildViewById(rootView, id);
            if (defColor6 == null) {
                break missingId;
            }

            id = R.id.defColor7;
            ImageView defColor7 = ViewBindings.findChildViewById(rootView, id);
            if (defColor7 == null) {
                break missingId;
            }

            id = R.id.defColor8;
            ImageView defColor8 = ViewBindings.findChildViewById(rootView, id);
            if (defColor8 == null) {
                break missingId;
            }

            id = R.id.deleteBtn;
            TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.descTxv;
            EditText descTxv = ViewBindings.findChildViewById(rootView, id);
            if (descTxv == null) {
                break missingId;
            }

            // normalStatTypeBtn and yearlyStatTypeBtn are looked up independently. This method
            // neither checks that they share a group nor sets which one is checked.
            id = R.id.normalStatTypeBtn;
            RadioButton normalStatTypeBtn = ViewBindings.findChildViewById(rootView, id);
            if (normalStatTypeBtn == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.selectColorImg;
            ImageView selectColorImg = ViewBindings.findChildViewById(rootView, id);
            if (selectColorImg == null) {
                break missingId;
            }

            id = R.id.spendNameTxv;
            EditText spendNameTxv = ViewBindings.findChildViewById(rootView, id);
            if (spendNameTxv == null) {
                break missingId;
            }

            id = R.id.statisticsTypeDesc;
            TextView statisticsTypeDesc = ViewBindings.findChildViewById(rootView, id);
            if (statisticsTypeDesc == null) {
                break missingId;
            }

            id = R.id.thumbBGImg;
            // The declared type here is ColorSelectView, so the layout must use that class for
            // thumbBGImg, or the cast on assignment fails.
            ColorSelectView thumbBGImg = ViewBindings.findChildViewById(rootView, id);
            if (thumbBGImg == null) {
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

            id = R.id.yearlyStatTypeBtn;
            RadioButton yearlyStatTypeBtn = ViewBindings.findChildViewById(rootView, id);
            if (yearlyStatTypeBtn == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeeded. The arguments must stay in the
            // constructor's parameter order.
            return new ActivityAddEditExpenseTypeBinding((LinearLayout) rootView, cancelBtn, colorSeekBar,
                    defColor1, defColor2, defColor3, defColor4, defColor5, defColor6, defColor7, defColor8,
                    deleteBtn, descTxv, normalStatTypeBtn, saveBtn, selectColorImg, spendNameTxv,
                    statisticsTypeDesc, thumbBGImg, titleTxv, topLay, yearlyStatTypeBtn);
        }
        // The resource name carries the package and type prefix, so the earlier example would
        // report id/defColor4 as the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view by passing the concatenated message to
        // ExceptionThrowers.throwNullPointerException.
        ExceptionThrowers.throwNullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the error path, because the method needs a return after the labelled block; only
        // the return inside the block produces a binding.
        return null;
    }
}
