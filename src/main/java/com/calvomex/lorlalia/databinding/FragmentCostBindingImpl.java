/*
 * Maps the views of one layout into a fourteen-slot array, hands them to the superclass
 * constructor, and tracks in mDirtyFlags whether a rebind is pending. The static table sends
 * thirteen view ids to slots 1 to 13, while bindings[0] is read as a ScrollView. The only
 * variable, set through setVariable with id 1 or through setFuelType, is stored in mFuelType.
 * executeBindings only clears the dirty flags and writes nothing to the views.
 */
package com.calvomex.lorlalia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCostBindingImpl extends FragmentCostBinding {

    /**
     * No included layouts are mapped, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // View IDs mapped to their slots in the bindings array
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296510, 1);
        sViewsWithIds.put(2131296445, 2);
        sViewsWithIds.put(2131296446, 3);
        sViewsWithIds.put(2131297903, 4);
        sViewsWithIds.put(2131297938, 5);
        sViewsWithIds.put(2131296311, 6);
        sViewsWithIds.put(2131296501, 7);
        sViewsWithIds.put(2131297991, 8);
        sViewsWithIds.put(2131296662, 9);
        sViewsWithIds.put(2131296673, 10);
        sViewsWithIds.put(2131297935, 11);
        sViewsWithIds.put(2131297936, 12);
        sViewsWithIds.put(2131297937, 13);
    }

    public FragmentCostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the array that mapBindings fills: the thirteen slots from
        // sViewsWithIds plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order, so slot 6 comes
        // first and slot 0 sits in the middle.
        super(bindingComponent, root, 0
                , (com.calvomex.lorlalia.views.AccompanyView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.calvomex.lorlalia.views.RatioImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ScrollView) bindings[0]
                , (android.widget.LinearLayout) bindings[4]
                , (com.calvomex.lorlalia.app.cost.views.BRCostChart1) bindings[11]
                , (com.calvomex.lorlalia.app.cost.views.BRCostChart2) bindings[12]
                , (com.calvomex.lorlalia.app.cost.views.BRCostChart3) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView) bindings[8]
        );
        // rootLay is an inherited field, and its tag is cleared once mapping is done.
        rootLay.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // mDirtyFlags starts with all 64 bits set by its initializer, which has run by now. This
        // call replaces that value with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so this write cannot interleave with the read in hasPendingBindings or the
        // reset in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted, and a value of another type fails the cast with a
        // ClassCastException. Any other id returns false and leaves mFuelType untouched.
        if (1 == variableId) {
            setFuelType((com.calvomex.lorlalia.model.BRCarFuelType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFuelType(@Nullable com.calvomex.lorlalia.model.BRCarFuelType FuelType) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mFuelType = FuelType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for every change means no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every dirty bit, so hasPendingBindings returns false afterwards; for example,
            // the 0x2 left by the constructor becomes 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
