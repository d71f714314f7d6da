/*
 * Binds the fuel home screen to two variables: a Boolean fuel-type switch and a tip message
 * string. The constructor maps the inflated view tree into a 30-slot array, hands the slots to the
 * superclass as typed view fields, and then marks everything for binding. Each setter stores its
 * value, sets one bit in mDirtyFlags under the object's lock, and requests a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and updates only the views
 * whose inputs changed. The fuel and electric chart visibilities follow isFuelType, and the notice
 * text and its visibility follow tipMessage.
 */
package com.calvomex.lorlalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mx.solravel.R;

public class FragmentFuelHomeBindingImpl extends FragmentFuelHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 7 through 29, for example rootLay to slot 7; slots 0 to 6
        // are filled without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id_2.rootLay, 7);
        sViewsWithIds.put(2131297465, 8);
        sViewsWithIds.put(2131297499, 9);
        sViewsWithIds.put(2131296482, 10);
        sViewsWithIds.put(2131296730, 11);
        sViewsWithIds.put(2131297889, 12);
        sViewsWithIds.put(2131297650, 13);
        sViewsWithIds.put(2131296444, 14);
        sViewsWithIds.put(2131296445, 15);
        sViewsWithIds.put(2131296438, 16);
        sViewsWithIds.put(2131296532, 17);
        sViewsWithIds.put(2131297467, 18);
        sViewsWithIds.put(2131296545, 19);
        sViewsWithIds.put(2131298153, 20);
        sViewsWithIds.put(2131296727, 21);
        sViewsWithIds.put(2131296724, 22);
        sViewsWithIds.put(2131297630, 23);
        sViewsWithIds.put(2131296726, 24);
        sViewsWithIds.put(2131297978, 25);
        sViewsWithIds.put(2131296661, 26);
        sViewsWithIds.put(2131296672, 27);
        sViewsWithIds.put(2131296466, 28);
        sViewsWithIds.put(2131296467, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentFuelHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 30 must stay above the highest index used, 29; slot 0 ends up holding
        // the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentFuelHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, which is not slot
        // order: slot 16 comes first and slot 20 last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (com.calvomex.lorlalia.views.UnitTextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (com.calvomex.lorlalia.app.fuel.views.BRElectricChart1) bindings[3]
            , (com.calvomex.lorlalia.app.fuel.views.BRElectricChart2) bindings[5]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.calvomex.lorlalia.app.fuel.views.BRFuelChart1) bindings[2]
            , (com.calvomex.lorlalia.app.fuel.views.BRFuelChart2) bindings[4]
            , (com.calvomex.lorlalia.app.fuel.views.BRFuelChart3) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (com.calvomex.lorlalia.app.fuel.fuel_home.FuelLevelView) bindings[21]
            , (com.calvomex.lorlalia.app.fuel.fuel_home.FuelPriceView) bindings[11]
            , (com.calvomex.lorlalia.views.RatioImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.calvomex.lorlalia.app.fuel.views.FuelStatisticsView) bindings[25]
            , (com.calvomex.lorlalia.views.UnitTextView) bindings[20]
            );
        // Slots 1 to 6 and slot 0 are the views whose tags are cleared here once they have been
        // mapped.
        this.electricChart1.setTag(null);
        this.electricChart2.setTag(null);
        this.fuelChart1.setTag(null);
        this.fuelChart2.setTag(null);
        this.fuelChart3.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.notifyTxv.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass applies both variables, even if neither setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with 0x4, which both masks 0x5
                // and 0x6 in executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 6 match the ids passed to notifyPropertyChanged; an unknown id returns false
        // and changes nothing, while a wrongly typed value throws ClassCastException at the cast.
        if (4 == variableId) {
            setIsFuelType((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setTipMessage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFuelType(@Nullable java.lang.Boolean IsFuelType) {
        // Only the flag update is synchronized; the field write itself happens outside the lock.
        this.mIsFuelType = IsFuelType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTipMessage(@Nullable java.lang.String TipMessage) {
        this.mTipMessage = TipMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during binding sets a
            // fresh bit and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFuelType = mIsFuelType;
        int isFuelTypeViewGONEViewVISIBLE = 0;
        int isFuelTypeViewVISIBLEViewGONE = 0;
        java.lang.String tipMessage = mTipMessage;
        int tipMessageEmptyViewGONEViewVISIBLE = 0;
        boolean tipMessageEmpty = false;

        // 0x5 combines the isFuelType bit 0x1 with the invalidate-all bit 0x4. For example, true
        // shows the three fuel charts and hides both electric charts, while null unboxes to false
        // and does the reverse.
        if ((dirtyFlags & 0x5L) != 0) {

                    // a null isFuelType counts as false
                    boolean isFuelTypeUnboxed = safeUnbox(isFuelType);
            if((dirtyFlags & 0x5L) != 0) {
                if(isFuelTypeUnboxed) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
                    // read isFuelType ? View.VISIBLE : View.GONE
                    isFuelTypeViewVISIBLEViewGONE = (isFuelTypeUnboxed) ? android.view.View.VISIBLE : android.view.View.GONE;
                    // read isFuelType ? View.GONE : View.VISIBLE
                    isFuelTypeViewGONEViewVISIBLE = (isFuelTypeUnboxed) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // 0x6 combines the tipMessage bit 0x2 with 0x4; both null and "" count as empty and yield
        // GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read TextUtils.isEmpty(tipMessage)
                    tipMessageEmpty = android.text.TextUtils.isEmpty(tipMessage);
            if((dirtyFlags & 0x6L) != 0) {
                if(tipMessageEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read TextUtils.isEmpty(tipMessage) ? View.GONE : View.VISIBLE
                tipMessageEmptyViewGONEViewVISIBLE = (tipMessageEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Views are touched only when their bits are set, so calling only setTipMessage leaves the
        // chart visibilities as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            this.electricChart1.setVisibility(isFuelTypeViewGONEViewVISIBLE);
            this.electricChart2.setVisibility(isFuelTypeViewGONEViewVISIBLE);
            this.fuelChart1.setVisibility(isFuelTypeViewVISIBLEViewGONE);
            this.fuelChart2.setVisibility(isFuelTypeViewVISIBLEViewGONE);
            this.fuelChart3.setVisibility(isFuelTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The text is written even when empty, so an earlier message is replaced rather than
            // left behind under the hidden view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notifyTxv, tipMessage);
            this.notifyTxv.setVisibility(tipMessageEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
