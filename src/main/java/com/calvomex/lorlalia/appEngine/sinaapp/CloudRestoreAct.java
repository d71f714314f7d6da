/*
 * Entry screen for cloud restore. It shows one of three layouts depending on login and stored
 * account info: an unbound state with a bind button, a bound state with no backups, or a bound
 * state offering the latest backup. onStart may request an account sync, throttled to once every
 * 10 seconds through a static timestamp. A sync-success event carrying the matching source tag
 * triggers a fresh refreshBindingState. Restoring the latest backup asks for confirmation first,
 * shows a waiting section during the fetch, and on success opens the main activity with CLEAR_TOP.
 * A successful login also opens the main activity.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvomex.lorlalia.LorlaliaAct;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.ad.AdRequestParams;
import com.calvomex.lorlalia.aaa.AAAManager;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.aaa.AccountInfo;
import com.calvomex.lorlalia.aaa.ClientDataBrief;
import com.calvomex.lorlalia.aaa.LoginActivity;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoFailureEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoSuccessEvent;
import com.calvomex.lorlalia.util.AppInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudRestoreAct extends Activity implements View.OnClickListener {
    private final static String TAG = CloudRestoreAct.class.getSimpleName();
    /**
     * The timestamp is static, so the throttle holds across instances of this activity within the
     * process. Its starting value of 0 lets the first check pass the time test.
     */
    private static long lastSyncMillis = 0;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm");
    /**
     * The base address of the support page; openSupportPage appends a query string to it.
     */
    private static String supportUrl =
            "https://www.fuelapp.example/carowner/bksupport/";

    private Button bindAccountButton;
    private TextView notBindingInfo;

    private TextView noBackupHint;

    private Button restoreRecentButton;
    private TextView recentBackupTimeInfo;

    private TextView cloudBackupListInstruction;
    private TextView cloudBackupListEntry;
    private ImageView cloudBackupListEntryIcon;

    private TextView bkSupportEntry;
    private ImageView bkSupportEntryIcon;

    private View waitingSection;

    private MyToast toaster;

    /**
     * Null whenever the user is not logged in, the account info is missing or it lists no backups.
     * confirmRestore and restoreLatestBackup do nothing while it is null.
     */
    private ClientDataBrief latestBackup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_restore);

        // show going back icon
        getActionBar().setDisplayHomeAsUpEnabled(true);

        toaster = new MyToast(this);

        bindAccountButton = (Button) findViewById(R.id.btn_bind_account);
        bindAccountButton.setOnClickListener(this);

        notBindingInfo = (TextView) findViewById(R.id.tv_not_binding_info);
        noBackupHint = (TextView) findViewById(R.id.tv_no_backup_hint);

        restoreRecentButton =
                (Button) findViewById(R.id.btn_restore_recent_backup);
        restoreRecentButton.setOnClickListener(this);

        recentBackupTimeInfo =
                (TextView) findViewById(R.id.tv_recent_backup_time_info);

        cloudBackupListInstruction =
                (TextView) findViewById(R.id.tv_cloud_backup_list_instruction);

        cloudBackupListEntry = (TextView)
                findViewById(R.id.tv_cloud_backup_list_entry);
        // Each label and its icon are made clickable and share this listener; onClick sends both
        // ids of a pair to the same action.
        cloudBackupListEntry.setClickable(true);
        cloudBackupListEntry.setOnClickListener(this);

        cloudBackupListEntryIcon = (ImageView)
                findViewById(R.id.iv_cloud_backup_list_entry);
        cloudBackupListEntryIcon.setClickable(true);
        cloudBackupListEntryIcon.setOnClickListener(this);

        bkSupportEntry = (TextView)
                findViewById(R.id.tv_bk_support_entry);
        bkSupportEntry.setClickable(true);
        bkSupportEntry.setOnClickListener(this);

        bkSupportEntryIcon = (ImageView)
                findViewById(R.id.iv_bk_support_entry);
        bkSupportEntryIcon.setClickable(true);
        bkSupportEntryIcon.setOnClickListener(this);

        waitingSection = findViewById(R.id.section_waiting);

        // Registered here and unregistered in onDestroy, so events arrive for the whole lifetime
        // of the activity, including while it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A failed sync is only logged; the screen keeps whatever state refreshBindingState last set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncAccountInfoFailureEvent event) {
        Log.i(TAG, "received event of SyncAccountInfoFailureEvent："
                + event.getSource());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncAccountInfoSuccessEvent event) {
        Log.i(TAG, "received event of SyncAccountInfoSuccessEvent："
                + event.getSource());
        // The tag must match the one passed in syncAccountIfNeeded. Success events with other
        // tags, such as the one the backup service sends, are ignored here.
        if ("SyncAccountInfoInCloudBackupListAct".equals(event.source)) {
            refreshBindingState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle click on app icon.
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            break;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Request code 2 matches the startActivityForResult call for the login screen in onClick.
        case 2:
            Log.d(TAG, "Request login activity return with result: "
                    + resultCode);
            // Any result other than RESULT_CANCELED counts as a successful login, including custom
            // result codes.
            boolean loggedIn = (resultCode != RESULT_CANCELED);
            if (loggedIn) {                // 登录成功，需要回到主窗口
                openMainActivity();
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses whatever account info is cached at this moment; if the sync started in onStart
        // succeeds later, its event triggers a second refresh.
        refreshBindingState();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so a sync can be requested before the first refresh draws
        // the screen.
        syncAccountIfNeeded();
    }

    /**
     * Picks one of the three visual states and sets latestBackup to match: not logged in gives the
     * unbound state; logged in without account info gives the no-backup state plus a warning; an
     * empty array gives the no-backup state; otherwise the last entry is used.
     */
    private void refreshBindingState() {
        AccessTokenStore tokenStore = AccessTokenStore.getInstance(this);
        if (!tokenStore.isLoggedIn()) {
            latestBackup = null;
            showUnboundState();
        } else {
            AccountInfo accountInfo = tokenStore.getAccountInfo();
            if (accountInfo == null) {
                latestBackup = null;
                showNoBackupState();
                toaster.showWarning(R.string.cloudRst_hint_of_account_not_sync);
            } else {
                ClientDataBrief[] cdbArray = accountInfo.getClientData();
                if (cdbArray == null || cdbArray.length <= 0) {
                    latestBackup = null;
                    showNoBackupState();
                } else {
                    // We should use the most recent backup
                    latestBackup =
                            cdbArray[cdbArray.length - 1];
                    showRecentBackupState();
                }
            }
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, LorlaliaAct.class);
        // CLEAR_TOP finishes the activities above an existing main activity, including this one,
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.btn_bind_account:
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, 2);
            break;
        case R.id.btn_restore_recent_backup:
            confirmRestore();
            break;
        case R.id.iv_cloud_backup_list_entry:
        case R.id.tv_cloud_backup_list_entry:
            openBackupList();
            break;
        case R.id.iv_bk_support_entry:
        case R.id.tv_bk_support_entry:
            openSupportPage();
            break;
        default:
            break;
        }
    }

    /**
     * Only the bind prompt stays visible; the waiting section and the support entry are not
     * touched by any of the three state methods.
     */
    private void showUnboundState() {
        bindAccountButton.setVisibility(View.VISIBLE);
        notBindingInfo.setVisibility(View.VISIBLE);
        noBackupHint.setVisibility(View.INVISIBLE);

        restoreRecentButton.setVisibility(View.INVISIBLE);
        recentBackupTimeInfo.setVisibility(View.INVISIBLE);

        cloudBackupListInstruction.setVisibility(View.INVISIBLE);
        cloudBackupListEntry.setVisibility(View.INVISIBLE);
        cloudBackupListEntryIcon.setVisibility(View.INVISIBLE);
    }

    private void showRecentBackupState() {
        // When latestBackup is null this method changes nothing, leaving the previous layout in
        // place.
        if (latestBackup != null) {
            bindAccountButton.setVisibility(View.INVISIBLE);
            notBindingInfo.setVisibility(View.INVISIBLE);
            noBackupHint.setVisibility(View.INVISIBLE);

            // The stored time is in seconds, so it is scaled to milliseconds before being
            // formatted.
            Date date = new Date(latestBackup.getBackupTime() * 1000L);
            String dateString = dateFormat.format(date);
            recentBackupTimeInfo.setText(getString(
                    R.string.cloudRst_recent_backup_time_info, dateString));

            restoreRecentButton.setVisibility(View.VISIBLE);
            recentBackupTimeInfo.setVisibility(View.VISIBLE);

            cloudBackupListInstruction.setVisibility(View.VISIBLE);
            cloudBackupListEntry.setVisibility(View.VISIBLE);
            cloudBackupListEntryIcon.setVisibility(View.VISIBLE);
        }
    }

    private void showNoBackupState() {
        bindAccountButton.setVisibility(View.INVISIBLE);
        notBindingInfo.setVisibility(View.INVISIBLE);
        noBackupHint.setVisibility(View.VISIBLE);

        restoreRecentButton.setVisibility(View.INVISIBLE);
        recentBackupTimeInfo.setVisibility(View.INVISIBLE);

        cloudBackupListInstruction.setVisibility(View.INVISIBLE);
        cloudBackupListEntry.setVisibility(View.INVISIBLE);
        cloudBackupListEntryIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Disabling the button keeps the user from starting a second restore while one is in progress;
     * hideRestoring reverses both changes.
     */
    private void showRestoring() {
        restoreRecentButton.setEnabled(false);
        waitingSection.setVisibility(View.VISIBLE);
    }

    private void hideRestoring() {
        restoreRecentButton.setEnabled(true);
        waitingSection.setVisibility(View.GONE);
    }

    private void syncAccountIfNeeded() {
        long now = Calendar.getInstance().getTimeInMillis();
        // Example: with the last sync at 100000 ms, an onStart at 105000 ms gives a 5000 ms gap
        // and is skipped, while one at 111000 ms gives 11000 ms and syncs.
        if (now - lastSyncMillis > 10000
                && AccessTokenStore.getInstance(this).isLoggedIn()) {
            AAAManager.getInstance(this)
                    .syncAccount("SyncAccountInfoInCloudBackupListAct");
            // The timestamp moves only when a sync is actually requested, so starts while logged
            // out do not delay the first sync after login.
            lastSyncMillis = now;
        }
    }

    private void openBackupList() {
        try {
            Intent intent = new Intent(this, CloudBackupListAct.class);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ignore
        }
    }

    private void openSupportPage() {
        AdRequestParams params = new AdRequestParams(this);
        String params_str = params.toString();

        // The URL is the base address, then "?", then whatever AdRequestParams.toString returns.
        String url = supportUrl + "?" + params_str;
        Log.d(TAG, "打开备份客户服务支持首页：" + url);

        try {
            Intent intent = new Intent(this, WebActivity.class);
            // The page is handed to WebActivity through the "URL" extra.
            intent.putExtra("URL", url);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // ignore
        }
    }

    private void confirmRestore() {
        if (latestBackup != null) {
            Date date = new Date(latestBackup.getBackupTime() * 1000L);
            final String dateString = dateFormat.format(date);
            // The dialog text uses the latest backup's date and odometer, the same format
            // CloudBackupListAct uses for a single row.
            AppInfoUtil.showConfirmDialog(this,
                    getString(R.string.cloudRst_restore_title),
                    getString(R.string.cloudRst_restore_confirmation_info,
                            dateString, latestBackup.getOdometer()),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // run() is invoked directly, so the restore starts synchronously on the thread
                    // that handles the dialog click.
                    new Runnable() {
                        @Override
                        public void run() {
                            CloudRestoreAct.this.restoreLatestBackup();
                        }
                    }.run();
                }
            });
        }
    }

    private void restoreLatestBackup() {
        if (latestBackup != null) {
            showRestoring();
            // The version is copied into a final local before the request, so the callbacks log
            // and save that version even if a later refresh replaces latestBackup.
            final int version = latestBackup.getBackupVersion();
            Log.v(TAG, "Restore the most recent cloud backup with version "
                    + version);
            SAEJSONDataManager.getInstance(this).fetchBackupByVersion(
                    version,
                    new SAEJSONDataManager.RestoreCallback() {
                @Override
                public void onSuccess() {
                    Log.v(TAG,
                            "Succeeded to restore cloud backup of version " + version);
                    // The version is saved before the waiting section is hidden and the main
                    // activity is opened.
                    BackupInfo.saveBackupVersion(CloudRestoreAct.this, version);
                    hideRestoring();
                    toaster.show(R.string.restore_successfully);
                    openMainActivity();
                }

                @Override
                public void onFailure(String errorMessage) {
                    Log.v(TAG,
                            "Failed to restore cloud backup of version "
                                    + version + ", " + errorMessage);
                    // On failure the button is enabled again so the user can retry, and the error
                    // text from the manager is shown.
                    hideRestoring();
                    toaster.showError(errorMessage);
                }
            });
        }
    }
}
