/*
 * Opens the order screen directly with an empty intent and waits for the server's empty answer to
 * show the empty view. It then follows the after-sales guide link.
 */
package com.calvomex.lorlalia.app.tictok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvomex.lorlalia.app.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The order list (nothing in the app opens it): with no orders from the server it shows the empty text; the guide link opens the web page. */
@RunWith(RobolectricTestRunner.class)
public class TicTokMyOrderActivityTest {

    @Test
    public void opensShowsNoOrdersAndOpensTheAfterSalesGuide() throws InterruptedException {
        TicTokMyOrderActivity activity = Robolectric.buildActivity(TicTokMyOrderActivity.class, new Intent()).setup().get();
        View empty = activity.getBinding().emptyView;
        // Polls up to 100 times with 100 ms sleeps, about 10 s, while the order request completes.
        // The assertion below fails if the empty view never shows.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view alone is not enough: the list adapter must also hold no rows.
        assertEquals(0, activity.getBinding().recyclerView.getAdapter().getItemCount());

        activity.getBinding().afterSalesGuide.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        // Only the end of the URL extra is checked, so the part before the path may vary.
        assertTrue(open.getStringExtra("URL").endsWith("/h5/after-sales-guid/index.html"));
    }
}
