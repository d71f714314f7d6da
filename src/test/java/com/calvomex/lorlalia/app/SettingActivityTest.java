/*
 * Opens settings and checks that the expense-type entry starts the type list. It then picks the
 * second of three display modes and checks both the app's theme value and the process-wide night
 * mode, which the @After hook puts back.
 */
package com.calvomex.lorlalia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.views.ThemeManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Older settings: the type list opens from it, and the picked display mode is kept and applied. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The night mode is process-wide: later tests start from the default again. */
    @After
    public void restoreNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void opensTypesAndKeepsDisplayMode() {
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        act.findViewById(R.id.spendTypeLay).performClick();
        assertEquals(TypeListActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        act.findViewById(R.id.colorModLay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The mode list is the first child of the dialog's content view.
        ListView modes = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, modes.getAdapter().getCount());
        // No row view is passed, only position 1 and id 1.
        modes.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 1 is expected to store 2 as the theme and to turn night mode on.
        assertEquals(2, ThemeManager.INSTANCE.getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
