/*
 * Holds typed references to the views of the activity_fuel_list layout so callers can reach them
 * without repeated id lookups. Either inflate the layout through one of the inflate methods, which
 * hand the new root to bind, or call bind directly on a root that is already inflated. bind finds
 * each required child by id in a fixed order, wraps the included notice bar in its own binding,
 * and passes everything to the private constructor, which only stores the references. If any
 * lookup fails, no binding is built and the name of the first missing id is passed to
 * ExceptionThrowers.throwException.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

/**
 * Every field is final and set once in the constructor, so an instance keeps referring to the
 * views it was built with; binding a re-inflated layout needs a new instance.
 */
public final class ActivityFuelListBinding implements ViewBinding {
    /**
     * The view handed to bind, kept private and exposed through getRoot; bind casts it to
     * LinearLayout, so the root element of the layout has to be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout carLay;

    @NonNull
    public final LinearLayout dateLay;

    @NonNull
    public final LinearLayout empty;

    @NonNull
    public final TextView errorInfoTxv;

    @NonNull
    public final ConstraintLayout headLayRoot;

    /**
     * Unlike the other fields this is a nested binding rather than a view: bind locates the
     * headNotice child and passes it to LayoutHomeNoticeBarBinding.bind, and the result is stored
     * here.
     */
    @NonNull
    public final LayoutHomeNoticeBarBinding headNotice;

    @NonNull
    public final TextView leftArrow;

    /**
     * Looked up under R.id.more_btn, not R.id.moreBtn, so renaming either the field or the layout
     * id means changing the lookup in bind to match.
     */
    @NonNull
    public final ImageView moreBtn;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView rightArrow;

    @NonNull
    public final TextView segAll;

    @NonNull
    public final TextView segElectric;

    @NonNull
    public final TextView segOil;

    @NonNull
    public final TextView selectDateTxv;

    @NonNull
    public final LinearLayout statModeLay;

    @NonNull
    public final HorizontalScrollView statScroll;

    @NonNull
    public final LinearLayout statStrip;

    @NonNull
    public final TextView titleTxv;

    @NonNull
    public final RelativeLayout topLay;

    @NonNull
    public final LinearLayout typeFilterLay;

    /**
     * Only reachable through bind, which has already checked every argument for null; the
     * constructor does no checks of its own.
     */
    private ActivityFuelListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView addBtn,
            @NonNull ImageView cancelBtn,
            @NonNull LinearLayout carLay,
            @NonNull LinearLayout dateLay,
            @NonNull LinearLayout empty,
            @NonNull TextView errorInfoTxv,
            @NonNull ConstraintLayout headLayRoot,
            @NonNull LayoutHomeNoticeBarBinding headNotice,
            @NonNull TextView leftArrow,
            @NonNull ImageView moreBtn,
            @NonNull RecyclerView recycleView,
            @NonNull TextView rightArrow,
            @NonNull TextView segAll,
            @NonNull TextView segElectric,
            @NonNull TextView segOil,
            @NonNull TextView selectDateTxv,
            @NonNull LinearLayout statModeLay,
            @NonNull HorizontalScrollView statScroll,
            @NonNull LinearLayout statStrip,
            @NonNull TextView titleTxv,
            @NonNull RelativeLayout topLay,
            @NonNull LinearLayout typeFilterLay) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.cancelBtn = cancelBtn;
        this.carLay = carLay;
        this.dateLay = dateLay;
        this.empty = empty;
        this.errorInfoTxv = errorInfoTxv;
        this.headLayRoot = headLayRoot;
        this.headNotice = headNotice;
        this.leftArrow = leftArrow;
        this.moreBtn = moreBtn;
        this.recycleView = recycleView;
        this.rightArrow = rightArrow;
        this.segAll = segAll;
        this.segElectric = segElectric;
        this.segOil = segOil;
        this.selectDateTxv = selectDateTxv;
        this.statModeLay = statModeLay;
        this.statScroll = statScroll;
        this.statStrip = statStrip;
        this.titleTxv = titleTxv;
        this.topLay = topLay;
        this.typeFilterLay = typeFilterLay;
    }

    /**
     * Returns the root stored at construction, the same object that was given to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves the required children of view one at a time, each lookup nested inside the success
     * of the previous one, so the search stops at the first child that is absent. viewId is
     * overwritten just before each lookup and so holds the id being searched when the chain broke.
     * For example, if addBtn and cancelBtn are found but carLay is not, the nesting falls through
     * with viewId equal to R.id.carLay and the message names that resource.
     */
    public static ActivityFuelListBinding bind(@NonNull View view) {
        int viewId = R.id.addBtn;
        // ViewBindings.findChildViewById searches the descendants of view for the id and yields
        // null when none matches, which is the signal each if below tests.
        ImageView addBtn = ViewBindings.findChildViewById(view, viewId);
        if (addBtn != null) {
            viewId = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(view, viewId);
            if (cancelBtn != null) {
                viewId = R.id.carLay;
                LinearLayout carLay = ViewBindings.findChildViewById(view, viewId);
                if (carLay != null) {
                    viewId = R.id.dateLay;
                    LinearLayout dateLay = ViewBindings.findChildViewById(view, viewId);
                    if (dateLay != null) {
                        viewId = R.id.empty;
                        LinearLayout empty = ViewBindings.findChildViewById(view, viewId);
                        if (empty != null) {
                            viewId = R.id.errorInfoTxv;
                            TextView errorInfoTxv = ViewBindings.findChildViewById(view, viewId);
                            if (errorInfoTxv != null) {
                                viewId = R.id.headLayRoot;
                                ConstraintLayout headLayRoot = ViewBindings.findChildViewById(view, viewId);
                                if (headLayRoot != null) {
                                    viewId = R.id.headNotice;
                                    View headNotice = ViewBindings.findChildViewById(view, viewId);
                                    if (headNotice != null) {
                                        // The included layout is bound right after it is found and
                                        // before the remaining lookups; if a later lookup fails,
                                        // this nested binding is discarded along with everything
                                        // else found so far.
                                        LayoutHomeNoticeBarBinding headNoticeBinding = LayoutHomeNoticeBarBinding.bind(headNotice);
                                        viewId = R.id.leftArrow;
                                        TextView leftArrow = ViewBindings.findChildViewById(view, viewId);
                                        if (leftArrow != null) {
                                            viewId = R.id.more_btn;
                                            ImageView moreBtn = ViewBindings.findChildViewById(view, viewId);
                                            if (moreBtn != null) {
                                                viewId = R.id.recycleView;
                                                RecyclerView recycleView = ViewBindings.findChildViewById(view, viewId);
                                                if (recycleView != null) {
                                                    viewId = R.id.rightArrow;
                                                    TextView rightArrow = ViewBindings.findChildViewById(view, viewId);
                                                    if (rightArrow != null) {
                                                        viewId = R.id.segAll;
                                                        TextView segAll = ViewBindings.findChildViewById(view, viewId);
                                                        if (segAll != null) {
                                                            viewId = R.id.segElectric;
                                                            TextView segElectric = ViewBindings.findChildViewById(view, viewId);
                                                            if (segElectric != null) {
                                                                viewId = R.id.segOil;
                                                                TextView segOil = ViewBindings.findChildViewById(view, viewId);
                                                                if (segOil != null) {
                                                                    viewId = R.id.selectDateTxv;
                                                                    TextView selectDateTxv = ViewBindings.findChildViewById(view, viewId);
                                                                    if (selectDateTxv != null) {
                                                                        viewId = R.id.statModeLay;
                                                                        LinearLayout statModeLay = ViewBindings.findChildViewById(view, viewId);
                                                                        if (statModeLay != null) {
                                                                            viewId = R.id.statScroll;
                                                                            HorizontalScrollView statScroll = ViewBindings.findChildViewById(view, viewId);
                                                                            if (statScroll != null) {
                                                                                viewId = R.id.statStrip;
                                                                                LinearLayout statStrip = ViewBindings.findChildViewById(view, viewId);
                                                                                if (statStrip != null) {
                                                                                    viewId = R.id.titleTxv;
                                                                                    TextView titleTxv = ViewBindings.findChildViewById(view, viewId);
                                                                                    if (titleTxv != null) {
                                                                                        viewId = R.id.topLay;
                                                                                        RelativeLayout topLay = ViewBindings.findChildViewById(view, viewId);
                                                                                        if (topLay != null) {
                                                                                            viewId = R.id.typeFilterLay;
                                                                                            LinearLayout typeFilterLay = ViewBindings.findChildViewById(view, viewId);
                                                                                            if (typeFilterLay != null) {
                                                                                                // Reached only when all 22 lookups succeeded; the
                                                                                                // cast requires the root to be a LinearLayout and
                                                                                                // otherwise fails with ClassCastException.
                                                                                                return new ActivityFuelListBinding((LinearLayout) view, addBtn, cancelBtn,
                                                                                                        carLay, dateLay, empty, errorInfoTxv, headLayRoot, headNoticeBinding, leftArrow, moreBtn, recycleView, rightArrow, segAll, segElectric, segOil, selectDateTxv, statModeLay, statScroll, statStrip, titleTxv, topLay, typeFilterLay);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the failing numeric
        // id into its resource name, so the message names the view rather than a raw integer.
        ExceptionThrowers.throwException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        // Runs only if throwException returns normally, in which case the caller receives null
        // instead of a binding.
        return null;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static ActivityFuelListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false and then, if requested, adds the root to parent
     * explicitly; a non-null parent still lets the inflater build layout parameters for the root.
     * When attachToParent is true, parent must not be null, since addView is called on it
     * directly.
     */
    public static ActivityFuelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root itself rather than parent, which
        // is what bind needs to search the children and cast the root.
        View root = inflater.inflate(R.layout.activity_fuel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so a missing view is reported only after the root
        // may already have been added to parent.
        return bind(root);
    }
}
