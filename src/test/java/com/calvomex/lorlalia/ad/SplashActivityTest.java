/*
 * Checks the splash screen's timed hand-off with the stub server running and no ad shown. The main
 * screen is started at about 3 s, and nothing is started after the splash was left with back and
 * destroyed.
 */
package com.calvomex.lorlalia.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvomex.lorlalia.LorlaliaAct;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Older splash poster: without an ad it goes on to the older main screen after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void goesOnToTheMainScreen() {
        stubs.server.BackendServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.9 s nothing may have been started yet. peek leaves the recorded starts unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // Another 0.2 s passes the 3 s mark, so the start of the main screen is now recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LorlaliaAct.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashOpensNoMainScreenLater() {
        stubs.server.BackendServer.start();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back followed by pause, stop and destroy must cancel the pending start, and 3.1 s of
        // idling then passes the time when it would have run.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(null, shadowOf(controller.get()).peekNextStartedActivity());
    }
}
