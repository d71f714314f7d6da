/*
 * Shows the cloud backups recorded in the locally stored account info, newest first, and lets the
 * user restore any one of them after confirming. onResume rebuilds the list shared with the
 * adapter and then refreshes the view. A restore sends message 1 to a Handler to show a progress
 * dialog and message 2 when the fetch callback reports back. On success the restored version is
 * saved and the main activity is brought to the front.
 */
package com.calvomex.lorlalia.appEngine.sinaapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvomex.lorlalia.LorlaliaAct;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.aaa.AccountInfo;
import com.calvomex.lorlalia.aaa.ClientDataBrief;
import com.calvomex.lorlalia.base.BaseListAdapter;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.util.AppInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 云备份列表活动类
 */
public class CloudBackupListAct extends Activity {
    private final static String TAG = CloudBackupListAct.class.getSimpleName();
    /**
     * The pattern has two spaces between date and time; it formats both the row time text and the
     * date in the confirmation message.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");

    private ProgressDialog progressDialog;
    /**
     * The adapter is built on this same instance, and reloadBackupList refills it in place rather
     * than replacing it, so the adapter keeps seeing the current entries once notifyDataSetChanged
     * is called.
     */
    private ArrayList<ClientDataBrief> clientDataList = new ArrayList<ClientDataBrief>();
    private ListView listView;
    private TextView emptyView;
    private MyToast toaster;

    private BackupListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_list);

        /** 设置索引键图标 */
        getActionBar().setDisplayHomeAsUpEnabled(true);

        toaster = new MyToast(this);

        listView = (ListView) findViewById(R.id.list);
        View headerView =
                getLayoutInflater().inflate(R.layout.cloud_backup_list_header, null);
        // The header is added before setAdapter, which older platform versions require for
        // addHeaderView.
        listView.addHeaderView(headerView);
        adapter = new BackupListAdapter(this, clientDataList);
        listView.setAdapter(adapter);
        // The empty view is not attached with setEmptyView; reloadBackupList switches its
        // visibility by hand.
        emptyView = (TextView) findViewById(R.id.empty);
    }

    /**
     * Fills one row per backup with its version and time, and wires that row's restore button to a
     * confirmation dialog for that version.
     */
    private class BackupListAdapter extends BaseListAdapter<ClientDataBrief> {

        public BackupListAdapter(Context context, List<ClientDataBrief> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.cloud_backup_list_item;
        }

        @Override
        public View getView(final int position, View convertView, BaseListAdapter<ClientDataBrief>.ViewHolder holder) {

            // Set the text message.
            TextView version = (TextView) holder.findView(R.id.tv_backup_version);
            TextView time = (TextView) holder.findView(R.id.tv_backup_time);

            ClientDataBrief cdb = (ClientDataBrief) getItem(position);

            // These values are final so the anonymous click listeners below can capture them for
            // this row.
            final int version_int = cdb.getBackupVersion();
            String version_str = "" + version_int;
            version.setText(version_str);

            // 记录的时间是从1970.1.1 0:0:0.0开始的秒数。
            Date date = new Date(cdb.getBackupTime() * 1000L);
            final String dateString = dateFormat.format(date);
            time.setText(dateString);

            final int odometer = cdb.getOdometer();

            Button restoreButton = (Button) holder.findView(R.id.btn_restore);
            restoreButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The confirmation text is formatted with this row's date string and odometer,
                    // so the user sees which backup they are about to restore.
                    AppInfoUtil.showConfirmDialog(CloudBackupListAct.this,
                            getString(R.string.cloudRst_restore_title),
                            getString(R.string.cloudRst_restore_confirmation_info, dateString, odometer),
                            new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // run() is called directly, so restoreVersion executes synchronously
                            // on the thread delivering the dialog click, not on a new thread.
                            new Runnable() {
                                @Override
                                public void run() {
                                    CloudBackupListAct.this.restoreVersion(version_int);
                                }
                            }.run();
                        }
                    });
                }
            });

            // The views found through the holder were filled in place, so the given convertView is
            // returned as is.
            return convertView;
        }
    }

    /**
     * Shows the progress dialog, then asks the JSON data manager to fetch the given version; both
     * callback paths send message 2, so the dialog is dismissed whether the restore succeeds or
     * fails.
     */
    private void restoreVersion(final int version) {

        handler.sendEmptyMessage(1);

        Log.v(TAG, "Restore cloud backup with version " + version);

        SAEJSONDataManager.getInstance(this).fetchBackupByVersion(
                version,
                new SAEJSONDataManager.RestoreCallback() {

            @Override
            public void onSuccess() {
                Log.v(TAG, "Succeeded to restore cloud backup of version " + version);
                // The version is saved before navigating away, so it is recorded even though this
                // activity is about to be finished by CLEAR_TOP.
                BackupInfo.saveBackupVersion(CloudBackupListAct.this, version);

                handler.sendEmptyMessage(2);
                toaster.show(R.string.restore_successfully);

                Intent intent = new Intent(CloudBackupListAct.this, LorlaliaAct.class);
                // CLEAR_TOP brings an existing LorlaliaAct forward and finishes the activities
                // above it, including this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(String errorMessage) {
                Log.v(TAG, "Failed to restore cloud backup of version "
                        + version + ", " + errorMessage);
                handler.sendEmptyMessage(2);
                toaster.showError(errorMessage);
            }
        });
    }

    private void reloadBackupList() {

        // Clearing first means every early return below leaves an empty list with the empty view
        // showing.
        clientDataList.clear();

        List<ClientDataBrief> list;

        // The empty view is visible by default and is hidden only at the end, once at least one
        // entry has been copied.
        emptyView.setVisibility(View.VISIBLE);

        AccessTokenStore tokenStore = AccessTokenStore.getInstance(this);

        AccountInfo accountInfo = tokenStore.getAccountInfo();

        if (accountInfo == null)
            return;

        ClientDataBrief[] cdbArray = accountInfo.getClientData();

        if (cdbArray == null || cdbArray.length <= 0)
            return;

        // The list is backed by cdbArray, so the reverse below reorders that array itself rather
        // than a copy.
        list = Arrays.asList(cdbArray);

        /*  * 最近的记录显示在最前面
         * 云端的记录顺序是从最早到最近，翻转后可以显示成从最近到最早的顺序。  */
        Collections.reverse(list);

        // Entries are copied into the shared list instead of assigning the new list, which keeps
        // the adapter bound to the same instance.
        for (ClientDataBrief e : list)
            clientDataList.add(e);

        emptyView.setVisibility(View.GONE);
    }

    /**
     * Message 1 shows the progress dialog, creating it if needed; message 2 dismisses it and drops
     * the reference; any other code is ignored. The handler is created during field
     * initialisation, so it delivers messages on the thread that built the activity.
     */
    class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
            case 1:
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(
                            CloudBackupListAct.this,
                            null,
                            getResources().getString(R.string.please_wait),
                            true);
                } else {
                    progressDialog.show();
                }
                break;

            case 2:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    // Nulling the field after dismiss makes the next message 1 create a fresh
                    // dialog instead of re-showing a dismissed one.
                    progressDialog = null;
                }

                break;

            default:
                break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        /** 返回 **/
        switch (item.getItemId()) {
        case android.R.id.home:
            this.finish();
            break;
        }
        // Returns true for every item, so each menu selection counts as handled here.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilding on every resume picks up account info that changed while the activity was in
        // the background.
        reloadBackupList();
        adapter.notifyDataSetChanged();
    }

    private ProgressHandler handler = new ProgressHandler();
}
