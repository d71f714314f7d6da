/*
 * A list preference whose summary shows the selected entry's label through the
 * cfg_current_selection format string. The summary is rebuilt when its dialog closes with a
 * positive result, or when another class calls refreshSummary.
 */
package com.calvomex.lorlalia.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.util.Log;

import com.calvomex.lorlalia.R;

/**
 * Change summary when the user changes the value.
 *
 */
public class CommonListReference extends ListPreference {
    /**
     * Kept for the string resource lookup in refreshSummary.
     */
    private Context context;

    public CommonListReference(Context context) {
        super(context);
        this.context = context;
    }

    public CommonListReference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void refreshSummary() {
        CharSequence valueString = this.getEntry();
        // getEntry gives null when no value is set or the value matches no entry; the empty string
        // still lets the format string run.
        if (valueString == null) {
            Log.w("CommonListReference", getTitle() + " has no entry value");
            valueString = "";
        }
        Log.v("CommonListReference", "refresh summary to " + valueString);
        setSummary(context.getString(R.string.cfg_current_selection, valueString));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // A cancelled dialog leaves the previous summary in place.
        if (positiveResult) {
            refreshSummary();
        }
    }
}
