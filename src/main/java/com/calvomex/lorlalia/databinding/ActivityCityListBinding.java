/*
 * Holds typed references to the ten child views of the activity_city_list layout, plus its
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves each id in turn
 * and builds an instance only when every view is present; otherwise it reports the first id it
 * could not find. The fields are set once in the private constructor and never reassigned.
 */
package com.calvomex.lorlalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvomex.chart.R;

import unnamed.ExceptionThrowers;

public final class ActivityCityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final LinearLayout fastLay;

    @NonNull
    public final TextView locationEmpty;

    @NonNull
    public final RelativeLayout moveTouchLay;

    @NonNull
    public final TextView myLocationTxv;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final EditText searchEdt;

    @NonNull
    public final TextView selectCurrent;

    @NonNull
    public final ImageView tagImg;

    /**
     * bind casts the view found under this id to LinearLayout, so in activity_city_list that view
     * must be a LinearLayout or a subclass of it. The topLay field of ActivityCarTypeSelectBinding
     * is typed RelativeLayout instead.
     */
    @NonNull
    public final LinearLayout topLay;

    private ActivityCityListBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelBtn,
            @NonNull LinearLayout fastLay, @NonNull TextView locationEmpty,
            @NonNull RelativeLayout moveTouchLay, @NonNull TextView myLocationTxv,
            @NonNull RecyclerView recycleView, @NonNull EditText searchEdt,
            @NonNull TextView selectCurrent, @NonNull ImageView tagImg,
            @NonNull LinearLayout topLay) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.fastLay = fastLay;
        this.locationEmpty = locationEmpty;
        this.moveTouchLay = moveTouchLay;
        this.myLocationTxv = myLocationTxv;
        this.recycleView = recycleView;
        this.searchEdt = searchEdt;
        this.selectCurrent = selectCurrent;
        this.tagImg = tagImg;
        this.topLay = topLay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes have no container to be resolved
        // against. The false flag also keeps addView from running.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; the view is attached in the next step only
        // when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_city_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, and it sees the same tree either way.
        return bind(root);
    }

    @NonNull
    public static ActivityCityListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order of the field names, so when several views are missing, the
        // message names the earliest one. For example, with searchEdt and tagImg both absent, the
        // block is left at searchEdt and tagImg is never searched. With duplicate ids, the first
        // child subtree of the root, in child order, that contains a match wins.
        missingId: {
            id = R.id.cancelBtn;
            ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.fastLay;
            LinearLayout fastLay = ViewBindings.findChildViewById(rootView, id);
            if (fastLay == null) {
                break missingId;
            }

            id = R.id.locationEmpty;
            TextView locationEmpty = ViewBindings.findChildViewById(rootView, id);
            if (locationEmpty == null) {
                break missingId;
            }

            id = R.id.moveTouchLay;
            RelativeLayout moveTouchLay = ViewBindings.findChildViewById(rootView, id);
            if (moveTouchLay == null) {
                break missingId;
            }

            id = R.id.myLocationTxv;
            TextView myLocationTxv = ViewBindings.findChildViewById(rootView, id);
            if (myLocationTxv == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.searchEdt;
            EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
            if (searchEdt == null) {
                break missingId;
            }

            id = R.id.selectCurrent;
            TextView selectCurrent = ViewBindings.findChildViewById(rootView, id);
            if (selectCurrent == null) {
                break missingId;
            }

            id = R.id.tagImg;
            ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
            if (tagImg == null) {
                break missingId;
            }

            id = R.id.topLay;
            LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
            if (topLay == null) {
                break missingId;
            }

            // Only reached when all ten locals are non-null. The root is cast to LinearLayout
            // here, so a root of another class throws ClassCastException only after every child
            // lookup has succeeded.
            return new ActivityCityListBinding((LinearLayout) rootView, cancelBtn, fastLay,
                    locationEmpty, moveTouchLay, myLocationTxv, recycleView, searchEdt,
                    selectCurrent, tagImg, topLay);
        }
        // id still holds the value from the failed step, so the message names that view.
        // getResourceName resolves it through the root's own Resources.
        ExceptionThrowers.throwNullPointer(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)) );
        return null;
    }
}
