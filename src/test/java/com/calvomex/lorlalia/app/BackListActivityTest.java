/*
 * Signs in against the stub backend by posting a form to its auth endpoint and storing the
 * returned authToken under USER_TOKEN_KEY. It then drives two BackActivity instances and a
 * BackListActivity. The first backup screen shows that there is no backup yet, adds one and closes
 * with a success toast. The second shows the latest backup time and opens the list, which must
 * hold exactly one row.
 */
package com.calvomex.lorlalia.app;

import static com.calvomex.lorlalia.preference.DataManagementActTest.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;
import unnamed.HttpClientUtil;
import unnamed.KeyValueUtils;

/** Older backup screens: a backup added in BackActivity is listed in BackListActivity. */
@RunWith(RobolectricTestRunner.class)
public class BackListActivityTest {

    @Test
    public void backupAddedInBackActivityIsListed() throws Exception {
        BackendServer.start();
        // Signed in: a token the server issued for a WeChat account.
        HashMap<Object, Object> signIn = new HashMap<>();
        signIn.put("authType", "1");
        // nanoTime makes the uid new on every run, so the server holds no earlier backup for this
        // account and the first screen shows none.
        signIn.put("authUid", "old-backup-" + System.nanoTime());
        signIn.put("accessToken", "wx-token");
        String answer = HttpClientUtil.postForm("https://www.app-server.example/api/auth2.php", signIn, null);
        // findValue searches the whole JSON answer, at any depth, for the first authToken field.
        KeyValueUtils.writeKeyValue("USER_TOKEN_KEY", new ObjectMapper().readTree(answer).findValue("authToken").asText());

        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        TextView lastTime = back.findViewById(R.id.lastBackTime);
        // The no-backup text must be shown before a backup is added, which proves the screen
        // finished loading for this account.
        await(() -> "暂时没有备份".equals(lastTime.getText().toString()));
        back.findViewById(R.id.addTxv).performClick();
        // The screen closes once the add succeeds, and the toast text confirms it.
        await(back::isFinishing);
        assertEquals("增加备份成功！", ShadowToast.getTextOfLatestToast());

        BackActivity again = Robolectric.buildActivity(BackActivity.class).setup().get();
        TextView newest = again.findViewById(R.id.lastBackTime);
        await(() -> newest.getText().toString().startsWith("最近一次备份时间"));
        again.findViewById(R.id.backListBtn).performClick();
        // The list is built from the intent that the backup list button started.
        BackListActivity list = Robolectric.buildActivity(BackListActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        await(() -> rows.getAdapter().getCount() == 1);
        // populateItems lays the adapter's rows out as child views, so getChildAt(0) returns the
        // only row.
        shadowOf(rows).populateItems();
        assertTrue(((TextView) rows.getChildAt(0).findViewById(android.R.id.text2)).getText().toString().endsWith("1"));
    }
}
