/*
 * Groups static helpers in a companion object: encrypted key-value storage in a private
 * preferences file, turning an incoming push intent into messages and handing them to callback
 * processors, a hashed device fingerprint, app version lookups, an app bar elevation animator and
 * a suspend-call wrapper that sets a thread state around a block. On the push path,
 * parseMessageFromIntent reads a numeric type from the intent. It then asks each registered parser
 * to build a command or data message, and finally offers each built message to each registered
 * callback processor. savePref and readSecurePref lock on the same class object, so calls to them
 * run one at a time.
 */
package unnamed

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.appbar.AppBarLayout
import com.heytap.msp.push.callback.IDataMessageCallBackService
import com.heytap.msp.push.mode.BaseMode
import com.heytap.msp.push.mode.DataMessage
import org.json.JSONException
import org.json.JSONObject

abstract class PushMessageParser {

	abstract fun getLabel(): String

	/**
	 * Encrypted preference storage kept in the "vkeyid_settings" file.
	 * Keys are checked with [JsonParser2.isEmpty] before use.
	 */
	companion object {
		@JvmField
		val STATE_LIST_ANIMATOR_ATTRS = intArrayOf(android.R.attr.stateListAnimator)

		/**
		 * Volatile so that a value written on one thread is seen by reads on other threads without
		 * locking.
		 */
		@Volatile
		@JvmField
		var cachedAppId: String? = null

		@Volatile
		@JvmField
		var cachedAppSecret: String? = null

		/**
		 * Writes a value to the secure preferences, encrypted before it is stored.
		 */
		@JvmStatic
		fun savePref(context: Context?, key: String?, value: String?) {
			// Takes the same class lock as readSecurePref, so a write and a read of the file do
			// not overlap.
			synchronized(PushMessageParser::class.java) {
				// A blank key stores nothing, and the call returns without any sign to the caller.
				if (JsonParser2.isEmpty("vkeyid_settings") || JsonParser2.isEmpty(key)) {
					return
				}
				if (context == null) return

				try {
					// Encrypts with the key from StringEncryptor.getKey, then hands the single
					// pair to PrefsWriter as a one-entry map.
					val encryptedValue = StringEncryptor.encrypt(StringEncryptor.getKey(), value)
					val voParams: HashMap<String?, String?> = HashMap<String?, String?>()
					voParams.put(key, encryptedValue)
					val hashmap = voParams as MutableMap<String?, String?>
					PrefsWriter.putAll(context, "vkeyid_settings", hashmap)
				} catch (e: Throwable) {
					// Failures are ignored; nothing is written.
				}
			}
		}

		/**
		 * Reads and decrypts a value from the secure preferences.
		 */
		@JvmStatic
		fun readSecurePref(context: Context?, key: String?): String? {
			// Same class lock as savePref.
			synchronized(PushMessageParser::class.java) {
				if (JsonParser2.isEmpty("vkeyid_settings") || JsonParser2.isEmpty(key)) {
					return null
				}
				if (context == null) return null

				try {
					val voPrefs: SharedPreferences = context.getSharedPreferences("vkeyid_settings", Context.MODE_PRIVATE)
					// A missing key reads as the empty string, and the next check turns it into
					// null, so absent and blank stored values both return null.
					val str: String? = voPrefs.getString(key, "")

					if (JsonParser2.isEmpty(str)) return null

					// Pairs with savePref: both take their key from StringEncryptor.getKey.
					return StringEncryptor.decrypt(StringEncryptor.getKey(), str)
				} catch (e: Throwable) {
					// Unreadable or corrupted data yields no value.
					return null
				}
			}
		}

		/**
		 * Checks context, intent and callback in that order and stops at the first null after
		 * logging it. It also stops when the push client reports no push support on the device.
		 */
		@JvmStatic
		fun parseMessageFromIntent(context: Context?, intent: Intent?, service: IDataMessageCallBackService?) {
			if (context == null) {
				AccountStore.logError("context is null , please check param of parseIntent()")
				return
			}
			if (intent == null) {
				AccountStore.logError("intent is null , please check param of parseIntent()")
				return
			}
			if (service == null) {
				AccountStore.logError("callback is null , please check param of parseIntent()")
				return
			}
			if (!PushClient.instance.isSupportPush(context)) {
				AccountStore.logError("push is null ,please check system has push")
				return
			}

			// 4096 is kept when the "type" extra is missing or not a decimal number, and 4096
			// matches neither branch below, so such an intent builds no message.
			var superActionType = 4096
			try {
				val stringType = ExtraDecoder.decode(intent.getStringExtra("type"))
				superActionType = Integer.parseInt(stringType)
			} catch (e: Exception) {
				AccountStore.logError("MessageParser--getMessageByIntent--Exception:" + e.message)
			}

			AccountStore.logDebug("MessageParser--getMessageByIntent--type:" + superActionType)

			// Messages are all collected first and dispatched afterwards, so every parser runs
			// before any processor sees a message.
			val messageList = mutableListOf<BaseMode?>()

			(PushClient.instance.messageParsers as ArrayList<MessageParser?>).forEach forEach@{ sl ->
				var baseMode: BaseMode? = null
				// Null entries in the parser list are skipped.
				if (sl == null) return@forEach

				// Built Message by intent
				when (sl.type) {
					// A type-0 parser builds a command message only for intent type 4105; any
					// other parser type builds a data message for 4103, 4098 or 4108. With two
					// non-zero parsers and type 4103, two separate data messages are built from
					// the same intent.
					0 -> {
						if (superActionType == 4105) {
							baseMode = buildCommandMessage(intent)
						}
					}
					else -> {
						if (superActionType == 4103 ||
							superActionType == 4098 ||
							superActionType == 4108) {
							baseMode = buildDataMessage(context, intent, superActionType)
						}
					}
				}

				if (baseMode != null) {
					messageList.add(baseMode)
				}
			}

			// Each message goes to each non-null processor. Type-0 processors take messages whose
			// getType is 4105; the others take messages whose getType is 4103.
			messageList.forEach forEach@{ tbms ->
				if (tbms == null) return@forEach
				(PushClient.instance.callbackProcessors as ArrayList<CallbackProcessor?>).forEach forEach2@{ tl ->
					if (tl == null) return@forEach2

					// Dispatch parsed messages to callback processors
					when (tl.type) {
						0 -> {
							if (tbms.getType() == 4105) {
								val cmdMessage = tbms as CommandMessage
								AccountStore.logDebug("mcssdk-CallBackResultProcessor:$cmdMessage")
								// Command callbacks run on PushExecutors.executor, while data
								// callbacks are posted to PushExecutors.mainHandler instead.
								PushExecutors.executor.execute(CommandCallbackTask(tl, cmdMessage))
							}
						}
						else -> {
							if (tbms.getType() == 4103) {
								val message = tbms as DataMessage
								if (service != null) {
									PushExecutors.mainHandler.post(DataMessageCallbackTask(tl, message, context, service))
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Presets responseCode to -2, then overwrites fields from decoded extras in order; a parse
		 * failure stops the remaining assignments. For example, a non-numeric "code" extra leaves
		 * command set, responseCode at -2 and content and appPackage unset, yet the message is
		 * still returned.
		 */
		private fun buildCommandMessage(intent: Intent): BaseMode? {
			var message: CommandMessage? = null
			try {
				message = CommandMessage()
				message.responseCode = -2
			} catch (e: Exception) {
				AccountStore.logDebug("OnHandleIntent--" + e.message)
			} catch (e: Throwable) {
			}

			try {
				message?.apply {
					command = Integer.parseInt(ExtraDecoder.decode(intent.getStringExtra("command")))
					responseCode = Integer.parseInt(ExtraDecoder.decode(intent.getStringExtra("code")))
					content = ExtraDecoder.decode(intent.getStringExtra("content"))
					ExtraDecoder.decode(intent.getStringExtra("appKey"))
					ExtraDecoder.decode(intent.getStringExtra("appSecret"))
					appPackage = ExtraDecoder.decode(intent.getStringExtra("appPackage"))
				}
			} catch (e: Exception) {
				AccountStore.logDebug("OnHandleIntent--" + e.message)
			} catch (e: Throwable) {
			}

			AccountStore.logDebugTagged("tl2", "parseMessageByIntent() finally will get miniProgramPkg")
			// miniProgramPkg is read raw, without ExtraDecoder, and is set even when the block
			// above failed partway.
			if (message != null) {
				try {
					AccountStore.logDebugTagged("tl2", "parseMessageByIntent() miniProgramPkg : message is not null and will get miniProgramPkg from intent .")
					message.apply {
						miniProgramPkg = intent.getStringExtra("miniProgramPkg")
					}
					AccountStore.logDebug("OnHandleIntent-message:$message")
				} catch (e: Exception) {
					AccountStore.logDebug("OnHandleIntent--" + e.message + " ")
				}
			}
			// Null only when constructing the message itself threw.
			return message
		}

		/**
		 * Builds a data message from the intent extras and reports it as transmitted.
		 */
		private fun buildDataMessage(context: Context, intent: Intent?, superActionType: Int): BaseMode? {
			// Any exception while filling fields, such as a non-numeric notifyID or msg_command,
			// discards the whole message.
			var pushMessage: DataMessage? = null
			try {
				pushMessage = DataMessage().apply {
					setMessageID(ExtraDecoder.decode(intent?.getStringExtra("messageID")))
					setTaskID(ExtraDecoder.decode(intent?.getStringExtra("taskID")))
					setGlobalId(ExtraDecoder.decode(intent?.getStringExtra("globalID")))
					setAppPackage(ExtraDecoder.decode(intent?.getStringExtra("appPackage")))
					setTitle(ExtraDecoder.decode(intent?.getStringExtra("title")))
					setContent(ExtraDecoder.decode(intent?.getStringExtra("content")))
					setDescription(ExtraDecoder.decode(intent?.getStringExtra("description")))
					var notifyId = ExtraDecoder.decode(intent?.getStringExtra("notifyID"))
					// An empty notifyID becomes 0; a non-numeric one throws and drops the message.
					setNotifyID(if (TextUtils.isEmpty(notifyId)) 0 else Integer.parseInt(notifyId))
					setMiniProgramPkg(ExtraDecoder.decode(intent?.getStringExtra("miniProgramPkg")))
					// Records which accepted intent type triggered the build.
					setMessageType(superActionType)
					setEventId(ExtraDecoder.decode(intent?.getStringExtra("eventId")))
					setStatisticsExtra(ExtraDecoder.decode(intent?.getStringExtra("statistics_extra")))
					// data_extra is stored as given and also parsed as JSON to pick msg_command.
					// Malformed JSON only logs and leaves msgCommand empty, which becomes 0. For
					// {"msg_command":"7"} the command is 7; for {"msg_command":"x"} parseInt
					// throws and the message is dropped.
					var dataExtra = ExtraDecoder.decode(intent?.getStringExtra("data_extra"))
					setDataExtra(dataExtra)
					var msgCommand = ""
					if (!TextUtils.isEmpty(dataExtra)) {
						try {
							val jsonObject = JSONObject(dataExtra)
							msgCommand = jsonObject.optString("msg_command")
						} catch (e: JSONException) {
							AccountStore.logDebug(e.message)
						}
					}
					setMsgCommand(if (TextUtils.isEmpty(msgCommand)) 0 else Integer.parseInt(msgCommand))
					setBalanceTime(ExtraDecoder.decode(intent?.getStringExtra("balanceTime")))
					setStartDate(ExtraDecoder.decode(intent?.getStringExtra("startDate")))
					setEndDate(ExtraDecoder.decode(intent?.getStringExtra("endDate")))
					setTimeRanges(ExtraDecoder.decode(intent?.getStringExtra("timeRanges")))
					setRule(ExtraDecoder.decode(intent?.getStringExtra("rule")))
					setForcedDelivery(ExtraDecoder.decode(intent?.getStringExtra("forcedDelivery")))
					setDistinctContent(ExtraDecoder.decode(intent?.getStringExtra("distinctBycontent")))
					setAppId(ExtraDecoder.decode(intent?.getStringExtra("appID")))
				}
			} catch (e: Exception) {
				AccountStore.logDebug("OnHandleIntent--" + e.message)
				pushMessage = null

			}
			// Runs after the try, so the push_transmit statistic is sent both for a built message
			// and for null.
			StatisticsUtils.statisticMessage(context, "push_transmit", pushMessage)
			return pushMessage
		}

		@JvmStatic
		fun entriesOf(values: Array<Enum<*>>): EnumEntryList = EnumEntryList(values)

		/**
		 * Builds a string from Build fields through StringBuilder, StringJoins.appendAll and
		 * LazyValue.appendAndBuild, appends the serial and returns AppUtils.md5 of the whole.
		 */
		@JvmStatic
		@Suppress("DEPRECATION")
		fun getDeviceFingerprint(): String {
			val app = BaseApplication.instance
			val context = AppContextProvider.getApp()
			val builder = StringBuilder()

			// Hardware and build information
			builder.append(Build.BOARD)
			builder.append(Build.BRAND)
			builder.append(Build.CPU_ABI)
			builder.append(Build.DEVICE)
			builder.append(Build.DISPLAY)
			StringJoins.appendAll(builder, Build.HOST, Build.ID, Build.MANUFACTURER, Build.MODEL)
			val buildInfo = LazyValue.appendAndBuild(builder, Build.PRODUCT, Build.TAGS, Build.TYPE, Build.USER)

			// Device serial number; "serial" when it cannot be read
			val serial: String = try {
				// From Android O the serial needs READ_PHONE_STATE and is read with
				// Build.getSerial; older versions use the Build.SERIAL field.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					if (ContextCompat.checkSelfPermission(
							context,
							Manifest.permission.READ_PHONE_STATE
						) == PackageManager.PERMISSION_GRANTED
					) {
						Build.getSerial()
					} else {
						"serial"
					}
				} else {
					Build.SERIAL
				}
			} catch (e: Exception) {
				"serial"
			}
			// A denied permission hashes the fixed text "serial", so granting READ_PHONE_STATE
			// later changes the fingerprint on the same device.
			return AppUtils.md5(buildInfo + serial)
		}

		/**
		 * Returns the integer versionCode of this app's own package, or 0 when the lookup throws.
		 */
		@JvmStatic
		@Suppress("DEPRECATION")
		fun getAppVersionCode(): Int {
			val app = BaseApplication.instance
			val context = AppContextProvider.getApp()
			var version = 0
			try {
				val i = context.packageManager.getPackageInfo(
					context.packageName,
					0,
				)
				version = i.versionCode
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return version
		}

		@JvmStatic
		@Suppress("DEPRECATION")
		fun getAppVersionName(): String {
			val app = BaseApplication.instance
			val context = AppContextProvider.getApp()
			var version = ""
			try {
				val i = context.packageManager.getPackageInfo(
					context.packageName,
					PackageManager.GET_META_DATA
				)
				// Joins versionName and versionCode with a dot: name "a" and code 7 give "a.7". A
				// null name shows as the text null, and a lookup failure returns the empty string.
				version = "${i?.versionName}.${i?.versionCode}"
			} catch (e: Exception) {
				e.printStackTrace()
			}
			return version
		}

		/**
		 * A state list uses the first entry whose states match, so the order matters:
		 * liftable-and-not-lifted first, then any enabled state, then the empty catch-all. Putting
		 * the plain enabled entry first would give a liftable, unlifted bar the given elevation.
		 */
		@JvmStatic
		@Suppress("DEPRECATION")
		fun applyElevationStateAnimator(appBarLayout: AppBarLayout, elevation: Float) {
			// Both enabled transitions take the Material app_bar_elevation_anim_duration; the
			// catch-all jumps with duration 0.
			val shortAnimTime = appBarLayout.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
			val stateListAnimator = StateListAnimator()

			// While the app bar is liftable but not lifted, keep the elevation at 0.
			stateListAnimator.addState(
				intArrayOf(
					android.R.attr.state_enabled,
					R.attr.state_liftable,
					-R.attr.state_lifted
				) as IntArray,
				ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(shortAnimTime.toLong())
			)

			// Otherwise, while enabled, use the given elevation.
			stateListAnimator.addState(
				intArrayOf(android.R.attr.state_enabled) as IntArray,
				ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(shortAnimTime.toLong())
			)

			// Whenever the app bar is not enabled, ensure that the elevation is always set to 0.
			stateListAnimator.addState(
				intArrayOf() as IntArray,
				ObjectAnimator.ofFloat(appBarLayout, "elevation", 0f).setDuration(0)
			)
			// Replaces any state list animator the layout had before.
			appBarLayout.stateListAnimator = stateListAnimator
		}

		/**
		 * Returns the handler found in HandlerRegistry.cache for the key, or a new one from
		 * HandlerFactory.create when there is none; the new one is not put into the cache here.
		 */
		@JvmStatic
		fun resolveCachedInstance(gh: ClassKey): KeyedHandler =
			(HandlerRegistry.cache[gh] as KeyedHandler?) ?: HandlerFactory.create(gh)

		/**
		 * Runs [function] with [value] under [context]'s thread state, restoring that state
		 * afterwards; the call may suspend and later resume through [completion].
		 */
		@JvmStatic
		fun invokeSuspendingBlock(
			context: CoroutineContextRef, value: Any?, countOrElement: Any?,
			function: Function2<Any?, Any?, Any?>?,
			completion: SuspendContinuation
		): Any? {
			var ctx = context
			val frame: UndispatchedCallFrame
			// A frame whose label has the sign bit set is this call's own continuation coming back
			// in, and clearing the bit reuses it. Any other completion is wrapped in a fresh
			// UndispatchedCallFrame.
			if (completion is UndispatchedCallFrame && (completion.label and Int.MIN_VALUE) != 0) {
				completion.label -= Int.MIN_VALUE
				frame = completion
			} else {
				frame = UndispatchedCallFrame(completion)
			}
			var result = frame.result
			val threadState: Any?
			when (frame.label) {
				// Label 0 is the first run: it rethrows a stored failure, then installs the thread
				// state and calls the block.
				0 -> {
					ResultChecks.throwOnFailure(result)
					// The thread state set here is restored on every exit from this call: a
					// throw, a direct return, or a suspension.
					threadState = ThreadContextHelper.update(ctx, countOrElement)
					try {
						// Spilled before the call so that a resume in label 1 has the same
						// context and state.
						frame.spilledValue = value
						frame.spilledContext = ctx
						frame.spilledThreadState = threadState
						// Set to 1 before the call, so a later resume of the frame takes the
						// label-1 branch instead of running the block again.
						frame.label = 1
						val wrapped = StackFrameWrapper(frame, ctx)
						if (function == null) {
							result = LambdaInvoker.invokeUnchecked(function, value, wrapped)
						} else {
							LambdaInvoker.checkArity(2, function)
							result = function.invoke(value, wrapped)
						}
					} catch (e: Throwable) {
						ThreadContextHelper.restore(ctx, threadState)
						throw e
					}
					// The thread state is restored on this thread before the marker is returned;
					// the label-1 path does not restore it again on resume.
					if (result === SuspendMarker.COROUTINE_SUSPENDED) {
						ThreadContextHelper.restore(ctx, threadState)
						return SuspendMarker.COROUTINE_SUSPENDED
					}
				}
				// Resume after a suspension: reloads the spilled context and state, then returns
				// the resumed value or rethrows its failure.
				1 -> {
					threadState = frame.spilledThreadState
					ctx = frame.spilledContext
					ResultChecks.throwOnFailure(result)
					return result
				}
				else -> {
					// Any other label means the frame was resumed before its first run.
					Log2.raiseIllegalState("call to 'resume' before 'invoke' with coroutine")
					return null
				}
			}
			ThreadContextHelper.restore(ctx, threadState)
			return result
		}
	}

}
