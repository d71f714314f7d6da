package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk;

import static com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivityTest.openRanking;
import static com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivityTest.openReport;
import static com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report.AiReportActivity;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity;
import com.calvomex.lorlalia.app.user.backup.BackUpActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.BackendServer;
import unnamed.KeyValueUtils;

/**
 * Consumption PK, badges and the AI report, from the trip report's ranking list, for a signed-in
 * owner whose records are backed up to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CsptPkActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void aBackedUpOwnerChallengesFromTheRankingAndSeesBadges() throws Exception {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().agreeLay.performClick();
        login.getBinding().aliPayLoginBtn.performClick();
        waitFor(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null);
        assertNotNull(KeyValueUtils.getString("USER_TOKEN_KEY", null));
        // A new account is asked for its car next; this owner keeps the default car.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        while (shadowOf(login).getNextStartedActivity() != null) { }

        ReportTopListActivity ranking = openRanking(openReport());
        // Badges come from the cloud backup: before one exists the page says so, a tap asks again.
        ranking.getBinding().myBadgeLay.performClick();
        Intent toBadges = shadowOf(ranking).getNextStartedActivity();
        assertEquals(CsptMyBadgeActivity.class.getName(), toBadges.getComponent().getClassName());
        CsptMyBadgeActivity badges = Robolectric.buildActivity(CsptMyBadgeActivity.class, toBadges).setup().get();
        waitFor(() -> "云端还没有这辆车的备份数据".contentEquals(badges.getBinding().infoTxv.getText()));
        assertEquals("云端还没有这辆车的备份数据", badges.getBinding().infoTxv.getText().toString());

        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class).setup().get();
        backup.getBinding().addTxv.performClick();
        waitFor(() -> KeyValueUtils.getString("BACKUP_VERSION_KEY", null) != null);
        badges.getBinding().infoTxv.performClick();
        waitFor(() -> badges.getBinding().scrollLay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badges.getBinding().scrollLay.getVisibility());

        // The PK button of the first driver (this owner: the only car of its model).
        ranking.getBinding().top1Item.getBinding().toChatLay.performClick();
        waitFor(() -> shadowOf(ranking).peekNextStartedActivity() != null);
        Intent toPk = shadowOf(ranking).getNextStartedActivity();
        assertEquals(CsptPkActivity.class.getName(), toPk.getComponent().getClassName());
        CsptPkActivity pk = Robolectric.buildActivity(CsptPkActivity.class, toPk).setup().get();
        waitFor(() -> pk.getBinding().scrollLay.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, pk.getBinding().scrollLay.getVisibility());

        // Three PKs a day are free; the fourth needs a rewarded ad, which never fills here.
        for (int i = 2; i <= 4; i++) {
            ranking.getBinding().top1Item.getBinding().toChatLay.performClick();
            waitFor(() -> shadowOf(ranking).peekNextStartedActivity() != null);
            Intent next = shadowOf(ranking).getNextStartedActivity();
            if (i < 4) assertEquals(CsptPkActivity.class.getName(), next.getComponent().getClassName());
            else assertNull(next);
        }

        // The series' AI word-of-mouth report, with the extras the PK word-cloud buttons send
        // (DetailClickListener): the stand-in server holds no owner comments, so the page says so
        // and a tap asks again.
        AiReportActivity ai = Robolectric.buildActivity(AiReportActivity.class,
                new Intent().putExtra("pingpai", "1").putExtra("chexi", "1001")).setup().get();
        waitFor(() -> "暂无该车系的口碑报告".contentEquals(ai.getBinding().infoTxv.getText()));
        assertEquals("暂无该车系的口碑报告", ai.getBinding().infoTxv.getText().toString());
        assertTrue(ai.getBinding().infoTxv.hasOnClickListeners());
    }
}
