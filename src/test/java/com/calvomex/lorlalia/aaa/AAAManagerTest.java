/*
 * Registers the test object on the default EventBus and puts a sign-in access token into
 * AccessTokenStore. It then calls AAAManager's requestAuthorization and syncAccount, in that
 * order, against the stub backend, waiting for the matching event after each call. Both subscriber
 * methods append to one list, so an event's index shows the order in which it arrived.
 */
package com.calvomex.lorlalia.aaa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calvomex.lorlalia.aaa.event.AuthorizationSucceededEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoSuccessEvent;
import com.calvomex.lorlalia.database.model.AccessToken;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older account: the sign-in's access token is traded for the server's auth token, and
 * the account is then synced from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AAAManagerTest {
    /**
     * Filled by the two subscriber methods, so an event's index is its arrival order.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(AuthorizationSucceededEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(SyncAccountInfoSuccessEvent e) {
        events.add(e);
    }

    /**
     * Polls until count events are in or about 7 s have passed. It does not fail on a timeout; the
     * assertions that follow do.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    @Test
    public void authorizesAndSyncsTheAccount() throws InterruptedException {
        stubs.server.BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        // what a QQ sign-in leaves behind
        AccessTokenStore store = AccessTokenStore.getInstance(app);
        // Authorization trades this stored token for the server's auth token, so it must be set
        // first.
        store.setAccessToken(new AccessToken(2, "qq-uid-1", "qq-token", "7776000"));

        AAAManager.getInstance(app).requestAuthorization();
        waitFor(1);
        assertTrue(events.get(0) instanceof AuthorizationSucceededEvent);
        // After the authorization event, the store must report the account as authorized and hold
        // the new auth token.
        assertTrue(store.isAuthorized());
        assertNotNull(store.getAuthToken());

        // The tag passed here comes back in the success event, so a caller can tell its own sync
        // apart from others.
        AAAManager.getInstance(app).syncAccount("test");
        waitFor(2);
        assertEquals("test", ((SyncAccountInfoSuccessEvent) events.get(1)).tag);
        assertTrue(store.getAccountInfo().accountId > 0);
        // Leaves the default bus so this object gets no further events.
        EventBus.getDefault().unregister(this);
    }
}
