package com.calvomex.lorlalia;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that never intercepts touch events from its children. */
public class LorlaliaViewPager extends ViewPager {

    public LorlaliaViewPager(Context context) {
        super(context);
    }

    public LorlaliaViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false keeps every gesture with the child views, so a drag that starts on a child
     * does not turn the page.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // never intercept, children always get the touch events
        return false;
    }
}
