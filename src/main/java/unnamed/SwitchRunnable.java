/*
 * Runs one of many small deferred jobs, chosen by the kind byte fixed at construction, against the
 * object held in target, which each branch casts to the type it expects. Several branches repost
 * this same instance through a Handler to form a repeating tick (dialog and unregister countdowns,
 * the fuel price refresh, the ticket timer). Others loop on their thread until a queue is
 * exhausted or the thread is interrupted. The push-command kind routes a parsed command to
 * callbacks on the current push service. Any kind outside the listed cases uploads a batch report
 * with retries.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.customview.widget.ViewDragHelper;

import com.alipay.sdk.app.PayResultActivity;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelPriceView;
import com.calvomex.lorlalia.app.user.info.UnregisterActivity;
import com.calvomex.lorlalia.model.BRFuelPrice;
import com.calvomex.lorlalia.views.TicketTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.kwad.sdk.api.KsNativeAd;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.connect.common.AssistActivity;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final public class SwitchRunnable implements Runnable {
	/**
	 * Selects the branch in run; if target is not of the type that branch casts to, run throws
	 * ClassCastException.
	 */
	public final byte kind;
	public final Object target;

	public SwitchRunnable(Object o, byte kind) {
		this.kind = kind;
		this.target = o;
	}

	/**
	 * The parser argument is not stored; only the command is kept, under kind 18, which delivers
	 * it to the push service callbacks.
	 */
	public SwitchRunnable(PushCommandParser parser, PushCommand command) {
		this.kind = 18;
		this.target = command;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				// Priority 10 is Android's background level; it stays set on the thread after the
				// wrapped task returns.
				android.os.Process.setThreadPriority(10);
				((Runnable) this.target).run();
				return;
			}

			case 1: {
				PrefsAndPathHelper o = (PrefsAndPathHelper) this.target;
				while (true) {
					try {
						ReferenceKey key;
						// remove() blocks until a key is enqueued and this loop runs until the
						// thread is interrupted, so this kind needs a thread of its own.
						key = (ReferenceKey) (((ReferenceQueue) o.editor).remove());
						// Each dequeued key goes to onEntryCleared, then the loop blocks for the
						// next one.
						o.onEntryCleared(key);
					} catch (InterruptedException e) {
						// Restores the interrupt flag, which is cleared when remove() throws, so
						// code further up still sees the interruption.
						Thread.currentThread().interrupt();
						return;
					}
				}
			}

			case 2: {
				ProtoTypeTable.debug("openSDK_LOG.AssistActivity", "onActivityResult finish delay");
				((AssistActivity) this.target).finish();
				return;
			}

			case 3: {
				SheetHolder o = (SheetHolder) this.target;
				// The pending flag is cleared before the settle check, so it is already false when
				// settle is called again.
				o.settlePending = false;
				BottomSheetBehavior behavior = (BottomSheetBehavior) o.behavior;
				ViewDragHelper viewDragHelper = behavior.Q;
				// continueSettling(true) returns true while the drag helper is still moving the
				// view, and then settle runs again; once it returns false, or there is no helper,
				// the behavior's P field decides whether u is called.
				if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
					o.settle(o.sheetView);
				} else if (behavior.P == 2) {
					behavior.u(o.sheetView);
				}
				return;
			}

			case 4: {
				LcCorrectTipDialog o = (LcCorrectTipDialog) this.target;
				// Reposts itself once a second: with countdown 3 the button stays disabled showing
				// 3, 2 and 1, and the fourth run enables it with the final text.
				if (o.countdown > 0) {
					o.binding().okBtn.setText("修改前请详细阅读（" + o.countdown + "秒）");
					o.binding().okBtn.setEnabled(false);
					o.countdown--;
					o.handler.postDelayed(this, 1000);
				} else {
					o.binding().okBtn.setText("我已详细阅读");
					o.binding().okBtn.setEnabled(true);
				}
				return;
			}

			case 5: {
				FuelPriceView o = (FuelPriceView) this.target;
				// Interval and handler are read before the try so the finally block can reschedule
				// even when the display logic throws.
				short interval = o.refreshIntervalMs;
				Handler handler = o.handler;
				try {
					BRFuelPrice fuelPrice = o.price;
					if (fuelPrice == null) {
						o.setVisibility(View.INVISIBLE);
					} else {
						boolean shown = false;
						// With initialized true the official price is tried first, then the next
						// price change. With it false only the next change is tried before the
						// official price as a last resort. Each successful display flips
						// initialized, so the two kinds of content take turns on later ticks.
						if (o.initialized) {
							shown = o.showOfficialPrice(fuelPrice);
						}

						if (!shown) {
							shown = o.showNextPriceChange(fuelPrice);
						}

						if (shown || (!shown && !o.initialized && o.showOfficialPrice(fuelPrice))) {
							o.initialized = !o.initialized;
							o.setVisibility(View.VISIBLE);
						} else {
							o.setVisibility(View.INVISIBLE);
						}
					}
				} catch (Exception exx) {

				} finally {
					// Dropping every queued callback on this handler before posting keeps restarts
					// from stacking several tick loops.
					handler.removeCallbacksAndMessages(null);
					handler.postDelayed(this, (long) interval);
				}
				return;
			}

			case 6: {
				SignatureChecker o = (SignatureChecker) (this.target);
				// The flag is reset in finally, so it returns to false whether the task completes
				// or throws, and an exception still reaches the caller.
				AtomicBoolean flag = (AtomicBoolean) o.flag;
				try {
					((Runnable) o.task).run();
				} finally {
					flag.set(false);
				}
				return;
			}

			case 7: {
				// Runs only when the summed parts are above zero; otherwise the branch returns
				// without touching the content resolver.
				if (Comparators.oaidPart0 + Comparators.oaidPart1 + Comparators.oaidPart2 + Comparators.vaidPart3
						+ Comparators.vaidPart0 + Comparators.vaidPart1 + Comparators.vaidPart2 + Comparators.vaidPart3
						+ Comparators.aaidPart0 + Comparators.aaidPart1 + Comparators.aaidPart2 + Comparators.aaidPart3
						> 0) {
					// All three ids go into one ContentValues row, inserted through bulkInsert as
					// a one-element array.
					ContentValues[] contentValuesArr = {new ContentValues()};
					Comparators oaidSource = (Comparators) this.target;
					int oaid0 = Comparators.oaidPart0;
					int oaid1 = Comparators.oaidPart1;
					int oaid2 = Comparators.oaidPart2;
					int oaid3 = Comparators.oaidPart3;
					oaidSource.getClass();
					contentValuesArr[0].put("oaid", Comparators.computeId(oaid0, oaid1, oaid2, oaid3));
					Comparators vaidSource = (Comparators) this.target;
					int vaid0 = Comparators.vaidPart0;
					int vaid1 = Comparators.vaidPart1;
					int vaid2 = Comparators.vaidPart2;
					int vaid3 = Comparators.vaidPart3;
					vaidSource.getClass();
					contentValuesArr[0].put("vaid", Comparators.computeId(vaid0, vaid1, vaid2, vaid3));
					Comparators aaidSource = (Comparators) this.target;
					int aaid0 = Comparators.aaidPart0;
					int aaid1 = Comparators.aaidPart1;
					int aaid2 = Comparators.aaidPart2;
					int aaid3 = Comparators.aaidPart3;
					aaidSource.getClass();
					contentValuesArr[0].put("aaid", Comparators.computeId(aaid0, aaid1, aaid2, aaid3));
					AppContextHolder holder = Comparators.holder;
					holder.getClass();
					Object parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
					Uri uri;
					if (parse != null) {
						uri = (Uri) parse;
						try {
							// Any exception from the resolver is logged, and execution continues
							// to the reset below.
							Log.d("VMS_SDK_DB", "insert:" + holder.context.getContentResolver().bulkInsert(uri, contentValuesArr));
						} catch (Exception ex) {
							Log.e("VMS_SDK_DB", "return insert is error");
						}
					}
					// The parts are zeroed after every attempt, whether or not the insert
					// succeeded, so the same counts are not sent again on the next run.
					Comparators.oaidPart3 = 0;
					Comparators.oaidPart2 = 0;
					Comparators.oaidPart1 = 0;
					Comparators.oaidPart0 = 0;
					Comparators.vaidPart3 = 0;
					Comparators.vaidPart2 = 0;
					Comparators.vaidPart1 = 0;
					Comparators.vaidPart0 = 0;
					Comparators.aaidPart3 = 0;
					Comparators.aaidPart2 = 0;
					Comparators.aaidPart1 = 0;
					Comparators.aaidPart0 = 0;
				} else {
					return;
				}
				return;
			}

			case 8: {
				// Each pass takes one pending tile id, loads it from the first source that yields
				// a drawable, stores it in the cache, and repeats until the pending iterator runs
				// out.
				while (true) {
					ConcurrentTaskSet o = (ConcurrentTaskSet) this.target;
					long ipLong;
					while (true) {
						ChunkList chunks = (ChunkList) o.chunks;
						// The shared iterator is advanced only while holding the chunks lock; -1
						// stands for no remaining id.
						synchronized (chunks) {
							ChainIterator tileRequestIterator = (ChainIterator) o.pending;
							long l;
							if (tileRequestIterator.hasNext()) {
								l = (long) tileRequestIterator.next();
							} else {
								l = -1;
							}
							ipLong = l;
						}

						// tiles that are already cached are skipped
						if (ipLong == -1 || ((TileCache2) o.cache).getDrawable(ipLong) == null) {
							break;
						}
					}

					// An exhausted iterator ends the worker and its thread returns.
					if (ipLong == -1) {
						return;
					}

					for (TileSource tileSource : (ArrayList<TileSource>) o.sources) {
						try {
							boolean skipSource = false;
							if (tileSource instanceof TileSourceState) {
								TileSourceState tileSourceState = (TileSourceState) tileSource;
								final MapContext mapContext = (MapContext) (tileSourceState.mapContextRef.get());
								// A source whose archive header has flag value 2 set is skipped
								// for this tile.
								if (mapContext instanceof TileFileArchive && (((TileFileArchive) mapContext).header.flags & 2) != 0) {
									skipSource = true;
								}
							}

							if (skipSource) {
								continue;
							}

							// A null drawable or a TileLoadException moves on to the next source;
							// if no source yields a drawable, the id is dropped and the outer loop
							// takes the next one.
							Drawable loadTile = tileSource.getLoader().loadTile(ipLong);
							if (loadTile == null) {
								continue;
							}

							TileCache2 cache = (TileCache2) o.cache;
							// Cache writes are made while holding the tile map's own monitor.
							synchronized ((HashMap) cache.tiles) {
								((HashMap) cache.tiles).put(ipLong, loadTile);
							}
							break;

						} catch (TileLoadException ex2) {
						}
					}
				}
			}

			case 9:
				((PayResultActivity) this.target).finish();
				return;

			case 10: {
				BridgeCallback o = (BridgeCallback) this.target;
				// Hands the callback back to its own dispatcher, so dispatch runs on whatever
				// thread this runnable was posted to.
				o.dispatcher.dispatch(o);
				return;
			}

			case 11: {
				SmartRefreshLayout o = (SmartRefreshLayout) this.target;
				// f0 is read once into a local, so the null check and the call see the same value.
				final ResultCallback callback = o.f0;
				if (callback != null) {
					callback.accept(o);
				} else {
					o.h(2000, false);
				}
				return;
			}

			case 12: {
				// Returns quietly when the window or decor view is missing; otherwise the decor's
				// first child, if there is one, loses all padding.
				final Window window2 = ((HostActivity) this.target).getWindow();
				if (window2 == null) {
					return;
				}

				View decorView = window2.getDecorView();
				if (decorView == null) {
					return;
				}

				View child;
				// The decor view is cast to ViewGroup, so a decor of another type would throw
				// ClassCastException here.
				if ((child = ((ViewGroup) decorView).getChildAt(0)) != null) {
					child.setPadding(0, 0, 0, 0);
					return;
				}
				return;
			}

			case 13: {
				runQueuedTasks();
				return;
			}

			case 14: {
				final View g = ((TextInputLayout) this.target).c.g;
				// jumpDrawablesToCurrentState ends any drawable state animations started by the
				// click, so the view shows its new state at once.
				g.performClick();
				g.jumpDrawablesToCurrentState();
				return;
			}

			case 15: {
				TicketTextView o = (TicketTextView) this.target;
				Handler handler = o.handler;
				// Clearing the handler first keeps a single tick chain running if the timer is
				// restarted midway.
				handler.removeCallbacksAndMessages(null);
				// Whole seconds left, truncated: 59,700 ms left gives 59, and anything under 1000
				// ms gives 0, which ends the countdown.
				long nSecond = (TicketTextView.getDeadlineMillis(o) - System.currentTimeMillis()) / 1000;
				if (nSecond > 0) {
					o.setEnabled(false);
					o.setText("重新发送(" + nSecond + ")");
					// Polls every 300 ms rather than every second, so the shown count follows the
					// deadline to within about a third of a second.
					handler.postDelayed(this, 300);
				} else {
					o.setEnabled(true);
					o.setText("获取验证码");
				}
				return;
			}

			case 16: {
				UnregisterActivity o = (UnregisterActivity) this.target;
				// Ticks only while isActive() is true; once it is false nothing reposts, so the
				// countdown stops.
				if (o.isActive()) {
					if (o.countdown > 0) {
						o.getBinding().unregisterBtn.setEnabled(false);
						o.getBinding().unregisterBtn.setText("我确定要注销本账号(" + o.countdown + "s)");
						o.countdown--;
						o.handler.postDelayed(this, 1000);
					} else {
						o.getBinding().unregisterBtn.setText("我确定要注销本账号");
						o.getBinding().unregisterBtn.setEnabled(true);
					}
				}
				return;
			}

			case 17: {
				// Dismiss can throw, for example when the dialog's window is no longer attached;
				// the exception is logged instead of escaping the posted task.
				try {
					((Dialog) (this.target)).dismiss();
				} catch (Exception e) {
					ProtoTypeTable.error("openSDK_LOG.DialogUtils", "dismiss dialog exception", e);
				}
				return;
			}

			case 18: {
				PushCommand commandMessage = (PushCommand) this.target;
				// The service and its main callback must both be present; if either is missing,
				// the error is logged and the command is dropped.
				PushService pushService = PushServiceRegistry.current;
				if (pushService == null) {
					StorageUtils.logError("pushService is null , please check param of parseCommandMessage(2)");
					return;
				}

				ICallBackResultService pushCallback = pushService.callback;
				if (pushCallback == null) {
					StorageUtils.logError("pushService.getPushCallback() is null , please check param of parseCommandMessage(2)");
					return;
				}

				int code;
				int status;
				int commandCode = commandMessage.commandCode;

				// Unlisted command codes are ignored. For 12318, data that does not parse as an
				// integer gives status 0.
				switch (commandCode) {

					case 12317:
					case 12316:
						code = commandMessage.code;
						ISetAppNotificationCallBackService setNotificationCallback = pushService.setNotificationCallback;
						if (setNotificationCallback != null) {
							setNotificationCallback.onSetAppNotificationSwitch(code);
						}
						break;

					case 12318:
						try {
							status = Integer.parseInt(commandMessage.data);
						} catch (Exception e) {
							status = 0;
						}
						IGetAppNotificationCallBackService getNotificationCallback = pushService.getNotificationCallback;
						if (getNotificationCallback != null) {
							getNotificationCallback.onGetAppNotificationSwitch(commandMessage.code, status);
						}
						break;

					case 12289:
						code = commandMessage.code;
						if (code == 0) {
							// A code of 0 stores data as the registration id before onRegister
							// runs, so the id is saved even if the callback throws.
							pushService.registrationId = commandMessage.data;
						}
						pushCallback.onRegister(code, commandMessage.data, commandMessage.extraA, commandMessage.extraB);
						break;

					case 12290:
						pushCallback.onUnRegister(commandMessage.code, commandMessage.extraA, commandMessage.extraB);
						break;

					case 12287:
						pushCallback.onError(commandMessage.code, commandMessage.data, commandMessage.extraA, commandMessage.extraB);
						break;

					case 12309:
						code = commandMessage.code;
						status = AppUtils2.parseIntOrDefault(commandMessage.data);
						pushCallback.onGetNotificationStatus(code, status);
						break;

					case 12306:
						code = commandMessage.code;
						status = AppUtils2.parseIntOrDefault(commandMessage.data);
						pushCallback.onGetPushStatus(code, status);
						break;

					case 12298:
						pushCallback.onSetPushTime(commandMessage.code, commandMessage.data);
						break;
				}

				return;
			}

			case 19: {
				WebLoader o = (WebLoader) ((WrapperHolder) this.target).loader;
				WebView webView = o.webView;
				if (webView != null) {
					// Loads the stored url only while the loader still holds a web view.
					webView.loadUrl(o.url);
				}
				return;
			}

			case 20: {
				com.tencent.bugly.proguard.ag.c((List) this.target);
				return;
			}

			case 21: {
				com.tencent.bugly.proguard.au.a((com.tencent.bugly.proguard.au) this.target);
				return;
			}

			case 22: {
				AdViewHolder o = (AdViewHolder) this.target;
				MediationAdSlotValueSet slot = o.slot;
				// With no draw provider, or when the context reference returns null, nothing is
				// rendered and no success is reported.
				if (o.drawProvider != null) {
					Context context = (Context) o.contextRef.get();
					if (context != null) {
						o.drawView = o.drawProvider.getDrawView(context);
						// Success is reported with the slot's width and height only after the draw
						// view has been created.
						o.notifyRenderSuccess(slot.getWidth(), slot.getHeight());
					}
				}
				return;
			}

			case 23: {
				try {
					((SignatureChecker) (this.target)).verify();
				} catch (Exception e) {
					// Any exception from verify goes to the error reporter instead of escaping
					// run.
					ErrorReporter.report(e);
				}
				return;
			}

			case 24:
				((ActivityHolder2) this.target).activity.finish();
				return;

			case 25:
				((TaskHolder) this.target).execute();
				return;

			case 26:
				((View) this.target).setEnabled(true);
				return;

			case 27:
				((StatusHolder) this.target).refresh();
				return;

			case 28: {
				VideoAdHolder o = (VideoAdHolder) this.target;
				KsNativeAd ksNativeAd = o.nativeAd;
				// Detaches the play listener and drops the ad; a later run finds null and does
				// nothing.
				if (ksNativeAd != null) {
					ksNativeAd.setVideoPlayListener(null);
					o.nativeAd = null;
				}
				break;
			}

			default: {
				// Builds the report params. If they are null the upload is skipped and the pending
				// list is left as it is; otherwise the result and timings are reported and the
				// list is cleared.
				ConcurrentTaskSet o = (ConcurrentTaskSet) (this.target);
				try {
					HashMap params = o.buildParams();
					if (params != null) {
						ProtoTypeTable.info("openSDK_LOG.ReportManager",
								"-->doReportVia, params: " + params.toString());
						Context appContext = FuelRecordChecks.appContext;
						int retryCount = ConfigManager.getInstance(appContext, null).getInt("Common_HttpRetryCount");
						// A configured count of 0 falls back to 2 attempts.
						if (retryCount == 0) {
							retryCount = 2;
						}
						long elapsedRealtime = SystemClock.elapsedRealtime();
						int attempt = 0;
						int resultCode = 0;
						long requestTime = 0L;
						long responseTime = 0L;
						boolean uploadSuccess = false;
						// retries on timeouts, parse errors, I/O errors and non-zero "ret" values
						while (true) {
							// With retryCount 2, a timeout sets attempt to 1 and loops, and a
							// second timeout makes it 2, ending with result -8. A non-200 status
							// stops at once with that status as the result, and an unexpected
							// exception sets attempt to retryCount, so no retry follows.
							int nextAttempt = attempt + 1;
							try {
								final HttpResponse post = HttpClientFactory.get()
										.post("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", params);
								ProtoTypeTable.debug("openSDK_LOG.ReportManager",
										"-->reportVia: statusCode " + post.statusCode());
								final JSONObject jsonObject = ReflectUtilParser.parseJsonObject(post.body());
								requestTime = post.requestTime();
								responseTime = post.responseTime();
								if (post.statusCode() != 200) {
									resultCode = post.statusCode();
									break;
								}
								int ret;
								try {
									ret = jsonObject.getInt("ret");
								} catch (JSONException ex) {
									ret = -4;
								}
								// A non-zero responseTime also counts as success even when ret is
								// not 0.
								if (ret == 0 || responseTime != 0L) {
									uploadSuccess = true;
									break;
								}
								attempt = nextAttempt;
							} catch (SocketTimeoutException ex3) {
								// On a timeout elapsedRealtime is re-read, so the reported value
								// comes from the last timed-out attempt rather than from before
								// the first.
								elapsedRealtime = SystemClock.elapsedRealtime();
								resultCode = -8;
								attempt = nextAttempt;
								responseTime = 0L;
								requestTime = 0L;
							} catch (JSONException ex4) {
								attempt = nextAttempt;
								responseTime = 0L;
								requestTime = 0L;
								resultCode = -4;
							} catch (IOException ex5) {
								resultCode = Comparisons.toErrorCode(ex5);
								attempt = nextAttempt;
								responseTime = 0L;
								requestTime = 0L;
							} catch (Exception ex6) {
								resultCode = -6;
								attempt = retryCount;
								responseTime = 0L;
								requestTime = 0L;
							}
							if (attempt >= retryCount) {
								break;
							}
						}
						ConcurrentTaskSet.report("mapp_apptrace_sdk", elapsedRealtime, requestTime, responseTime, resultCode, null);
						((List) o.pending).clear();
						ProtoTypeTable.debug("openSDK_LOG.ReportManager",
								"-->doReportVia, uploadSuccess: " + uploadSuccess + " resultCode: " + resultCode);
						return;
					}
				} catch (Throwable t) {
					// Any throwable, errors included, is logged here so nothing escapes run.
					ProtoTypeTable.error("openSDK_LOG.ReportManager", "-->doReportVia, exception in serial executor.", t);
				}
				break;
			}
		}
	}

	/**
	 * Runs tasks from the runner on this thread until awaitNextTask returns null. While each task
	 * runs, the thread carries that task's threadName, and the original name is restored on exit.
	 */
	private void runQueuedTasks() {
		TaskRunner runner = (TaskRunner) this.target;
		QueuedTask task;
		synchronized (runner) {
			// The counter change and the first fetch share one lock hold, so no other thread
			// observes one without the other.
			runner.maxThreads++;
			task = runner.awaitNextTask();
		}
		if (task == null) {
			return;
		}
		final Thread currentThread = Thread.currentThread();
		final String name = currentThread.getName();
		Throwable failure;
		while (true) {
			Logger logger;
			TaskExecutor executor;
			boolean loggable;
			long nanoTime;
			try {
				currentThread.setName(task.threadName);
				logger = runner.logger;
				executor = task.executor;
				// FINE logging is checked once per task; when it is off, nanoTime is -1 and no
				// timing messages are built.
				loggable = logger.isLoggable(Level.FINE);
				if (loggable) {
					nanoTime = System.nanoTime();
					GdtAdapterUtil.logMessage(logger, task, executor, "starting");
				} else {
					nanoTime = -1L;
				}
			} catch (Throwable t) {
				failure = t;
				break;
			}
			long delay;
			try {
				delay = task.runTask();
			} catch (Throwable t) {
				failure = t;
				if (loggable) {
					try {
						GdtAdapterUtil.logMessage(logger, task, executor, "failed a run in " + GdtAdapterUtil.formatDurationValue(System.nanoTime() - nanoTime));
					} catch (Throwable logFailure) {
						failure = logFailure;
					}
				}
				break;
			}
			QueuedTask nextTask;
			try {
				if (loggable) {
					GdtAdapterUtil.logMessage(logger, task, executor, "finished run in " + GdtAdapterUtil.formatDurationValue(System.nanoTime() - nanoTime));
				}
				synchronized (runner) {
					// Finishing the task with its returned delay and fetching the next happen
					// under one lock hold, so runner state stays consistent between them.
					runner.finishTask(task, delay, true);
					nextTask = runner.awaitNextTask();
				}
			} catch (Throwable t) {
				failure = t;
				break;
			}
			if (nextTask == null) {
				currentThread.setName(name);
				return;
			}
			task = nextTask;
		}
		// After a failure the current task is finished with delay -1 and false before anything
		// leaves the method. An InterruptedException is absorbed and the interrupt flag restored;
		// any other throwable is rethrown unchanged.
		try {
			synchronized (runner) {
				runner.finishTask(task, -1L, false);
			}
			if (!(failure instanceof InterruptedException)) {
				// sneakyThrow itself throws the original throwable; the throw keyword only marks
				// the path as ending here.
				throw sneakyThrow(failure);
			}
			Thread.currentThread().interrupt();
		} finally {
			currentThread.setName(name);
		}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so checked exceptions pass through without
		// wrapping.
		throw (T) thrown;
	}
}
