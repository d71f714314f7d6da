/*
 * Starts the stub backend, opens the notification list and polls until its adapter holds the two
 * entries the server returns. It then checks that the progress bar is hidden and reads the first
 * row's title and time.
 */
package com.calvomex.lorlalia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Older notification list: the server's notifications are listed, newest first. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListActivityTest {

    @Test
    public void listsTheServersNotificationsNewestFirst() throws InterruptedException {
        // The list fetches from the stub server, so the server must be running before the activity
        // is built.
        stubs.server.BackendServer.start();
        NotifyListActivity act = Robolectric.buildActivity(NotifyListActivity.class).setup().get();
        ListView list = act.findViewById(R.id.listView);
        // fetched by a background task
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            // Up to 100 rounds of 100 ms of looper time plus a 50 ms sleep give the background
            // fetch time to post its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(2, list.getAdapter().getCount());
        // The progress bar is GONE once loading has finished.
        assertEquals(View.GONE, act.findViewById(R.id.progressBar).getVisibility());

        // getView with a null convertView inflates a fresh row for position 0, which holds the
        // newest notification.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("统计报告上线", ((TextView) first.findViewById(R.id.tv_notify_title)).getText().toString());
        assertEquals("2026-06-01", ((TextView) first.findViewById(R.id.tv_notify_time)).getText().toString());
    }
}
