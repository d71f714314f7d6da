/*
 * Runs the app's main screen: four chart tabs in a ViewPager kept in step with action-bar tabs, a
 * car selector, and a left sliding menu with the user's profile and entry points to other screens.
 * Two cursor loaders (ids 81 for consumption records, 82 for expenses, both filtered by the
 * selected car) pass each new cursor to a per-loader LoaderState, which runs a LoadTask over the
 * created tab fragments and queues, cancels or restarts runs when data changes mid-run. After the
 * license check, startup jobs are staged through delayed messages on messageHandler. EventBus
 * subscriptions drive the login, account sync, cloud backup, update, reminder and notification
 * flows.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.base.MyApp;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appupdate.core.model.AppVersionInfo;
import com.calvomex.lorlalia.aaa.AAAManager;
import com.calvomex.lorlalia.aaa.AccessTokenStore;
import com.calvomex.lorlalia.aaa.AccountInfo;
import com.calvomex.lorlalia.aaa.AccountSlidingMenuItem;
import com.calvomex.lorlalia.aaa.LoginActivity;
import com.calvomex.lorlalia.aaa.event.AuthSucceededEvent;
import com.calvomex.lorlalia.aaa.event.AuthenticationFailureEvent;
import com.calvomex.lorlalia.aaa.event.AuthorizationFailedEvent;
import com.calvomex.lorlalia.aaa.event.AuthorizationSucceededEvent;
import com.calvomex.lorlalia.aaa.event.RefreshUserInfoFailureEvent;
import com.calvomex.lorlalia.aaa.event.RefreshUserInfoSuccessEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoFailureEvent;
import com.calvomex.lorlalia.aaa.event.SyncAccountInfoSuccessEvent;
import com.calvomex.lorlalia.event.model.EventKind;
import com.calvomex.lorlalia.event.model.ReminderEvent;
import com.calvomex.lorlalia.appEngine.sinaapp.BackupInfo;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupComparator;
import com.calvomex.lorlalia.appEngine.sinaapp.CloudBackupListAct;
import com.calvomex.lorlalia.appEngine.sinaapp.SAEJSONDataManager;
import com.calvomex.lorlalia.carmodel.CarModelLookup;
import com.calvomex.lorlalia.consumption.TripReportActivity;
import com.calvomex.lorlalia.consumption.event.ConsumptionChangedEvent;
import com.calvomex.lorlalia.database.CarContract;
import com.calvomex.lorlalia.database.ConsumptionDbContract;
import com.calvomex.lorlalia.database.ExpenseContract;
import com.calvomex.lorlalia.database.model.AccessToken;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.database.model.UserInfo;
import com.calvomex.lorlalia.expense.ExpenseChartAct;
import com.calvomex.lorlalia.location.DataSyncer;
import com.calvomex.lorlalia.mall.MallAct;
import com.calvomex.lorlalia.mall.MallAPI;
import com.calvomex.lorlalia.mall.MallSharedPref;
import com.calvomex.lorlalia.mall.MessageService;
import com.calvomex.lorlalia.models.AppNotificationEvent;
import com.calvomex.lorlalia.models.NotificationBean;
import com.calvomex.lorlalia.models.QueryNotifyBean;
import com.calvomex.lorlalia.preference.AboutAct;
import com.calvomex.lorlalia.preference.ConfigAct;
import com.calvomex.lorlalia.preference.DataManagementAct;
import com.calvomex.lorlalia.preference.ManualAct;
import com.calvomex.lorlalia.rank.RankFragment;
import com.calvomex.lorlalia.share.ViewShareEngine;
import com.calvomex.lorlalia.update.AppUpdateFoundEvent;
import com.calvomex.lorlalia.update.AppUpdater;
import com.calvomex.lorlalia.util.AnalyticsUtil;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.LicenseAgreementAct;
import com.calvomex.lorlalia.util.WhatsNewPrefs;
import com.calvomex.lorlalia.widget.DottedImageView;
import com.calvomex.lorlalia.widget.NotificationDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LorlaliaAct extends FragmentActivity implements
		ActionBar.TabListener, LoaderManager.LoaderCallbacks, CarSpinner.OnCarSelectedListener {

	/**
	 * Started by startup message 2 through detectLocation and stopped in onDestroy.
	 */
	private DataSyncer dataSyncer;

	private ViewPager pager;
	/**
	 * Owns the four tab fragments; getFragments on it supplies the targets whenever a whole reload
	 * is started.
	 */
	private SectionsAdapter pagerAdapter;
	/**
	 * Toast helper that event handlers and the backup callback use for success, error and hint
	 * messages.
	 */
	private MyToast notifier;

	/**
	 * Handed to the current tab fragment's share when menu_share is chosen, and cleared in
	 * onDestroy.
	 */
	private ViewShareEngine consumptionManager;

	private SlidingMenu slidingMenu;
	/**
	 * Header button that toggles the menu; EventKind warnings light its dot, and opening the menu
	 * hides the dot again.
	 */
	private DottedImageView slidingMenuSwitch;

	/**
	 * One dialog instance, reused for every pending notification shown from a NotificationBean
	 * event.
	 */
	private NotificationDialog notificationDialog;

	/**
	 * Its selected car id goes into both loaders' where clauses, and a new selection restarts both
	 * loaders through onCarSelected.
	 */
	private CarSpinner carSpinner;

	/**
	 * Built while the activity is constructed, so it is bound to that thread's looper and every
	 * case runs there. Codes 1 to 7 are posted with delays from onCreate, code 8 from
	 * ConsumptionChangedEvent. It also delivers the CursorObserver callbacks.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Log.i("LorlaliaAct", "Predicting maintainance ...");
				predictMaintenance();
				break;
			case 2:
				Log.i("LorlaliaAct", "Detecting location ...");
				detectLocation();
				break;
			case 3:
				Log.i("LorlaliaAct", "Checking mall update ...");
				checkMallUpdate();
				break;
			case 4:
				Log.i("LorlaliaAct", "Checking software update ...");
				AppUpdater.checkUpdate(LorlaliaAct.this);
				break;
			case 5:
				Log.i("LorlaliaAct", "Showing License Agreement ...");
				showLicenseAgreement();
				break;
			// Starts MessageService a second time and posts a QueryNotifyBean on the default bus
			// for whichever subscriber handles notification queries.
			case 6:
				startService(new Intent(LorlaliaAct.this, MessageService.class));
				EventBus.getDefault().post(new QueryNotifyBean());
				break;
			case 7:
				checkCarModelUpdate();
				break;
			// Posted one second after a new consumption record is created.
			case 8:
				startActivity(new Intent(LorlaliaAct.this, TripReportActivity.class));
			default:
				break;
			}
		}
	};

	/**
	 * Shared by the header title, the menu switch and the sliding-menu entries. Title and switch
	 * only toggle the menu. Each entry first logs its own analytics key and then opens its screen.
	 * configureSlidingMenuItems may later replace this listener on menu item 1.
	 */
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.lorlalia_title:
			case R.id.div_sliding_menu_switch:
				if (slidingMenu != null) {
					slidingMenu.toggle();
				}
				break;
			case R.id.view_menu_item_data:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_data");
				startActivity(new Intent(LorlaliaAct.this, DataManagementAct.class));
				break;
			case R.id.view_menu_item_config:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_config");
				startActivity(new Intent(LorlaliaAct.this, ConfigAct.class));
				break;
			case R.id.view_menu_item_help:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_help");
				startActivity(new Intent(LorlaliaAct.this, ManualAct.class));
				break;
			case R.id.view_menu_item_about:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_about");
				startActivity(new Intent(LorlaliaAct.this, AboutAct.class));
				break;
			case R.id.view_sliding_menu_item_1:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_item_1");
				startActivity(new Intent(LorlaliaAct.this, MallAct.class));
				break;
			case R.id.btn_notification:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_notification");
				startActivity(new Intent(LorlaliaAct.this, NotifyListActivity.class));
				break;
			case R.id.btn_reminder:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_reminder");
				startActivity(new Intent(LorlaliaAct.this, ReminderAct.class));
				break;
			case R.id.btn_share:
				MobclickAgent.onEvent(LorlaliaAct.this, "click_sliding_menu_share");
				share();
				break;
			}
		}
	};

	/**
	 * One LoaderState per loader id, created on first use by getLoaderState; in practice the keys
	 * are 81 and 82.
	 */
	private TreeMap<Integer, LoaderState> loaderStates;

	public LorlaliaAct() {
		super();
		loaderStates = new TreeMap<Integer, LoaderState>();
	}

	/**
	 * Request code 2 is handled in onActivityResult. autoOption is 0 from showLoginPage, or 1 to 3
	 * (the old token's auth type) when a relogin is forced after an account sync failure.
	 */
	private void startLogin(int autoOption) {
		Intent intent = new Intent(LorlaliaAct.this, LoginActivity.class);
		intent.putExtra("autoOption", autoOption);
		startActivityForResult(intent, 2);
	}

	/**
	 * Stores the new cursor first, which moves the change observer onto it. If a run is active,
	 * the queued fragments are dropped because the restart will cover every fragment, and the task
	 * is cancelled; cancelLoad then starts the new run. Otherwise a run starts at once over all
	 * created fragments. If no fragment exists yet, getFragments returns null and startTask does
	 * nothing.
	 */
	private void onCursorLoaded(int loaderId, Cursor data) {
		LoaderState st = getLoaderState(loaderId);
		st.setCursor(data);
		if (st.running) {
			st.restartPending = true;
			st.pendingItems.clear();
			st.task.cancel(true);
		} else {
			st.startTask(loaderId, pagerAdapter.getFragments());
		}
	}

	/**
	 * While a run is active the fragments are only queued; deliverResult dispatches the queue once
	 * that run ends.
	 */
	private void dispatchTasks(int loaderId, TabFragment... items) {
		LoaderState st = getLoaderState(loaderId);
		if (st.running) {
			for (TabFragment item : items) {
				st.pendingItems.add(item);
			}
		} else {
			st.startTask(loaderId, items);
		}
	}

	/**
	 * The menu is attached at window level, so it slides the whole window, action bar included.
	 * The findViewById calls below look up views inside the menu layout, so they rely on the
	 * attach step above.
	 */
	private void setupSlidingMenu(Bundle savedInstanceState) {
		Log.i("LorlaliaAct", "Create Left Sliding Menu");

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMenu(R.layout.sliding_menu_frame);
		slidingMenu.setMode(SlidingMenu.LEFT);

		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);

		slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				slidingMenuSwitch.setDotVisible(false);
				refreshProfile();
			}
		});

		findViewById(R.id.civ_profile_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AccessTokenStore.getInstance(LorlaliaAct.this).isLoggedIn()) {
					AppInfoUtil.showConfirmDialog(LorlaliaAct.this, R.string.aaa_authentication_revoke_title,
							R.string.aaa_authentication_revoke_confirmation,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									logout();
								}
							});
				} else {
					showLoginPage();
				}
			}
		});

		findViewById(R.id.view_sliding_menu_item_1).setOnClickListener(menuClickListener);
		findViewById(R.id.view_menu_item_config).setOnClickListener(menuClickListener);
		findViewById(R.id.view_menu_item_data).setOnClickListener(menuClickListener);
		findViewById(R.id.view_menu_item_help).setOnClickListener(menuClickListener);
		findViewById(R.id.view_menu_item_about).setOnClickListener(menuClickListener);

		findViewById(R.id.btn_notification).setOnClickListener(menuClickListener);
		findViewById(R.id.btn_reminder).setOnClickListener(menuClickListener);
		findViewById(R.id.btn_share).setOnClickListener(menuClickListener);

		refreshVersionFooter();
	}

	/**
	 * OK opens the cloud backup list. The neutral "don't prompt again" button copies the account's
	 * backup version into the local client version through updateBackupVersion. Cancel only
	 * dismisses.
	 */
	private void showRestorePrompt(String prompt) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Intent intent = new Intent(LorlaliaAct.this, CloudBackupListAct.class);
					startActivity(intent);
					break;
				case DialogInterface.BUTTON_NEUTRAL:
					updateBackupVersion();
					break;
				}
			}
		};
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.accountMgr_cloud_backup).setMessage(prompt)
				.setPositiveButton(android.R.string.ok, listener)
				.setNeutralButton(R.string.accountMgr_button_title_not_prompt_restore_anymore,
						listener).setNegativeButton(android.R.string.cancel, null).show();

	}

	/**
	 * Creates the state, together with its own CursorObserver, the first time an id is seen, so
	 * callers never get null.
	 */
	private LoaderState getLoaderState(int loaderId) {
		LoaderState result = loaderStates.get(loaderId);
		if (result == null) {
			result = new LoaderState(loaderId);
			loaderStates.put(loaderId, result);
		}
		return result;
	}

	/**
	 * No newer known version (null, or a versionCode at or below the installed one) shows the
	 * installed version name, with a debug suffix on debuggable builds, and is not clickable.
	 * Otherwise the footer shows "new version available" in the highlight colour. For example,
	 * installed 30 and latest 31 makes it clickable, and a click re-posts AppUpdateFoundEvent so
	 * this activity's handler opens the upgrade dialog.
	 */
	private void refreshVersionFooter() {
		TextView version = (TextView) findViewById(R.id.sliding_version);
		final AppVersionInfo info = AppUpdater.getLatestVersion(this);
		if (info == null || info.versionCode <= AppInfoUtil.getVersionCode(this)) {
			version.setTextColor(getResources().getColor(R.color.slidingMenu_footer_text_color));
			String versionString = getString(R.string.sliding_version,
					AppInfoUtil.getVersionName(LorlaliaAct.this));
			if (AppInfoUtil.isDebuggable(this)) {
				versionString += "-" + getString(R.string.sliding_version_debug);
			}
			version.setText(versionString);
			version.setClickable(false);
		} else {
			version.setTextColor(getResources().getColor(
					R.color.slidingMenu_footer_new_version_color));
			version.setText(R.string.new_version_available);
			version.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EventBus.getDefault().post(new AppUpdateFoundEvent(info));
				}
			});
			version.setClickable(true);
		}
	}

	/**
	 * The worker thread prepares a Looper and loops until one of the callbacks calls quit, so the
	 * thread stays alive until the backup reports back. On success the need-backup flag is cleared
	 * and the new client version is stored; on failure only a warning is logged.
	 */
	private void autoBackup() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				final Looper looper = Looper.myLooper();
				SAEJSONDataManager manager = SAEJSONDataManager.getInstance(LorlaliaAct.this);
				manager.backup(new SAEJSONDataManager.BackupCallback() {
					@Override
					public void onSuccess(int newClientVersion) {
						Log.v("LorlaliaAct", "succeeded to backup automatically to version:"
								+ newClientVersion);
						BackupInfo.setNeedBackup(LorlaliaAct.this, false);
						BackupInfo.setClientBackupVersion(LorlaliaAct.this, newClientVersion);
						// Shown on the UI thread: this worker's looper quits right below.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								notifier.showSuccess(R.string.accountMgr_cloud_succeeded_to_backup_automatically);
							}
						});
						looper.quit();
					}

					@Override
					public void onFailure(String error) {
						Log.w("LorlaliaAct", "Failed to backup automatically");
						looper.quit();
					}
				});
				Looper.loop();
			}
		}).start();
	}

	/**
	 * Only the first menu item from the account info is used. Its icon loads asynchronously into
	 * the menu. The title colour is forced opaque by OR-ing in the alpha byte, so 0x3366CC becomes
	 * 0xFF3366CC. The click listener is replaced with a VIEW intent on the landing URL; if no app
	 * can open it, the error is logged instead of crashing.
	 */
	private void configureSlidingMenuItems() {
		final AccountInfo info = AccessTokenStore.getInstance(this).getAccountInfo();
		if (info == null) {
			Log.w("LorlaliaAct", "Failed to load account information for sliding menu configuration.");
		} else {
			final AccountSlidingMenuItem[] items = info.getSlidingMenuItems();

			if (items != null && items.length > 0) {
				final AccountSlidingMenuItem showingItem = items[0];

				ImageLoader.getInstance().loadImage(showingItem.iconUrl,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view, loadedImage);
								Resources res = getResources();
								final Drawable drawable = new BitmapDrawable(res, loadedImage);

								ImageView imageView = (ImageView) findViewById(R.id.view_sliding_menu_item_1_icon);
								imageView.setImageDrawable(drawable);
								Log.d("LorlaliaAct", "Load sliding menu item 1 icon completed: "
										+ imageUri);
							}
						});

				TextView textView = (TextView) findViewById(R.id.view_sliding_menu_item_1_title);
				String title = TextUtils.isEmpty(showingItem.title) ? "" : showingItem.title;
				textView.setText(title);
				textView.setTextColor(0xFF000000 | showingItem.titleColor);

				final String titleText = title;

				findViewById(R.id.view_sliding_menu_item_1).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								AnalyticsUtil.onEvent(LorlaliaAct.this, "click_sliding_menu_item_1",
										"title", titleText);
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(showingItem.landingUrl));
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
									Log.w("LorlaliaAct", "Failed to open sliding menu 1"
											+ " landing url " + showingItem.landingUrl
											+ " with ACTION_VIEW");
								}
							}
						});
			}
		}
	}

	/**
	 * Shown when local data and the server backup conflict. Positive lets the user inspect the
	 * backups, neutral overwrites the server by running autoBackup, and cancel does nothing.
	 */
	private void showBackupConflictDialog() {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					Intent intent = new Intent(LorlaliaAct.this, CloudBackupListAct.class);
					startActivity(intent);
					break;
				case DialogInterface.BUTTON_NEUTRAL:
					autoBackup();
					break;
				}
			}
		};
		new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.accountMgr_cloud_backup)
				.setMessage(R.string.accountMgr_backup_backup_conflict_prompt)
				.setPositiveButton(R.string.accountMgr_button_title_check_backup, listener)
				.setNeutralButton(R.string.accountMgr_button_title_backup, listener)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * Falls back to version 1 when no account info is stored.
	 */
	private void updateBackupVersion() {
		int version = 1;
		AccountInfo info = AccessTokenStore.getInstance(this).getAccountInfo();
		if (info != null) {
			version = info.getClientBackupVersion();
		}

		BackupInfo.setClientBackupVersion(LorlaliaAct.this, version);
	}

	private void registerWeixin() {
		IWXAPI wechat = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		boolean result = wechat.registerApp("YOUR_WEIXIN_APP_ID");
		if (result) {
			Log.i("LorlaliaAct", "Succeeded to register to Weixin");
		} else {
			Log.w("LorlaliaAct", "Failed to register to Weixin");
		}
	}

	/**
	 * Only runs for a logged-in user. The tag is matched by the two SyncAccountInfo event handlers
	 * below, which ignore results carrying other tags.
	 */
	private void syncAccountInfo() {
		AccessTokenStore store = AccessTokenStore.getInstance(this);
		if (store.isLoggedIn()) {
			AAAManager aaa = AAAManager.getInstance(LorlaliaAct.this);
			aaa.syncAccount("SyncAccountInfoInLorlaliaAct");
		}
	}

	/**
	 * Reads the flag that onActivityResult writes when the license activity (request 1) does not
	 * return cancelled.
	 */
	private boolean isLicensePassed() {
		return getSharedPreferences(getString(R.string.shared_preference_name), MODE_PRIVATE)
				.getBoolean("license_agreement_passed", false);
	}

	private void showLicenseAgreement() {
		Intent intent = new Intent(this, LicenseAgreementAct.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Returns true only when the stored last-seen version name differs from the installed one. In
	 * that case the menu is opened behind the What's New dialog and closed again on dismiss, and
	 * the installed name is saved so the dialog appears once per version. onCreate skips the login
	 * prompt when this returns true.
	 */
	private boolean checkWhatIsNew() {
		String currentVersionName = AppInfoUtil.getVersionName(this);
		String lastVersionName = WhatsNewPrefs.getLastVersionName(this);

		if (lastVersionName.equals(currentVersionName)) {
			return false;
		} else {
			slidingMenu.toggle();
			Log.v("LorlaliaAct", "Show dialog of What Is New for version " + currentVersionName);
			AppInfoUtil.showWhatsNew(LorlaliaAct.this, new AppInfoUtil.WhatsNewCallback() {
				@Override
				public void onDismiss() {
					slidingMenu.toggle();
				}
			});

			WhatsNewPrefs.setLastVersionName(LorlaliaAct.this, currentVersionName);
			return true;
		}
	}

	/**
	 * Limits automatic prompts to five. A stored count of 4 becomes 5 and the page shows; on the
	 * next launch 5 fails the check and no prompt appears.
	 */
	private void promptLogin() {
		AccessTokenStore store = AccessTokenStore.getInstance(LorlaliaAct.this);
		if (!store.isLoggedIn()) {
			int times = BackupInfo.getLoginPromptCount(this);
			if (times < 5) {
				BackupInfo.setLoginPromptCount(this, ++times);

				showLoginPage();
			}
		}
	}

	private void showLoginPage() {
		startLogin(0);
	}

	/**
	 * The local logged-in flag is cleared before refreshProfile so the header already shows the
	 * logged-out state; the AAAManager logout then follows.
	 */
	private void logout() {
		AccessTokenStore store = AccessTokenStore.getInstance(this);
		store.setLoggedIn(false);

		refreshProfile();

		AAAManager.getInstance(this).logout2(null);
	}

	private void detectLocation() {
		dataSyncer.start();
	}

	/**
	 * setPackage limits delivery of the prediction broadcast to receivers in this app.
	 */
	private void predictMaintenance() {
		Intent intent = new Intent(getString(R.string.maintReminder_broadcast_predict));
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	/**
	 * The query runs on a worker thread that keeps a Looper alive until one of the three callbacks
	 * quits it. The time flag is set right after the thread starts, not when the result arrives,
	 * so a failed query is not retried before the next interval.
	 */
	private void checkMallUpdate() {
		final MallSharedPref adIdProvider = new MallSharedPref(this);
		if (!adIdProvider.isTime2QueryADUpdate()) {
			Log.i("LorlaliaAct", "It is not time to query AD update of mall");
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Looper.prepare();
					final Looper looper = Looper.myLooper();

					MallAPI adUpdater = new MallAPI(LorlaliaAct.this);
					adUpdater.checkMallUpdate(new MallAPI.MallAPIHandler() {
						@Override
						public void onSuccess() {
							looper.quit();
						}

						@Override
						public void onFailure() {
							looper.quit();
						}

						@Override
						public void onError() {
							looper.quit();
						}
					});

					Looper.loop();
				}
			}).start();

			adIdProvider.setUpdateTimeFlag();
		}
	}

	/**
	 * Only applies to a selected car with a positive model id. The due check and the update both
	 * run on a plain background thread, and each outcome is only logged.
	 */
	private void checkCarModelUpdate() {
		CarRecord car = CarContract.getSelectedCar(this);
		if (car != null) {
			final long modelId = car.getModel();
			if (modelId > 0) {
				Thread updateThread = new Thread() {
					@Override
					public void run() {
						if (!CarModelLookup.isUpdateDue(LorlaliaAct.this, modelId)) {
							Log.d("LorlaliaAct", "还没到更新车型资料的时候。");
							return;
						}

						CarModelLookup lookup = new CarModelLookup(LorlaliaAct.this);
						lookup.update(modelId, new CarModelLookup.CarModelUpdateCallback2() {
							@Override
							public void onSuccess() {
								Log.d("LorlaliaAct", "成功更新车型" + modelId + "的资料。");
							}

							@Override
							public void onError(int errorNo, String error) {
								Log.d("LorlaliaAct", "更新车型" + modelId + "资料失败!错误号:" + errorNo
										+ ",错误信息:" + error);
							}

							@Override
							public void onFailure() {
								Log.d("LorlaliaAct", "成功更新车型" + modelId + "资料失败!");
							}
						});
					}
				};
				updateThread.start();
			}
		}
	}

	/**
	 * Delivered on messageHandler. LoaderState.setCursor registers it on the current cursor of its
	 * loader. On any change it calls initLoader with the same id, which reuses the existing loader
	 * instead of creating a new one.
	 */
	private class CursorObserver extends ContentObserver {
		private int loaderId;

		public CursorObserver(int loaderIdLoaderId) {
			super(messageHandler);
			loaderId = loaderIdLoaderId;
		}

		@Override
		public void onChange(boolean selfChange) {
			getLoaderManager().initLoader(loaderId, null, LorlaliaAct.this);
		}
	}

	/**
	 * running is true from startTask until the task completes or is cancelled. restartPending
	 * marks that a new cursor arrived during a run. pendingItems holds fragments to process after
	 * the current run.
	 */
	private class LoaderState {
		public boolean running, restartPending;
		public Cursor cursor;
		public ArrayList<TabFragment> pendingItems;
		public LoadTask task;
		public CursorObserver observer;

		public LoaderState(int loaderId) {
			pendingItems = new ArrayList<TabFragment>();
			cursor = null;
			task = null;
			running = false;
			restartPending = false;
			observer = new CursorObserver(loaderId);
		}

		/**
		 * Null or empty items leave running false and start nothing. The task captures the cursor
		 * that is current when it starts.
		 */
		public void startTask(int loaderId, TabFragment... items) {
			if (items != null && items.length > 0) {
				task = new LoadTask(loaderId, cursor);
				running = true;
				task.execute(items);
			}
		}

		/**
		 * Moves the observer from the old cursor to the new one, so only changes to the current
		 * cursor trigger a reload; a null cursor just unregisters it.
		 */
		public void setCursor(Cursor cursor) {
			if (this.cursor != null) {
				this.cursor.unregisterContentObserver(observer);
			}

			this.cursor = cursor;

			if (this.cursor != null) {
				this.cursor.registerContentObserver(observer);
			}
		}
	}

	/**
	 * Each fragment computes from the cursor in the background. Fragments that report a view
	 * change are published, so finishCalc runs for them on the UI thread. Completion and
	 * cancellation, also on the UI thread, update this loader's LoaderState.
	 */
	private class LoadTask extends AsyncTask<TabFragment, TabFragment, Void> {
		private int loaderId;
		private Cursor cursor;

		public LoadTask(int loaderId, Cursor cursor) {
			super();
			this.loaderId = loaderId;
			this.cursor = cursor;
		}

		/**
		 * Cancellation is checked after each fragment's calculation, so a fragment whose
		 * calculation finishes after cancel() is not published.
		 */
		protected Void loadItems(TabFragment... items) {
			for (TabFragment item : items) {
				boolean updateView = item.calcByCursor(loaderId, cursor);
				if (isCancelled()) {
					break;
				}
				if (updateView) {
					publishProgress(item);
				}
			}
			return null;
		}

		/**
		 * A pending restart wins over queued fragments. The restart goes through onCursorLoaded
		 * with the stored cursor and starts a full run. Otherwise the queue is copied to an array
		 * and dispatched; running is already false, so dispatchTasks starts it at once, and the
		 * list can then be cleared.
		 */
		protected void deliverResult(Void result) {
			final LoaderState state = loaderStates.get(loaderId);
			state.running = false;
			if (state.restartPending) {
				state.restartPending = false;
				onCursorLoaded(loaderId, state.cursor);
			} else if (!state.pendingItems.isEmpty()) {
				final TabFragment[] pending = new TabFragment[state.pendingItems.size()];
				dispatchTasks(loaderId, state.pendingItems.toArray(pending));
				state.pendingItems.clear();
			}
		}

		/**
		 * state.cursor already holds the cursor that onCursorLoaded set before cancelling, so the
		 * restarted run uses the new data.
		 */
		protected void cancelLoad(Void result) {
			final LoaderState state = loaderStates.get(loaderId);
			state.running = false;

			// 任务被取消，很可能Cursor已经变化了，应该重新开始新的载入任务
			if (state.restartPending) {
				state.restartPending = false;
				state.startTask(loaderId, pagerAdapter.getFragments());
			}
		}

		/**
		 * publishProgress is called with one fragment at a time, so only the first element
		 * matters.
		 */
		protected void updateProgress(TabFragment... items) {
			items[0].finishCalc();
		}

		@Override
		protected Void doInBackground(TabFragment... items) {
			return loadItems(items);
		}

		@Override
		protected void onCancelled(Void result) {
			cancelLoad(result);
		}

		@Override
		protected void onPostExecute(Void result) {
			deliverResult(result);
		}

		@Override
		protected void onProgressUpdate(TabFragment... items) {
			updateProgress(items);
		}
	}

	/**
	 * Creates tab fragments lazily and keeps them in a fixed array of four slots, one per tab.
	 */
	private class SectionsAdapter extends FragmentPagerAdapter {
		private TabFragment[] fragments;

		public SectionsAdapter(FragmentManager fm) {
			super(fm);

			fragments = new TabFragment[] { null, null, null, null };
		}

		/**
		 * Returns only the fragments created so far, compacted in order, or null if none exist.
		 * For example, with slots 0 and 2 created the result has two entries.
		 */
		public TabFragment[] getFragments() {
			int count = 0;
			for (TabFragment item : fragments) {
				if (item != null) {
					count++;
				}
			}

			if (count == 0) {
				return null;
			}

			TabFragment[] result = new TabFragment[count];

			count = 0;
			for (TabFragment item : fragments) {
				if (item != null) {
					result[count++] = item;
				}
			}

			return result;
		}

		public int getCount() {
			return 4;
		}

		/**
		 * Each fragment gets setHasOptionsMenu when it is created, so its menu items can take part
		 * in the activity menu.
		 */
		@Override
		public Fragment getItem(int position) {
			if (fragments[position] == null) {
				switch (position) {
				case 0:
					fragments[position] = new StatAct();
					break;
				case 1:
					fragments[position] = new RankFragment();
					break;
				case 2:
					fragments[position] = new MonthlyExpenseAct();
					break;
				case 3:
					fragments[position] = new ExpenseChartAct();
					break;
				default:
					break;
				}
				fragments[position].setHasOptionsMenu(true);
			}
			return fragments[position];
		}
	}

	/**
	 * Logged out: default avatar, hidden network icon and the login prompt text. Logged in without
	 * stored user info: default avatar and blank texts. Logged in with user info: the nickname, an
	 * avatar loaded asynchronously, and the account id when it is positive. For any logged-in user
	 * the network icon follows the token's auth type: 1 weibo, 2 qq, 3 weixin.
	 */
	public void refreshProfile() {
		CircleImageView userImage = (CircleImageView) findViewById(R.id.civ_profile_image);
		TextView userName = (TextView) findViewById(R.id.tv_user_name);
		TextView accountId = (TextView) findViewById(R.id.tv_account_id);
		ImageView socialNetwork = (ImageView) findViewById(R.id.iv_social_network);

		AccessTokenStore store = AccessTokenStore.getInstance(this);
		if (!store.isLoggedIn()) {
			userImage.setImageResource(R.drawable.profile_img_default);
			socialNetwork.setVisibility(View.INVISIBLE);
			userName.setText(R.string.accountMgr_login_prompt);
			accountId.setText("");
		} else {
			UserInfo info = store.getUserInfo();
			if (info == null) {
				userImage.setImageResource(R.drawable.profile_img_default);
				userName.setText("");
				accountId.setText("");
			} else {
				userName.setText(info.getNickName());

				ImageLoader.getInstance().loadImage(info.getFigureUrl(),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view,
									Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view, loadedImage);
								Resources res = getResources();
								final Drawable drawable = new BitmapDrawable(res, loadedImage);
								userImage.setImageDrawable(drawable);
								Log.i("LorlaliaAct", "Load completed: " + imageUri);
							}
						});

				AccountInfo aaa = AccessTokenStore.getInstance(LorlaliaAct.this).getAccountInfo();
				if (aaa != null && aaa.accountId > 0) {
					accountId.setText(getString(R.string.accountMgr_account_id_display,
							aaa.accountId));
				} else {
					accountId.setText("");
				}
			}

			int iconId = 0;
			AccessToken token = store.getAccessToken();
			if (token == null) {
				socialNetwork.setVisibility(View.INVISIBLE);
			} else {
				switch (token.getAuthType()) {
				case 1:
					iconId = R.drawable.web_weibo;
					break;
				case 2:
					iconId = R.drawable.web_qq;
					break;
				case 3:
					iconId = R.drawable.web_weixin;
					break;
				}

				socialNetwork.setVisibility(View.VISIBLE);
				socialNetwork.setImageResource(iconId);
			}
		}
	}

	private void share() {
		AppInfoUtil.share(this, getString(R.string.share_title_lorlalia),
				getString(R.string.share_title_lorlalia),
				getString(R.string.share_text_lorlalia));
	}

	/**
	 * Restarting both loaders makes onCreateLoader rebuild their queries with the new car id.
	 */
	@Override
	public void onCarSelected(long id) {
		getLoaderManager().restartLoader(81, null, this);
		getLoaderManager().restartLoader(82, null, this);
	}

	/**
	 * Only loaders 81 and 82 are routed; any other id is ignored.
	 */
	public void dispatchLoaderCursor(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
		case 81:
		case 82:
			onCursorLoaded(loader.getId(), cursor);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the license screen: declining finishes the app, while accepting stores the
		// flag and checks What's New. Request 2 is login: any result other than cancelled
		// refreshes the profile header.
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_CANCELED) {
				finish();
			} else {
				SharedPreferences pref = getSharedPreferences(
						getString(R.string.shared_preference_name), MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean("license_agreement_passed", true).commit();
				checkWhatIsNew();
			}
			break;
		case 2:
			Log.d("LorlaliaAct", "Request login activity return with result: " + resultCode);

			if (resultCode != RESULT_CANCELED) {
				refreshProfile();
			}
			break;
		}
	}

	/**
	 * The header views live in the custom action-bar view, so setCustomView must come before
	 * slidingMenuSwitch is looked up. The pager and the tabs stay in sync both ways, through
	 * onPageSelected and onTabSelected. An offscreen limit of 4 keeps all four pages alive.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lorlalia);

		notifier = new MyToast(this);
		consumptionManager = new ViewShareEngine(this, "consumption");
		dataSyncer = new DataSyncer(this);
		notificationDialog = new NotificationDialog(this);

		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		actionBar.setCustomView(R.layout.lorlalia_header);

		slidingMenuSwitch = (DottedImageView) findViewById(R.id.div_sliding_menu_switch);
		slidingMenuSwitch.setOnClickListener(menuClickListener);

		findViewById(R.id.lorlalia_title).setOnClickListener(menuClickListener);

		setupSlidingMenu(savedInstanceState);

		carSpinner = (CarSpinner) findViewById(R.id.car_list);
		carSpinner.setCarListener(this);

		pagerAdapter = new SectionsAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(4);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
			}
		});

		final int[] titleResources = { R.string.consumption_diagram, R.string.rank,
				R.string.gas_expense_diagram, R.string.expense_proportion};
		final int[] iconResources = { R.drawable.chart_line, R.drawable.chart_crown,
				R.drawable.chart_bar, R.drawable.chart_coin};
		for (int i = 0; i < 4; ++i) {
			ActionBar.Tab tab = actionBar.newTab().setText(titleResources[i])
					.setIcon(iconResources[i]).setTabListener(this);
			actionBar.addTab(tab);
		}

		carSpinner.attach(this);

		// With the license accepted, the startup jobs are spread out: notification query at 5 s,
		// maintenance at 10 s, location at 15 s, app update at 20 s, mall at 25 s and car model at
		// 30 s. Otherwise only the license screen is scheduled, after 3 s.
		if (isLicensePassed()) {
			if (!checkWhatIsNew()) {
				promptLogin();
			}

			messageHandler.sendEmptyMessageDelayed(6, 5000);
			messageHandler.sendEmptyMessageDelayed(1, 10000);
			messageHandler.sendEmptyMessageDelayed(2, 15000);
			messageHandler.sendEmptyMessageDelayed(4, 20000);
			messageHandler.sendEmptyMessageDelayed(3, 25000);
			messageHandler.sendEmptyMessageDelayed(7, 30000);
		} else {
			messageHandler.sendEmptyMessageDelayed(5, 3000);
		}

		MobclickAgent.openActivityDurationTrack(false);

		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);

		registerWeixin();

		syncAccountInfo();

		startService(new Intent(this, MessageService.class));
	}

	/**
	 * The where clause is built from the numeric id of the selected car. Any id other than 81 or
	 * 82 returns null.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		CursorLoader loader = null;

		switch (id) {
		case 81: {
			Uri uri = ConsumptionDbContract.CONTENT_URI;
			String where = "carId=" + carSpinner.getSelectedCarId();
			String order = "date DESC";
			String[] projection = new String[] { "_id", "date", "odometer", "yuan", "price",
					"forget", "gassup", "lightOn", "type", "remark", "carId", "stationId" };
			loader = new CursorLoader(this, uri, projection, where, null, order);
		}
			break;
		case 82: {
			Uri uri = ExpenseContract.ExpenseDbContract.CONTENT_URI;
			String where = "carId=" + carSpinner.getSelectedCarId();
			String order = "date DESC";
			String[] projection = new String[] { "_id", "date", "type", "expense",
					"description", "carId" };
			loader = new CursorLoader(this, uri, projection, where, null, order);
		}
			break;
		}

		return loader;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.lorlalia_menu, menu);
		return true;
	}

	/**
	 * Removing the queued messages keeps delayed startup jobs from running after the activity is
	 * gone.
	 */
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		messageHandler.removeCallbacksAndMessages(null);
		consumptionManager.clear();
		carSpinner.release();
		if (dataSyncer != null) {
			dataSyncer.stop();
		}
		super.onDestroy();
	}

	/**
	 * The menu key toggles the sliding menu. Back closes the menu when it is open and only
	 * otherwise falls back to the default behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			slidingMenu.toggle();
			break;
		case KeyEvent.KEYCODE_BACK: {
			if (!slidingMenu.isMenuShowing()) {
				result = super.onKeyDown(keyCode, event);
			} else {
				slidingMenu.toggle();
			}
		}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		dispatchLoaderCursor(loader, (Cursor) data);
	}

	/**
	 * Passing null takes the observer off the old cursor; the fragments are then recalculated with
	 * a null cursor.
	 */
	@Override
	public void onLoaderReset(Loader loader) {
		switch (loader.getId()) {
		case 81:
		case 82:
			onCursorLoaded(loader.getId(), null);
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AuthenticationFailureEvent event) {
		Log.i("LorlaliaAct", "received event of AuthenticationFailureEvent: " + event.getMessage());

		notifier.showErrorMessage(event.getMessage());
	}

	/**
	 * Starts the login chain: refreshUserInfo leads to RefreshUserInfoSuccessEvent, which requests
	 * authorization. AuthorizationSucceededEvent then refreshes the header and syncs the account,
	 * and the sync success configures the menu and compares backups.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AuthSucceededEvent event) {
		Log.i("LorlaliaAct", "received event of AuthenticationSuccessEvent: " + event.getMessage());

		AAAManager aaa = AAAManager.getInstance(this);
		aaa.refreshUserInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AuthorizationFailedEvent event) {
		Log.i("LorlaliaAct", "received event of AuthorizationFailureEvent:" + event.getMessage());

		notifier.showErrorMessage(event.getMessage());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(AuthorizationSucceededEvent event) {
		Log.i("LorlaliaAct", "received event of AuthorizationSuccessEvent: " + event.getMessage());

		notifier.showSuccessMessage(event.getMessage());
		refreshProfile();

		syncAccountInfo();
	}

	/**
	 * A relogin is offered only while the user is still marked logged in.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RefreshUserInfoFailureEvent event) {
		Log.i("LorlaliaAct", "received event of RefreshUserInfoFailureEvent：" + event.getMessage());
		notifier.showErrorMessage(event.getMessage());
		if (AccessTokenStore.getInstance(this).isLoggedIn()) {
			AppInfoUtil.showConfirmDialog(LorlaliaAct.this, R.string.aaa_retry_login_title,
					R.string.aaa_retry_login_since_refresh_user_info_failure,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							showLoginPage();
						}
					});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RefreshUserInfoSuccessEvent event) {
		Log.i("LorlaliaAct", "received event of RefreshUserInfoSuccessEvent：" + event.getMessage());
		AAAManager aaa = AAAManager.getInstance(this);
		aaa.requestAuthorization();
	}

	/**
	 * For the relogin code, the old token's auth type (1 to 3, otherwise 0) is captured before
	 * logout, because logout changes the store. Confirming the dialog lowers the stored prompt
	 * count by one, for example from 3 to 2, and opens login with that type.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SyncAccountInfoFailureEvent event) {
		Log.i("LorlaliaAct", "received event of SyncAccountInfoFailureEvent：" + event.getMessage());

		if (!event.tag.equals("SyncAccountInfoInLorlaliaAct")) {
			Log.i("LorlaliaAct", "ignored SyncAccountInfoFailureEvent with uninterested tag");
		} else {
			if (event.errorCode == SyncAccountInfoFailureEvent.CODE_RELOGIN) {
				int loginAuthType = 0;
				AccessToken token = AccessTokenStore.getInstance(this).getAccessToken();
				if (token != null) {
					switch (token.getAuthType()) {
					case 1:
						loginAuthType = 1;
						break;
					case 2:
						loginAuthType = 2;
						break;
					case 3:
						loginAuthType = 3;
						break;
					}
				}

				logout();

				final int authType = loginAuthType;

				AppInfoUtil.showMessageDialog(this, getString(R.string.aaa_retry_login_title), event.getMessage(),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								int times = BackupInfo.getLoginPromptCount(LorlaliaAct.this);
								BackupInfo.setLoginPromptCount(LorlaliaAct.this, times - 1);

								startLogin(authType);
							}
						});
			} else {
				notifier.showErrorMessage(event.getMessage());
			}
		}
	}

	/**
	 * Conflicts ask the user what to do. The three cases where the local side is ahead back up
	 * automatically, and a newer or server-only backup prompts for a restore. The same-backup,
	 * no-backup and invalid results are only logged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(SyncAccountInfoSuccessEvent event) {
		Log.i("LorlaliaAct", "received event of SyncAccountInfoSuccessEvent：" + event.getMessage());

		if (!event.tag.equals("SyncAccountInfoInLorlaliaAct")) {
			Log.i("LorlaliaAct", "ignored SyncAccountInfoSuccessEvent with uninterested tag");
		} else {
			configureSlidingMenuItems();

			// 检查本地和服务器备份情况并自动触发恢复和备份动作
			CloudBackupComparator.CloudBackupComparison ret = CloudBackupComparator.compare(this);
			switch (ret) {
			case CloudBackupComparisonInvalid:
				Log.e("LorlaliaAct", "Internal error: failed to compare cloud backup version");
				break;
			case LocalDataConflictWithServerBackup:
				showBackupConflictDialog();
				break;
			case BothHasSameBackup:
				Log.i("LorlaliaAct", "Local has the same backup with remote server");
				break;
			case LocalDataNeedBackup:
			case OnlyLocalHasData:
			case LocalHasNewerBackup:
				autoBackup();
				break;
			case NeitherHasBackup:
				Log.i("LorlaliaAct", "Neither local nor remote has backup");
				break;
			case ServerHasNewerBackup:
				showRestorePrompt(getString(R.string.accountMgr_restore_newer_backup_from_server_prompt));
				break;
			case OnlyServerHasBackup:
				showRestorePrompt(getString(R.string.accountMgr_restore_from_server_prompt));
				break;
			}
		}
	}

	// 创建新的consumption消息
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ConsumptionChangedEvent event) {
		Log.w("LorlaliaAct", "A new consumption record created.");
		messageHandler.sendEmptyMessageDelayed(8, 1000);
	}

	/**
	 * A warning level shows the warning dot on the reminder button; any other level hides it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReminderEvent event) {
		Log.i("LorlaliaAct", "received event of ReminderEvent with type: " + event.level);
		final DottedImageView dotImage = (DottedImageView) findViewById(R.id.btn_reminder);
		if (event.level == EventKind.EventLevel.Warning) {
			dotImage.useWarningColor();
		} else {
			dotImage.setDotVisible(false);
		}
	}
	// 显示通知红点
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventKind event) {
		Log.i("LorlaliaAct", "received event of SlidingMenuEvent with type: " + event.level);
		if (event.level == EventKind.EventLevel.Warning) {
			slidingMenuSwitch.useWarningColor();
		}
	}
	// 有新版app升级提示
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final AppUpdateFoundEvent event) {
		Log.i("LorlaliaAct", "New App version found: " + event.versionInfo.versionCode
				+ ", show dialog for upgrade confirmation.");

		refreshVersionFooter();

		final AppVersionInfo info = event.versionInfo;

		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(getString(R.string.upgrade_dialog_title, info.versionName)).setMessage(info.releaseNote)
				.setPositiveButton(R.string.upgrade_dialog_btn_upgrade, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i("LorlaliaAct",
								"app upgrade button clicked, upgrade to " + info.versionCode);

						try {
							AppUpdater.download(LorlaliaAct.this, info);
							notifier.showHint(R.string.upgrade_hint_downloading);
						} catch (IllegalArgumentException e) {
							Log.i("LorlaliaAct", "Failed to download apk by the download manager.");
							e.printStackTrace();

							notifier.showHint(R.string.upgrade_warning_download_manager_disabled);
						}
					}
				})
				.setNegativeButton(R.string.upgrade_dialog_btn_ignore, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i("LorlaliaAct", "ignore upgrade button clicked, ignore version "
								+ info.versionCode);
						AppUpdater.ignoreVersion(LorlaliaAct.this, info);
					}

				});
		builder.show();
	}

	/**
	 * The dot follows MyApp.unreadNotification. A pending notification is shown only if the store
	 * has not marked it shown: it is marked, announced as an AppNotificationEvent, shown in the
	 * dialog and then cleared, so a later event does not show it again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NotificationBean app) {
		// 有消息通知 显示红点
		// 显示通知对话框
		if (!this.isFinishing()) {
			Log.i("LorlaliaAct", "received event of MessageEvent with type: NotificationBean");

			DottedImageView dotImage = (DottedImageView) findViewById(R.id.btn_notification);
			if (MyApp.unreadNotification != null) {
				dotImage.useWarningColor();
			} else {
				dotImage.setDotVisible(false);
			}

			if (MyApp.pendingNotification != null
					&& !AccessTokenStore.getInstance(this).isNotificationShown(MyApp.pendingNotification)) {
				AccessTokenStore.getInstance(this).markNotificationShown(MyApp.pendingNotification);
				EventBus.getDefault().post(new AppNotificationEvent(MyApp.pendingNotification));

				notificationDialog.setNotification(MyApp.pendingNotification);
				notificationDialog.show();

				MyApp.pendingNotification = null;
			}
		}
	}

	/**
	 * The current tab's fragment is fetched through getItem, which creates it if it does not exist
	 * yet. The default branch sits above the menu_mall case, but a switch matches by value, so
	 * menu_mall still reaches its own case. Opening the mall sets the read flag, which changes the
	 * icon the next time the menu is prepared.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int index = getActionBar().getSelectedNavigationIndex();
		TabFragment fragment = (TabFragment) pagerAdapter.getItem(index);

		switch (item.getItemId()) {
		case R.id.menu_share:
			fragment.share(consumptionManager);
			break;
		case android.R.id.home:
			slidingMenu.toggle();
			break;
		default:
			fragment.processMenu(this, item);
			break;
		case R.id.menu_mall:
			MallSharedPref adIdProvider = new MallSharedPref(this);
			adIdProvider.setReadFlag(true);
			startActivity(new Intent(this, MallAct.class));
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * The fragment adds its items at order 0. The mall item shows its "new" icon until the read
	 * flag has been set.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		int index = getActionBar().getSelectedNavigationIndex();

		TabFragment cur = (TabFragment) pagerAdapter.getItem(index);
		cur.insertMenu(menu, 0);

		MenuItem item = menu.findItem(R.id.menu_mall);
		if (item != null) {
			MallSharedPref adIdProvider = new MallSharedPref(this);

			if (!adIdProvider.getReadFlag()) {
				item.setIcon(R.drawable.action_open_mall_with_new);
			} else {
				item.setIcon(R.drawable.action_open_mall);
			}
		}

		return true;
	}

	/**
	 * Invalidating the menu here makes the mall icon reflect a read flag set while another screen
	 * was open.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		invalidateOptionsMenu();

		MobclickAgent.onResume(this);
	}

	/**
	 * The body does not call super, so the framework saves no view or fragment state for this
	 * activity.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}

	/**
	 * Invalidating the menu lets the newly selected tab's fragment insert its own items.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {
		pager.setCurrentItem(tab.getPosition());
		invalidateOptionsMenu();
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	}
}
