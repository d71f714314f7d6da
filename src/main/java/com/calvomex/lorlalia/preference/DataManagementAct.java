/*
 * Builds a preference screen for backing up and restoring user data: cloud backup, an SDCard file,
 * a system backup file, and upload or download of a SAE backup identified by a stored name and
 * code. Clicks arrive in onPreferenceClick, which either opens another activity or, usually after
 * a confirmation dialog, posts a message id to the main-thread handler. For each long operation
 * the handler starts a new thread with its own Looper. That worker asks for the progress dialog to
 * be shown and dismissed by posting more messages back, so the dialog is only touched on the main
 * thread. The SAE restore is a chain (settings result, name and code check, download confirmation,
 * download, restore confirmation, restore), with the backup time and downloaded file name kept in
 * fields between steps.
 */
package com.calvomex.lorlalia.preference;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Log;

import com.calvomex.lorlalia.SysBackupRestore;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.JsonBackupManager;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.UserBackupRestore;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.aaa.AccountInfo;
import com.calvomex.lorlalia.aaa.ClientDataBrief;
import com.calvomex.lorlalia.aaa.LoginActivity;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupComparator;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudRestoreAct;
import com.calvomex.lorlalia.JSONDataManager;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupFileDownloader;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupFileRetriever;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupFileUploader;
import com.calvomex.lorlalia.appEngine.sinaapp.SAERestore;
import com.calvomex.lorlalia.appEngine.sinaapp.SinaAppBackupCodeRetrieveAct;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.WorkerLoopers;
import com.calvomex.lorlalia.util.WhatsNewPrefs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity to do the following actions:
 * <ol>
 * <li>Manual trigger to do cloud backup;</li>
 * <li>Show last successful cloud backup time, and other cloud backup info;</li>
 * <li>Pre-configuration of Sina App engine account and backup/restore op;</li>
 * <li>Restore cloud backup;</li>
 * <li>Export data to SDCard, or import data from SDCard.</li>
 * </ol>
 */
public class DataManagementAct extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {
	/**
	 * Used as the log tag and as the page name in the analytics start and end calls.
	 */
	private static final String TAG = "DataManagementAct";
	
	/* Message enumeration */
	private static final int MSG_CLOUD_BACKUP = 1;
	/**
	 * Ids 2, 3, 4 and 6 to 8, like 1, each start a worker thread in the handler. Id 5 refreshes
	 * the SDCard restore summary on the main thread.
	 */
	private static final int MSG_BACKUP_TO_SDCARD = 2;
	private static final int MSG_RESTORE_FROM_SDCARD = 3;
	private static final int MSG_RESTORE_FROM_SYS_BACKUP = 4;
	private static final int MSG_SHOW_RESTORE_SUMMARY = 5;
	private static final int MSG_AE_BACKUP = 6;
	private static final int MSG_AE_RETRIEVE = 7;
	private static final int MSG_AE_RESTORE = 8;
	/**
	 * Workers post 100 at the start of each job and 101 at the end, so the dialog is created and
	 * dismissed on the main thread.
	 */
	private static final int MSG_SHOW_PROGRESS = 100;
	private static final int MSG_DIMISS_PROGRESS = 101;

	/**
	 * Null when no dialog is in use. dismissProgress clears it, so the next showProgress builds a
	 * new one.
	 */
	private ProgressDialog progressDialog;

	/** Loopers of worker threads, quit when the activity is destroyed. */
	private final WorkerLoopers workerLoopers = new WorkerLoopers();

	private MyToast messageHelper;

	/**
	 * Both fields are set by downloadBackupFromSae only after the info lookup and the download
	 * succeed. backupTime goes into the restore confirmation text. backupFileUrl holds the value
	 * from getFileNameFromURL and is what restoreFromSae passes to SAERestore.
	 */
	private String backupTime;
	private String backupFileUrl;

	/**
	 * Created in a field initializer, so the no-argument constructor binds it to the Looper of the
	 * thread constructing the activity, the main thread. Every case below therefore runs there,
	 * which is why long work is moved into new threads.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// An id with no matching case is ignored.
			switch (msg.what) {
			case MSG_CLOUD_BACKUP:
				Thread cloudBackupThread = new Thread(new Runnable() {
					@Override
					public void run() {
						// The worker gets its own message queue so the work can use APIs that
						// require a Looper on the calling thread. Looper.loop then keeps running
						// that queue after the work returns, until the activity is destroyed.
						Looper.prepare();
						workerLoopers.register();
						startCloudBackup();
						Looper.loop();
					}
				});
				cloudBackupThread.start();
				break;
			case MSG_BACKUP_TO_SDCARD:
				Thread backupToSdThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						performSdBackup();
						Looper.loop();
					}
				});
				backupToSdThread.start();
				break;
			case MSG_RESTORE_FROM_SDCARD:
				Thread restoreFromSdThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						performSdRestore();
						Looper.loop();
					}
				});
				restoreFromSdThread.start();
				break;
			case MSG_RESTORE_FROM_SYS_BACKUP:
				Thread sysRestoreThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						executeSysRestore();
						Looper.loop();
					}
				});
				sysRestoreThread.start();
				break;
			// Runs on the main thread because it updates a Preference. It is posted only after a
			// successful SDCard backup.
			case MSG_SHOW_RESTORE_SUMMARY:
				showRestoreSdSummary();
				break;
			case MSG_AE_BACKUP:
				Thread aeBackupThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						uploadBackupToSae();
						Looper.loop();
					}
				});
				aeBackupThread.start();
				break;
			case MSG_AE_RETRIEVE:
				Thread aeRetrieveThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						downloadBackupFromSae();
						Looper.loop();
					}
				});
				aeRetrieveThread.start();
				break;
			case MSG_AE_RESTORE:
				Thread aeRestoreThread = new Thread(new Runnable() {
					@Override
					public void run() {
						Looper.prepare();
						workerLoopers.register();
						restoreFromSae();
						Looper.loop();
					}
				});
				aeRestoreThread.start();
				break;
			// Sent by worker threads through requestShowProgress and requestDismissProgress.
			case MSG_SHOW_PROGRESS:
				showProgress();
				break;
			case MSG_DIMISS_PROGRESS:
				dismissProgress();
				break;
			}
		}
	};

	/**
	 * Restore from the SDCard backup file after confirmation, if the file exists.
	 */
	private void restoreFromSDCard() {
		// Restore is offered only when the file exists. Otherwise the message shows the expected
		// path.
		File bkFl = UserBackupRestore.getDataFile();
		if (!bkFl.exists()) {
			messageHelper.showMessage(getResources().getString(
							R.string.no_backup_file, bkFl.getAbsolutePath()));
		} else {
			confirmRestoreSd();
		}
	}
	
	/**
	 * restore from system DB backup file.
	 */
	private void restoreFromSysBackup() {	
		// The JSON backup file takes precedence, and the SysBackupRestore data file is used only
		// when it is absent. If neither exists, the message shows the JSON file's path.
		File bakFl = JsonBackupManager.getBackupFile();
		if (bakFl.exists()) {
			confirmRestoreFromFile(bakFl);
		} else {
			File dbBakFl = SysBackupRestore.getDataFile();
			if (dbBakFl.exists()) {
				confirmRestoreFromFile(dbBakFl);
			} else {
				messageHelper.showMessage(getResources().getString(
								R.string.no_backup_file, bakFl.getAbsolutePath())); 
			}
		}
	}

	/**
	 * Start cloud backup service. Show an Alert if account is not bound.
	 */
	private void startCloudBackup() {
		// check if there's account bound
		AccessTokenStore store = AccessTokenStore.getInstance(DataManagementAct.this);

		// Runs on a worker thread. Without a bound account, the user is sent to LoginActivity and
		// nothing is scheduled.
		if (!store.isAccountBound()) {
			messageHelper.showWarning(R.string.cloudBackup_account_binding_required_4_cloud_backup);
			Intent intent = new Intent(DataManagementAct.this,
					LoginActivity.class);
			startActivity(intent);

		} else {
			// Marks backup as scheduled, then hands off to CloudBackupComparator. The same two
			// calls end uploadBackupToSae.
			BackupInfo.setBackupScheduled(this, true);
			CloudBackupComparator.schedule(this);
			
			String str = getResources().getString(
					R.string.cloudBackup_real_time_backup_scheduled);
			messageHelper.showMessage(str);
		}
	}

	private void performSdBackup() {
		// Runs on a worker thread, so progress is requested through the handler rather than shown
		// directly.
		requestShowProgress();

		UserBackupRestore expMgr = new UserBackupRestore(this);
		boolean res = expMgr.backup();
		// Show backup file summary if backup succeeded
		if (true == res) {
			// Refreshes the SDCard restore Preference's summary and enabled state from the new
			// file. Nothing is posted when the backup returns false.
			sendDelayedMessage(MSG_SHOW_RESTORE_SUMMARY);
		}

		requestDismissProgress();
	}

	private void performSdRestore() {
		requestShowProgress();

		UserBackupRestore expMgr = new UserBackupRestore(this);
		expMgr.restore();

		requestDismissProgress();
	}

	/**
	 * Execute restore.
	 */
	private void executeSysRestore() {
		requestShowProgress();

		// Same order as restoreFromSysBackup: JSON backup first, SysBackupRestore data file
		// second. The files are checked again here because the confirmation posted only a message
		// id, not the chosen file. If neither exists at this point, only the progress messages are
		// sent.
		File backupFl = JsonBackupManager.getBackupFile();
		if (backupFl.exists()) {
			JsonBackupManager importer = new JsonBackupManager(this);
			// The outcome is reported through the listener's callbacks rather than a return value.
			importer.restore(new JSONDataManager.RestoreListener() {
				@Override
				public void onSuccess() {
					messageHelper.showMessage(R.string.restore_successfully);
				}

				@Override
				public void onFailure(String msg) {
					messageHelper.showMessage(msg);
				}
			});
		} else {
			File bakFl = SysBackupRestore.getDataFile();
			if (bakFl.exists()) {
				SysBackupRestore importer = new SysBackupRestore(DataManagementAct.this);
				importer.restore();
			}
		}

		requestDismissProgress();
	}

	/**
	 * Back up the database to the SDCard backup file, asking for confirmation
	 * first if the backup file already exists.
	 */
	private void backupToSdCard() {
		// An existing file leads to an overwrite confirmation, whose OK posts the same
		// MSG_BACKUP_TO_SDCARD.
		File bakFl = UserBackupRestore.getDataFile();
		if (bakFl.exists()) {
			confirmOverwriteBackup();
		} else {
			sendDelayedMessage(MSG_BACKUP_TO_SDCARD);
		}
	}

	private void uploadBackupToSae() {
		requestShowProgress();

		// do backup
		String backupName = WhatsNewPrefs.getBackupName(DataManagementAct.this);
		// Name and code come from stored settings. onActivityResult checked that both are
		// non-empty before the confirmation that led here.
		String backupCode = WhatsNewPrefs.getBackupCode(DataManagementAct.this);

		// Uploads the SysBackupRestore data file. The existence of that same file enables this
		// Preference in updateBackupToSaeEnabled, and its size is shown in confirmUploadBackup.
		File bakFl = SysBackupRestore.getDataFile();
		BackupFileUploader backupOp = new BackupFileUploader(this, backupName,
				backupCode, bakFl);

		// On success the local-data-dirty flag is cleared. On failure it is set and the uploader's
		// error text is shown.
		if (backupOp.upload()) {
			messageHelper.showMessage(getString(
							R.string.aeBackup_backup_successfully, backupName,
							backupCode));
			BackupInfo.setLocalDataDirty(this, false);
		} else {
			messageHelper.showMessage(backupOp.getErrorMessage());
			BackupInfo.setLocalDataDirty(this, true);
		}

		requestDismissProgress();
		// Cloud backup is scheduled after every upload attempt, successful or not.
		BackupInfo.setBackupScheduled(this, true);
		CloudBackupComparator.schedule(this);
	}

	private void downloadBackupFromSae() {
		requestShowProgress();

		String backupName = WhatsNewPrefs.getBackupName(this);
		String backupCode = WhatsNewPrefs.getBackupCode(this);

		// Two steps: look up the backup's URL and time by name and code, then download from that
		// URL. If either step returns false, nothing is stored, no restore is offered, and only
		// the progress dialog is dismissed.
		BackupFileRetriever infoRetrievalOp = new BackupFileRetriever(DataManagementAct.this, backupName,
				backupCode);
		if (infoRetrievalOp.retrieve()) {
			Log.v(TAG, "Backup file URL: " + infoRetrievalOp.getURL());
			Log.v(TAG, "Backup time: " + infoRetrievalOp.getTime());

			BackupFileDownloader downloadOp = new BackupFileDownloader(
					this, infoRetrievalOp.getURL());
			if (downloadOp.download()) {
				backupTime = infoRetrievalOp.getTime();
				backupFileUrl = downloadOp.getFileNameFromURL();
				// The fields must be set before this call, because the confirmation's OK leads to
				// restoreFromSae, which reads backupFileUrl.
				confirmRestoreSae();
			}
		}

		requestDismissProgress();
	}

	private void restoreFromSae() {
		requestShowProgress();
		
		// MSG_AE_RESTORE is posted only from confirmRestoreSae, which runs after backupFileUrl is
		// set. The field therefore holds the last downloaded name here.
		SAERestore restoreOp = new SAERestore(this, backupFileUrl);
		restoreOp.restore();
				
		requestDismissProgress();
	}

	/**
	 * Open MoonBox site
	 */
	private void openMoonBoxSite() {
		// Hands the address to whichever app handles ACTION_VIEW.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("http://www.fuel-log.example/retrieve_sys.php"));
		startActivity(intent);
	}

	/**
	 * Find a Preference by the given key. Logging if not found
	 */
	private Preference findPreferenceOrLog(String key) {
		// Returns null, after logging, when no Preference with this key was loaded from the XML.
		Preference pref = findPreference(key);
		if (null == pref) {
			Log.e(TAG, "Internal error: could not find preference " + key);
		}
		return pref;
	}

	/**
	 * Show last successful cloud backup time and the number of backup copies
	 * in the corresponding Preferences.
	 */
	private void refreshBackupSummaries() {
		Preference backupPref = findPreferenceOrLog(getString(R.string.pref_cloudBackup_backup_key));
		Preference restorePref = findPreferenceOrLog(getString(R.string.pref_cloudBackup_restore_key));
		// check if there's account bound
		AccessTokenStore store = AccessTokenStore.getInstance(DataManagementAct.this);

		// A null AccountInfo is treated as having no bound account.
		AccountInfo accInfo = store.getAccountInfo();
		if (null == accInfo) {
			backupPref.setSummary(R.string.cloudBackup_account_binding_required_4_cloud_backup);
			restorePref.setSummary(R.string.cloudBackup_no_cloud_backup_found);
		} else {
			// Extract last backup time and backup copies
			long maxTime = 0;
			// The newest backup is the largest getBackupTime value. Entries with zero or negative
			// times never raise maxTime above 0.
			ClientDataBrief[] clntDataBrfs = accInfo.getClientData();
			if (null != clntDataBrfs) {
				for (ClientDataBrief cdbi : clntDataBrfs) {
					long startBkTime = cdbi.getBackupTime();
					maxTime = (startBkTime > maxTime) ? startBkTime : maxTime;
				}
			}

			// maxTime is multiplied by 1000, so backup times are taken as seconds: 1,500,000,000
			// becomes 1,500,000,000,000 ms for Date. The copy count is the array length, which
			// includes entries whose time was 0. The array is non-null here because maxTime can
			// only exceed 0 inside the loop.
			if (maxTime > 0) {
				backupPref
						.setSummary(getString(
								R.string.cloudBackup_last_backup_time,
								new SimpleDateFormat("yyyy-MM-dd  HH:mm")
										.format(new Date(maxTime * 1000))));
				restorePref.setSummary(getString(
						R.string.cloudBackup_backup_history_copy_num,
						clntDataBrfs.length));
			} else {
				// Reached when account info exists but there is no client data or no positive
				// backup time.
				backupPref.setSummary(R.string.cloudBackup_click_to_backup);
				restorePref.setSummary(R.string.cloudBackup_no_cloud_backup_found);
			}
		}
	}
	
	private void sendDelayedMessage(int msgId) {
		// The message is handled on the main thread about 100 ms later, after the current click or
		// dialog callback has returned.
		handler.sendEmptyMessageDelayed(msgId, 100);
	}

	/**
	 * Confirm restore operation from a backup file
	 */
	private void confirmRestoreFromFile(File bakFile) {
		if (null == bakFile) {
			return;
		}
		
		// The dialog names the file passed in, either the JSON backup or the SysBackupRestore
		// file, as chosen by restoreFromSysBackup.
		String msg = getResources().getString(
				R.string.import_db_or_not, bakFile.getAbsolutePath());
		AppInfoUtil.showConfirmDialog(DataManagementAct.this,
				getString(R.string.data_restore),
				msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						sendDelayedMessage(MSG_RESTORE_FROM_SYS_BACKUP);
					}
				});
	}

	/**
	 * Set backup file last modification time, and disable the preference item
	 * if the backup file does not exist
	 */
	private void setBackupFileSummary(String prefKey, File file, int defResId) {
		Preference pref = findPreferenceOrLog(prefKey);
		if (null == pref) {
			return;
		}
		
		// A missing file disables the Preference so it cannot be clicked, and the default summary
		// text is shown.
		if (!file.exists()) {
			pref.setEnabled(false);
			pref.setSummary(defResId);
		} else {
			pref.setEnabled(true);
			// Calendar.MONTH is zero-based, hence the + 1. Hour, minute and second are zero-padded
			// to two digits; year, month and day are not. Example: month index 2, day 3 and time
			// 9:05:07 give "3", "3", "09", "05", "07".
			Calendar calnd = Calendar.getInstance();
			calnd.setTimeInMillis(file.lastModified());
			pref.setSummary(getString(
					R.string.pref_last_backup_time,
					"" + calnd.get(Calendar.YEAR),
					"" + (calnd.get(Calendar.MONTH) + 1),
					"" + calnd.get(Calendar.DAY_OF_MONTH),
					String.format("%02d",
							calnd.get(Calendar.HOUR_OF_DAY)), String
							.format("%02d", calnd.get(Calendar.MINUTE)),
					String.format("%02d", calnd.get(Calendar.SECOND))));
		}
	}

	private void bindCloudBackupListener() {
		bindClickListener(getString(R.string.pref_cloudBackup_backup_key));
	}

	/**
	 * Every bound Preference shares this activity's onPreferenceClick, which tells them apart by
	 * key. Missing keys are skipped after logging.
	 */
	private void bindClickListener(String key) {
		Preference pref = findPreferenceOrLog(key);
		if (null != pref) {
			pref.setOnPreferenceClickListener(this);
		}
	}
	
	private void bindCloudRestoreListener() {
		bindClickListener(getString(R.string.pref_cloudBackup_restore_key));
	}

	private void bindBackupToSdListener() {
		bindClickListener(getString(R.string.pref_backup2SDCard_key));
	}

	private void bindRestoreSdListener() {
		bindClickListener(getString(R.string.pref_restoreFromSDCard_key));
	}

	/**
	 * Applies setBackupFileSummary to the SDCard backup file. It is called only through
	 * MSG_SHOW_RESTORE_SUMMARY after a successful backup.
	 */
	private void showRestoreSdSummary() {
		setBackupFileSummary(getString(R.string.pref_restoreFromSDCard_key),
				UserBackupRestore.getDataFile(),
				R.string.pref_restoreFromSDCard_summary);
	}
	
	private void showSysBackupSummary() {
		String prefKey = getString(R.string.pref_restoreFromSysBackup_key);
		// Same precedence as the restore: the JSON backup file's time is shown if that file
		// exists, otherwise the SysBackupRestore file's. The Preference is disabled when neither
		// exists.
		File bkFl = JsonBackupManager.getBackupFile();
		if (bkFl.exists()) {
			setBackupFileSummary(prefKey, bkFl,
					R.string.pref_restoreFromSysBackup_summary);
		} else {
			bkFl = SysBackupRestore.getDataFile();
			setBackupFileSummary(prefKey, bkFl,
					R.string.pref_restoreFromSysBackup_summary);
		}
	}

	private void bindSysRestoreListener() {
		bindClickListener(getString(R.string.pref_restoreFromSysBackup_key));
	}

	private void bindConfig4SaeListener() {
		bindClickListener(getString(R.string.pref_config4SAE_key));
	}
	
	private void updateConfig4SaeSummary() {
		// The summary is replaced only when both name and code are non-empty; otherwise the XML
		// default remains. Only onCreate calls this method.
		String backupName = WhatsNewPrefs.getBackupName(this);
		String backupCode = WhatsNewPrefs.getBackupCode(this);

		if (!TextUtils.isEmpty(backupName) && !TextUtils.isEmpty(backupCode)) {
			Preference pref = findPreferenceOrLog(getString(R.string.pref_config4SAE_key));
			pref.setSummary(getString(
					R.string.pref_config4SAE_summary_with_backup_name_n_code,
					backupName,
					backupCode));
		}
	}

	private void bindBackupToSaeListener() {
		bindClickListener(getString(R.string.pref_backup2SAE_key));
	}

	private void bindRestoreFromSaeListener() {
		bindClickListener(getString(R.string.pref_restoreFromSAE_key));
	}

	private void bindMoonBoxListener() {
		bindClickListener(getString(R.string.pref_moonBox_key));
	}

	private void bindRetrieveCodeListener() {
		bindClickListener(getString(R.string.pref_retrieveBackupCodeFromSAE_key));
	}
	
	/**
	 * Backup to SAE is only available if backup file is existent.
	 */
	private void updateBackupToSaeEnabled() {
		Preference aeBackupPref = findPreferenceOrLog(getString(R.string.pref_backup2SAE_key));
		if (null != aeBackupPref) {
			// Re-evaluated on every onResume, so a data file created while the screen was away
			// enables the Preference on return.
			aeBackupPref.setEnabled(SysBackupRestore.getDataFile().exists());
		}
	}

	private void bindHelpCsvListener() {
		bindClickListener(getString(R.string.pref_help_csv_key));
	}

	/**
	 * OK posts the same message that backupToSdCard sends when no file exists, so both paths end
	 * in performSdBackup.
	 */
	private void confirmOverwriteBackup(){
		String msg = getResources().getString(
                R.string.overwrite_or_not, UserBackupRestore.getDataFile().getAbsolutePath());
        AppInfoUtil.showConfirmDialog(DataManagementAct.this, 
                        getString(R.string.data_backup), msg,
        		new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						sendDelayedMessage(MSG_BACKUP_TO_SDCARD);
					}
				});
	}
	
	/**
	 * Reached only after restoreFromSDCard has found the file. OK posts MSG_RESTORE_FROM_SDCARD.
	 */
	private void confirmRestoreSd(){
		String msg = getResources().getString(
				R.string.import_db_or_not, UserBackupRestore.getDataFile().getAbsolutePath());
		AppInfoUtil.showConfirmDialog(DataManagementAct.this, 
						getString(R.string.data_restore), msg,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								sendDelayedMessage(MSG_RESTORE_FROM_SDCARD);
							}
						});
	}
	
	private void confirmUploadBackup() {
		String msg = null;
		
		// Size is shown in KB with two decimals: 3072 bytes gives "3.00". A missing file shows
		// "0.00".
		File bakFl = SysBackupRestore.getDataFile();
		if (bakFl.exists()) {
			msg = getString(R.string.aeBackup_confirm_backup,
					String.format("%.2f", bakFl.length() * 1.0 / 1024));
		} else {
			msg = getString(R.string.aeBackup_confirm_backup, String.format("%.2f", 0.0));
		}
		
		AppInfoUtil.showConfirmDialog(DataManagementAct.this,
				getString(R.string.aeBackup_backup2SAE_title), msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						sendDelayedMessage(MSG_AE_BACKUP);
					}
				});
	}
	
	private void confirmDownloadBackup() {
		// OK starts downloadBackupFromSae, which ends in a second confirmation before any data is
		// restored.
		AppInfoUtil.showResConfirmDialog(this,
				R.string.aeBackup_restoreFromSAE_title,
				R.string.aeBackup_confirm_download,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sendDelayedMessage(MSG_AE_RETRIEVE);
					}
				});
	}
	
	private void confirmRestoreSae() {
		// backupTime is the string returned by the info lookup, shown as it is.
		String msg = getString(R.string.aeBackup_confirm_restore, backupTime);
		AppInfoUtil.showConfirmDialog(DataManagementAct.this,
				getString(R.string.aeBackup_restoreFromSAE_title), msg,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						sendDelayedMessage(MSG_AE_RESTORE);
					}
				});
	}

	/**
	 * Show progress dialog
	 */
	private void showProgress() {
		// A non-null dialog is shown again rather than created a second time.
		if (null == progressDialog) {
			progressDialog = ProgressDialog.show(
					DataManagementAct.this, null,
					getResources().getString(R.string.please_wait), true);
		} else {
			progressDialog.show();
		}
	}

	/**
	 * Dismiss progress dialog
	 */
	private void dismissProgress() {
		// Clearing the field makes the next show build a fresh dialog. A dismiss with no dialog
		// does nothing.
		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void requestShowProgress() {
		// Called from worker threads and posted without delay, so the dialog appears as the job
		// starts.
		handler.sendEmptyMessage(MSG_SHOW_PROGRESS);
	}

	private void requestDismissProgress() {
		handler.sendEmptyMessage(MSG_DIMISS_PROGRESS);
	}

	/**
	 * Send a message to start cloud backup service
	 */
	private void requestCloudBackup() {
		sendDelayedMessage(MSG_CLOUD_BACKUP);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1 and 2 come from the SAE backup and restore clicks in onPreferenceClick,
		// which both open the same configuration screen. A cancelled result does nothing.
		if (RESULT_CANCELED != resultCode) {
			switch (requestCode) {
			case 1:
				String backupName = WhatsNewPrefs.getBackupName(this);
				String backupCode = WhatsNewPrefs.getBackupCode(this);
				// do backup only when backup name code are ready
				if (backupName.length() > 0 && backupCode.length() > 0) {
					confirmUploadBackup();
				} else {
					messageHelper.showWarning(R.string.aeBackup_no_configuration_2_upload);
				}

				break;
			case 2:
				backupName = WhatsNewPrefs.getBackupName(this);
				backupCode = WhatsNewPrefs.getBackupCode(this);
				// do restore only when backup name code are ready
				if (backupName.length() > 0 && backupCode.length() > 0) {
					confirmDownloadBackup();
				} else {
					messageHelper.showWarning(R.string.aeBackup_no_configuration_2_restore);
				}
				break;
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The XML must be loaded before binding, because every bind looks up a Preference by key.
		addPreferencesFromResource(R.xml.data_mgt_preferences);
		messageHelper = new MyToast(DataManagementAct.this);

		bindCloudBackupListener();
		bindCloudRestoreListener();
		bindBackupToSdListener();
		bindRestoreSdListener();
		bindSysRestoreListener();
		bindConfig4SaeListener();
		bindBackupToSaeListener();
		bindRestoreFromSaeListener();
		bindMoonBoxListener();
		bindRetrieveCodeListener();
		bindHelpCsvListener();
		updateConfig4SaeSummary();
	}



	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		workerLoopers.quitAll();
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Each branch matches one key, runs its action, sends an analytics event named "click-"
		// plus that key, and returns true. Unmatched keys return false.
		final String key = preference.getKey();
		if (key.equals(this.getString(R.string.pref_cloudBackup_backup_key))) {
			requestCloudBackup();
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_cloudBackup_backup_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_cloudBackup_restore_key))) {
			Intent intent = new Intent(this, CloudRestoreAct.class);
			startActivity(intent);
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_cloudBackup_restore_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_backup2SDCard_key))) {
			backupToSdCard();
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_backup2SDCard_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_restoreFromSDCard_key))) {
			restoreFromSDCard();
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_restoreFromSDCard_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_restoreFromSysBackup_key))) {
			restoreFromSysBackup();
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_restoreFromSysBackup_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_config4SAE_key))) {
			// This opens the configuration screen without expecting a result. The two branches
			// below open the same action with request codes 1 and 2, so that onActivityResult can
			// continue to upload or download.
			Intent intent = new Intent(
					"com.calvomex.lorlalia.action.aeBackup_configuration");
			startActivity(intent);

			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_config4SAE_key));

			return true;
		}
		if (key.equals(this.getString(R.string.pref_backup2SAE_key))) {
			Intent intent = new Intent(
					"com.calvomex.lorlalia.action.aeBackup_configuration");
			startActivityForResult(intent, 1);

			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_backup2SAE_key));

			return true;
		}
		if (key.equals(this.getString(R.string.pref_restoreFromSAE_key))) {
			Intent intent = new Intent(
					"com.calvomex.lorlalia.action.aeBackup_configuration");
			startActivityForResult(intent, 2);

			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_restoreFromSAE_key));

			return true;
		}
		if (key.equals(this.getString(R.string.pref_retrieveBackupCodeFromSAE_key))) {
			Intent intent = new Intent(this, SinaAppBackupCodeRetrieveAct.class);
			startActivity(intent);

			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_retrieveBackupCodeFromSAE_key));
			return true;
		}
		if (key.equals(this.getString(R.string.pref_moonBox_key))) {
			openMoonBoxSite();

			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_moonBox_key));

			return true;
		}
		if (key.equals(this.getString(R.string.pref_help_csv_key))) {
			// Opens the same CSV manual page that ManualAct maps to help_csv_key.
			ManualAct.openManualPage(this);
			MobclickAgent.onEvent(this, "click-"
					+ getString(R.string.pref_help_csv_key));
			return true;
		}

		return false;
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Account summaries, the system-backup summary and the SAE backup enabled state are
		// recomputed on every resume. Analytics page tracking here is paired with the calls in
		// onPause.
		refreshBackupSummaries();
		showSysBackupSummary();
		updateBackupToSaeEnabled();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

	}

}
