/*
 * Binds a trip report screen to two variables, a fuel type and a note, and shows, hides or fills a
 * few views from them. The constructor maps the inflated tree into a 42-slot array, passes the
 * typed views to the base class, clears the bound views' tags and schedules a full first pass.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object's lock and touches only the views whose
 * inputs changed.
 */
package com.calvomex.lorlalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTripReportBindingImpl extends ActivityTripReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 4 to 41 are filled from this table;
        // slots 0 to 3 are absent, because the constructor reads 0, 1 and 3 itself and passes 2 to
        // the base class as noteView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297940, 4);
        sViewsWithIds.put(2131298036, 5);
        sViewsWithIds.put(2131296428, 6);
        sViewsWithIds.put(com.calvomex.chart.R.id.titleTxv, 7);
        sViewsWithIds.put(2131297787, 8);
        sViewsWithIds.put(2131296506, 9);
        sViewsWithIds.put(2131297488, 10);
        sViewsWithIds.put(2131296753, 11);
        sViewsWithIds.put(2131298133, 12);
        sViewsWithIds.put(2131298182, 13);
        sViewsWithIds.put(2131296442, 14);
        sViewsWithIds.put(2131297746, 15);
        sViewsWithIds.put(2131296310, 16);
        sViewsWithIds.put(2131296439, 17);
        sViewsWithIds.put(2131297745, 18);
        sViewsWithIds.put(2131296476, 19);
        sViewsWithIds.put(2131296535, 20);
        sViewsWithIds.put(2131296536, 21);
        sViewsWithIds.put(2131296708, 22);
        sViewsWithIds.put(2131297744, 23);
        sViewsWithIds.put(2131297446, 24);
        sViewsWithIds.put(2131297449, 25);
        sViewsWithIds.put(2131297450, 26);
        sViewsWithIds.put(2131297447, 27);
        sViewsWithIds.put(2131297478, 28);
        sViewsWithIds.put(2131297477, 29);
        sViewsWithIds.put(2131297762, 30);
        sViewsWithIds.put(2131296797, 31);
        sViewsWithIds.put(com.mx.vellevio.R.id.item1, 32);
        sViewsWithIds.put(com.mx.vellevio.R.id.item2, 33);
        sViewsWithIds.put(com.mx.vellevio.R.id.item3, 34);
        sViewsWithIds.put(com.mx.vellevio.R.id.item4, 35);
        sViewsWithIds.put(2131296816, 36);
        sViewsWithIds.put(2131296817, 37);
        sViewsWithIds.put(2131296818, 38);
        sViewsWithIds.put(2131296819, 39);
        sViewsWithIds.put(2131296820, 40);
        sViewsWithIds.put(2131296710, 41);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public ActivityTripReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 is the array size and must stay above the highest slot used (41); a new view
        // needs a new slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityTripReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange can always
        // return false. The cast views must follow the base class constructor's parameter order
        // exactly.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (com.calvomex.lorlalia.views.UnitTextView) bindings[20]
            , (com.calvomex.lorlalia.views.UnitTextView) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[22]
            , (android.widget.TextView) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[32]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[33]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[34]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[35]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[36]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[37]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[38]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[39]
            , (com.calvomex.lorlalia.app.fuel.trip_report.TripReportItemView) bindings[40]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[8]
            , (com.calvomex.lorlalia.views.StatusSpaceView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Only these four views have their tags cleared; they are the views that executeBindings
        // writes to.
        this.noteView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last so the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 2 routes to setFuelType and id 1 to setNote; any other id returns false and changes
     * nothing. A value of the wrong type fails the cast, while null passes through.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setFuelType((com.calvomex.lorlalia.model.BRCarFuelType) variable);
        }
        else if (1 == variableId) {
            setNote((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFuelType(@Nullable com.calvomex.lorlalia.model.BRCarFuelType FuelType) {
        this.mFuelType = FuelType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setNote(@Nullable java.lang.String Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringIsEmptyViewBooleanJavaLangInteger3Visible = 0;
        com.calvomex.lorlalia.model.BRCarFuelType fuelType = mFuelType;
        java.lang.String note = mNote;
        boolean fuelTypeElectric = false;
        int javaLangStringIsEmptyViewBooleanJavaLangInteger1Visible = 0;
        boolean TextUtilsIsEmptyNote = false;

        // Runs when the fuel type changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // read fuelType == com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC
                fuelTypeElectric = (fuelType) == (com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC);
            // Bits 0x20 and 0x40 are added only to the local copy and are not read again in this
            // method.
            if((dirtyFlags & 0x5L) != 0) {
                if(fuelTypeElectric) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read fuelType == com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC ? View.GONE : View.VISIBLE
                javaLangStringIsEmptyViewBooleanJavaLangInteger3Visible = ((fuelTypeElectric) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs when the note changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // read !TextUtils.isEmpty(note)
                TextUtilsIsEmptyNote = !android.text.TextUtils.isEmpty(note);
            if((dirtyFlags & 0x6L) != 0) {
                if(TextUtilsIsEmptyNote) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !TextUtils.isEmpty(note) ? View.VISIBLE : View.GONE
                javaLangStringIsEmptyViewBooleanJavaLangInteger1Visible = ((TextUtilsIsEmptyNote) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text and container visibility change together, so an empty note is written to noteView
        // while its container is set to GONE.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteView, note);
            this.mboundView1.setVisibility(javaLangStringIsEmptyViewBooleanJavaLangInteger1Visible);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(javaLangStringIsEmptyViewBooleanJavaLangInteger3Visible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fuelType
        flag 1 (0x2L): note
        flag 2 (0x4L): null
        flag 3 (0x8L): android.text.TextUtils.isEmpty(note)
        flag 4 (0x10L): !android.text.TextUtils.isEmpty(note)
        flag 5 (0x20L): fuelType != com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC
        flag 6 (0x40L): fuelType == com.calvomex.lorlalia.model.BRCarFuelType.ELECTRIC
    flag mapping end*/
}
