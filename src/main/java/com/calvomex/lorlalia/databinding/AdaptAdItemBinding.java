/*
 * Implements ViewBinding by returning the RelativeLayout held in rootView as the layout's root
 * view.
 */
package com.calvomex.lorlalia.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdaptAdItemBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
