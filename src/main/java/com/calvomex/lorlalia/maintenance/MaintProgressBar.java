package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The horizontal bar of the reminder screens: how much of the time to the next date has passed. */
public class MaintProgressBar extends ProgressBar {
    public MaintProgressBar(Context context) {
        this(context, null);
    }

    public MaintProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
