/*
 * Takes a signed-in user through cloud backup. Records are entered on the main screen and uploaded
 * from the backup screen, the history list and its detail show the backup, and a restore brings
 * back a record deleted locally. Sign-in goes through the login screen's wxLoginBtn against the
 * backend, and the stored token is then handed to openMain. The second test gives its login screen
 * its own device id, so its account starts without backups. It then checks that a backup's detail
 * shows the newest record date across expenses and fill-ups.
 */
package com.calvomex.lorlalia.app.user.backup;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.addExpense;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.findText;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idle;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.monthTime;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.row;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.shownDialog;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.shownText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity;
import com.calvomex.lorlalia.app.user.backup.history_list.BackUpHistoryActivity;
import com.calvomex.lorlalia.app.user.login.LoginActivity;
import com.calvomex.lorlalia.model.BRExpenseRecord;
import com.calvomex.lorlalia.model.BRFuelRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.BackendServer;
import unnamed.CarRepository;
import unnamed.CloudBackupManager;
import unnamed.KeyValueUtils;
import unnamed.ViewUtils;

/** Cloud backup from the user tab: back up, see it listed, delete a record, restore it. */
@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {

    @After
    public void closeActivities() {
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    /**
     * Reads every expense row stored at the moment of the call. The suppression covers converting
     * getAll's result to this list type.
     */
    @SuppressWarnings("unchecked")
    private static List<BRExpenseRecord> expenses() {
        return CarRepository.getExpenseDao().box().getAll();
    }

    @Test
    public void aBackupIsListedAndRestoresADeletedRecord() {
        BackendServer.start();
        // Sign in with WeChat (the platform stand-in vouches for the user; the server issues the token).
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.getBinding().agreeLay.performClick();
        login.getBinding().wxLoginBtn.performClick();
        // Signed in: a new account is asked for a car, a known one with a backup is offered a restore.
        idleUntil(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null
                && java.util.Arrays.asList("创建一辆车吧！", "登录成功！").contains(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The token stored by login is passed on, so the main screen runs as this user.
        MainActivity main = openMain(KeyValueUtils.getString("USER_TOKEN_KEY", null));
        addExpense(main, "行车费", "88", monthTime(0));
        // Exactly one expense exists before backing up, so the restore later has a single record
        // to bring back.
        assertEquals(1, expenses().size());

        main.getBinding().userCenter.performClick();
        idle();
        main.findViewById(R.id.backup_lay).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class, open).setup().get();
        idle();
        CloudBackupManager.INSTANCE.setSynced(false); // changes not uploaded yet
        // Marking changes as not uploaded makes the add button perform a real upload; the stored
        // backup version shows it finished.
        backup.getBinding().addTxv.performClick();
        idleUntil(() -> KeyValueUtils.getString("BACKUP_VERSION_KEY", null) != null);
        idleUntil(() -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "已经将您的数据备份到服务器") != null);
        // Cancelling the success dialog must not leave the sync flag set, as checked right below.
        shownDialog().findViewById(R.id.cancelBtn).performClick();
        assertEquals("the back press offers no backup again", false, CloudBackupManager.INSTANCE.getNeedSyncUpload());
        // The backup screen reloads its summary; the history button is used only once that summary
        // is set.
        idleUntil(() -> backup.getBackupInfo() != null);

        backup.getBinding().gotoListBtn.performClick();
        BackUpHistoryActivity history = Robolectric.buildActivity(BackUpHistoryActivity.class,
                shadowOf(backup).getNextStartedActivity()).setup().get();
        // The history list is filled from the server, and at least one entry is needed to click
        // its first row.
        idleUntil(() -> history.getAdapter().getItemCount() >= 1);

        // A listed backup opens its detail: the car it holds.
        history.getBinding().recycleView.getChildAt(0).performClick();
        com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity detail = Robolectric.buildActivity(
                com.calvomex.lorlalia.app.user.backup.recover.detail.RecoverDetailActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // Exactly one row is expected: the one car in the backup.
        idleUntil(() -> detail.getAdapter().getItemCount() == 1);

        // Deleting locally leaves the record only in the backup.
        CarRepository.getExpenseDao().delete(expenses().get(0));
        assertEquals(0, expenses().size());
        backup.getBinding().recoverRecentBtn.performClick();
        idle();
        // Confirms the restore in the dialog by its button text.
        findText(shownDialog().getWindow().getDecorView(), "恢复").performClick();
        idleUntil(() -> expenses().size() == 1);
        // The restored row must carry the amount 88 that was backed up, within 0.001.
        assertEquals(88.0, expenses().get(0).getEXP_EXPENSE(), 0.001);

        // Signing in again, the restore offer can be declined: the main screen opens.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.getBinding().agreeLay.performClick();
        again.getBinding().wxLoginBtn.performClick();
        // A user who already has a backup is offered a restore at sign-in; this dialog showing
        // means the earlier backup was found.
        idleUntil(() -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "云备份恢复") != null);
        findText(shownDialog().getWindow().getDecorView(), "取消").performClick();
        // Declining must still lead on: the login screen starts the main screen.
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBackupDetailShowsACarsNewestRecordOfAnyKindAsItsLatestDate() {
        BackendServer.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A device of its own: its new account's backups leave the default device's account without any.
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "backup-detail-device");
        login.getBinding().agreeLay.performClick();
        login.getBinding().wxLoginBtn.performClick();
        idleUntil(() -> KeyValueUtils.getString("USER_TOKEN_KEY", null) != null);
        MainActivity main = openMain(KeyValueUtils.getString("USER_TOKEN_KEY", null));
        long today = System.currentTimeMillis();
        // The expense is dated now, so it is the car's newest record.
        addExpense(main, "行车费", "88", today);
        // The car's fill-up lies five days back, its expense is today's.
        BRFuelRecord fill = new BRFuelRecord();
        // The fill-up is attached to the same car as the expense.
        fill.setCAR_ID(expenses().get(0).getEXP_CAR_ID());
        // Five days is 5 × 86,400,000 = 432,000,000 ms before now, older than the expense.
        fill.setDATE(today - 5 * 86400000L);
        fill.setODOMETER(1000);
        // The fill-up is saved straight through the repository, not through the UI.
        CarRepository.fuelRecordDao().saveRecord(fill);
        main.getBinding().userCenter.performClick();
        idle();
        main.findViewById(R.id.backup_lay).performClick();
        BackUpActivity backup = Robolectric.buildActivity(BackUpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        backup.getBinding().addTxv.performClick();
        // The backup has finished once the dialog offers the detail link.
        idleUntil(() -> shownText("查看备份详情") != null);
        shownText("查看备份详情").performClick();
        BackupDetailActivity detail = Robolectric.buildActivity(BackupDetailActivity.class,
                shadowOf(backup).getNextStartedActivity()).setup().get();
        idleUntil(() -> detail.getAdapter().getItemCount() == 1);
        // The last-date field must show the expense's time, not the older fill-up's, formatted to
        // the minute.
        TextView lastDate = row(detail.getBinding().recycleView, 1).findViewById(R.id.last_date_txv);
        assertEquals(ViewUtils.formatDate(today, "yyyy年MM月dd日 HH:mm"), lastDate.getText().toString());
    }
}
