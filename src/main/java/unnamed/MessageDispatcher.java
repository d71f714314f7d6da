package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * parseIntent, the Heytap push intent parser, runs on stand-ins for the Heytap push SDK (not
 * served): its message types in stubs/java/com/heytap/msp/push and its core (PushRegistry,
 * ParserEntry, CallbackEntry, CommandMessage, the command/data callback tasks, PushExecutors,
 * AdLogger) in stubs/java/unnamed; its field decryption is CommonUtils2.decryptData.
 * (Not built from the first copy, kept in a comment at the end: nameWithoutPrefix:
 * kotlin-reflect's propertyNameFromAccessorMethodName, private there. typeInfoFor and
 * INVALID_MODULE_NOTIFIER: TypeRegistry, TypeInfoFactory and NamedSymbol, found nowhere.)
 */
public abstract class MessageDispatcher {
    public static RouteSelector activeBanner;

    /**
     * okhttp's Http2Reader.lengthWithoutPadding: flag bit 8 takes one byte off length before
     * padding is checked (length 10, flags 8 and padding 4 give 5); padding larger than what
     * remains is a protocol error.
     */
    public static int lengthWithoutPadding(int length, int flags, int padding) throws java.io.IOException {
        return okhttp3.internal.http2.Http2Reader.Companion.lengthWithoutPadding(length, flags, padding);
    }

    /**
     * kotlin-reflect's starProjectionType: the parameter's last upper bound with its owner's type
     * parameters substituted, or the star projection when that yields nothing.
     */
    public static final kotlin.reflect.jvm.internal.impl.types.KotlinType buildStarProjectionType(
            kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor parameter) {
        return kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt.starProjectionType(parameter);
    }

    /**
     * A CoroutineException is unwrapped to its cause first. The context's handler gets the error.
     * With no handler, or if the handler throws, the uncaught path runs.
     */
    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext context, Throwable error) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, error);
    }

    /**
     * Views are only touched on the main thread. Off it, the work is posted to the main looper.
     */
    /** The name the record forms call showBanner by. */
    public static void showBannerOnMainThread(Activity activity, BannerConfig config) {
        showBanner(activity, config);
    }

    public static void showBanner(Activity activity, BannerConfig config) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            showBannerNow(activity, config);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new BannerShowRunnable(activity, config, (byte) 2));
    }

    /**
     * Does nothing if the activity is finishing or destroyed, or if its decor view is not a
     * ViewGroup. A banner already tracked is dismissed first, so activeBanner refers to the
     * latest one.
     */
    public static void showBannerNow(Activity activity, BannerConfig config) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Window window = activity.getWindow();
            ViewGroup group = null;
            View decorView;
            if (window != null) {
                decorView = window.getDecorView();
            } else {
                decorView = null;
            }
            if (decorView instanceof ViewGroup) {
                group = (ViewGroup) decorView;
            }
            if (group != null) {
                RouteSelector previous = activeBanner;
                if (previous != null) {
                    previous.dismiss(true);
                }
                RouteSelector banner = new RouteSelector(activity, group, config);
                CardView root = (CardView) banner.root;
                View spacer = (View) banner.call;
                LayoutTopBannerBinding binding = (LayoutTopBannerBinding) banner.binding;
                ImageView iconImg = binding.iconImg;
                int iconRes = config.iconRes;
                int actionColorRes = config.actionColorRes;
                Function0 onAction = config.onAction;
                String actionText = config.actionText;
                CharSequence subtitle = config.subtitle;
                iconImg.setImageResource(iconRes);
                binding.titleTxv.setText(config.title);
                TextView titleTxv = binding.titleTxv;
                Context context = root.getContext();
                titleTxv.setTextColor(MXSkinResource.getColor(context, R.color.color_text_main));
                binding.subTxv.setText(subtitle);
                if (subtitle == null || subtitle.length() == 0) {
                    DateUtils.hide(binding.subTxv);
                }
                TextView subTxv = binding.subTxv;
                Context context1 = root.getContext();
                subTxv.setTextColor(MXSkinResource.getColor(context1, R.color.color_tab_text));
                // The " ›" marker is appended only when there is no action handler.
                binding.actionTxv.setText(onAction == null ? actionText + " \u203a" : actionText);
                // actionText must be non-null here, or length() throws NullPointerException.
                if (actionText.length() == 0) {
                    DateUtils.hide(binding.actionTxv);
                }
                Context context2 = root.getContext();
                int color = MXSkinResource.getColor(context2, actionColorRes);
                binding.actionTxv.setTextColor(color);
                // For this one color resource, the progress line keeps its own background.
                if (actionColorRes != R.color.color_main) {
                    binding.progressLine.setBackgroundColor(color);
                }
                int backgroundRes = config.backgroundRes;
                Context context3 = root.getContext();
                root.setCardBackgroundColor(MXSkinResource.getColor(context3, backgroundRes));
                if (onAction != null) {
                    binding.iconImg.setColorFilter(color);
                    // With a handler, the action text gets a 48dp minimum touch area and is
                    // centered.
                    binding.actionTxv.setMinimumHeight(DateUtils.dpToPx(48));
                    binding.actionTxv.setMinimumWidth(DateUtils.dpToPx(48));
                    binding.actionTxv.setGravity(17);
                    binding.actionTxv.setOnTouchListener(new BannerTouchListener(banner, (byte) 0));
                    binding.actionTxv.setOnClickListener(v -> {
                        banner.dismiss(true);
                        onAction.invoke();
                    });
                }
                // A zero or negative duration hides the progress line.
                if (config.duration <= 0L) {
                    DateUtils.hide(binding.progressLine);
                }
                // The full-screen spacer is added before root, so root is drawn above it and the
                // spacer takes touches outside the banner.
                spacer.setOnTouchListener(new BannerTouchListener(banner, (byte) 1));
                group.addView(spacer, new FrameLayout.LayoutParams(-1, -1));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
                params.leftMargin = DateUtils.dpToPx(12);
                params.rightMargin = DateUtils.dpToPx(12);
                params.topMargin = banner.topInset;
                // INVISIBLE keeps root in layout, so it is measured before it is seen.
                root.setVisibility(4);
                group.addView(root, params);
                int scaledTouchSlop = ViewConfiguration.get(root.getContext()).getScaledTouchSlop();
                kotlin.jvm.internal.Ref.FloatRef offset = new kotlin.jvm.internal.Ref.FloatRef();
                kotlin.jvm.internal.Ref.BooleanRef signal = new kotlin.jvm.internal.Ref.BooleanRef();
                root.setOnTouchListener(new BannerSwipeListener(offset, signal, banner, scaledTouchSlop));
                root.addOnAttachStateChangeListener(new AttachStateListener(banner, (byte) 0));
                root.post(new TopBannerRunnable(banner, (byte) 1));
                // Tracked only after setup, so the next call can dismiss this banner.
                activeBanner = banner;
            }
        }
    }

    /**
     * A null argument or unavailable push is logged and the call returns without throwing. Each
     * registered parser yields at most one message from the intent, and each message then goes to
     * every callback whose mode accepts its type.
     */
    public static void parseIntent(Context context, Intent intent, IDataMessageCallBackService service) {
        if (context == null) {
            AccountStore.logError("context is null , please check param of parseIntent()");
            return;
        }
        if (intent == null) {
            AccountStore.logError("intent is null , please check param of parseIntent()");
            return;
        }
        if (service == null) {
            AccountStore.logError("callback is null , please check param of parseIntent()");
            return;
        }
        if (!PushRegistry.instance.isPushAvailable(context)) {
            AccountStore.logError("push is null ,please check system has push");
            return;
        }
        int type;
        try {
            // A missing or unparseable type falls back to 4096, which no parser below accepts, so
            // nothing is dispatched.
            type = Integer.parseInt(CommonUtils2.decryptData(intent.getStringExtra("type")));
        } catch (Exception e) {
            AccountStore.logError("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
            type = 4096;
        }
        AccountStore.logDebug("MessageParser--getMessageByIntent--type:" + type);
        ArrayList<BaseMode> messages = new ArrayList<>();
        for (ParserEntry parser : PushRegistry.instance.messageParsers) {
            if (parser != null) {
                BaseMode mode;
                switch (parser.kind) {
                    case 0: {
                        if (4105 == type) {
                            CommandMessage commandMessage = null;
                            try {
                                try {
                                    commandMessage = new CommandMessage();
                                    // code starts at -2, so a failure before the code extra is
                                    // read leaves -2.
                                    commandMessage.code = -2;
                                    commandMessage.command = Integer.parseInt(CommonUtils2.decryptData(intent.getStringExtra("command")));
                                    commandMessage.code = Integer.parseInt(CommonUtils2.decryptData(intent.getStringExtra("code")));
                                    commandMessage.content = CommonUtils2.decryptData(intent.getStringExtra("content"));
                                    CommonUtils2.decryptData(intent.getStringExtra("appKey"));
                                    CommonUtils2.decryptData(intent.getStringExtra("appSecret"));
                                    commandMessage.appPackage = CommonUtils2.decryptData(intent.getStringExtra("appPackage"));
                                } catch (Exception e) {
                                    AccountStore.logDebug("OnHandleIntent--" + e.getMessage());
                                }
                            } catch (Throwable ignored) {
                                // other throwables are dropped; whatever was parsed so far is kept
                            }
                            AccountStore.logDebugTagged("yp2", "parseMessageByIntent() finally will get miniProgramPkg");
                            // Once constructed, the message is kept and dispatched even if a later
                            // field failed to parse.
                            if (commandMessage != null) {
                                try {
                                    AccountStore.logDebugTagged("yp2",
                                            "parseMessageByIntent() miniProgramPkg : message is not null and will get miniProgramPkg from intent .");
                                    commandMessage.miniProgramPkg = intent.getStringExtra("miniProgramPkg");
                                    AccountStore.logDebug("OnHandleIntent-message:".concat(commandMessage.toString()));
                                } catch (Exception e) {
                                    AccountStore.logDebug("OnHandleIntent--" + e.getMessage() + " ");
                                }
                            }
                            mode = commandMessage;
                            break;
                        }
                        mode = null;
                        break;
                    }
                    default: {
                        // Data messages are built for types 4103, 4098 and 4108, but only 4103 is
                        // passed to callbacks below.
                        if (4103 != type && 4098 != type && 4108 != type) {
                            mode = null;
                        } else {
                            DataMessage message;
                            try {
                                message = new DataMessage();
                                message.setMessageID(CommonUtils2.decryptData(intent.getStringExtra("messageID")));
                                message.setTaskID(CommonUtils2.decryptData(intent.getStringExtra("taskID")));
                                message.setGlobalId(CommonUtils2.decryptData(intent.getStringExtra("globalID")));
                                message.setAppPackage(CommonUtils2.decryptData(intent.getStringExtra("appPackage")));
                                message.setTitle(CommonUtils2.decryptData(intent.getStringExtra("title")));
                                message.setContent(CommonUtils2.decryptData(intent.getStringExtra("content")));
                                message.setDescription(CommonUtils2.decryptData(intent.getStringExtra("description")));
                                String notifyId = CommonUtils2.decryptData(intent.getStringExtra("notifyID"));
                                boolean empty = TextUtils.isEmpty(notifyId);
                                int msgCommand = 0;
                                // An empty notifyID becomes 0. A non-numeric one throws, is caught
                                // below, and the whole message is dropped.
                                message.setNotifyID(empty ? 0 : Integer.parseInt(notifyId));
                                message.setMiniProgramPkg(CommonUtils2.decryptData(intent.getStringExtra("miniProgramPkg")));
                                message.setMessageType(type);
                                message.setEventId(CommonUtils2.decryptData(intent.getStringExtra("eventId")));
                                message.setStatisticsExtra(CommonUtils2.decryptData(intent.getStringExtra("statistics_extra")));
                                String dataExtra = CommonUtils2.decryptData(intent.getStringExtra("data_extra"));
                                message.setDataExtra(dataExtra);
                                String command = "";
                                // Invalid data_extra JSON only logs and leaves msgCommand at 0. A
                                // non-numeric msg_command throws in parseInt, and the message is
                                // dropped.
                                if (!TextUtils.isEmpty(dataExtra)) {
                                    try {
                                        command = new JSONObject(dataExtra).optString("msg_command");
                                    } catch (JSONException e) {
                                        AccountStore.logDebug(e.getMessage());
                                    }
                                }
                                if (!TextUtils.isEmpty(command)) {
                                    msgCommand = Integer.parseInt(command);
                                }
                                message.setMsgCommand(msgCommand);
                                message.setBalanceTime(CommonUtils2.decryptData(intent.getStringExtra("balanceTime")));
                                message.setStartDate(CommonUtils2.decryptData(intent.getStringExtra("startDate")));
                                message.setEndDate(CommonUtils2.decryptData(intent.getStringExtra("endDate")));
                                message.setTimeRanges(CommonUtils2.decryptData(intent.getStringExtra("timeRanges")));
                                message.setRule(CommonUtils2.decryptData(intent.getStringExtra("rule")));
                                message.setForcedDelivery(CommonUtils2.decryptData(intent.getStringExtra("forcedDelivery")));
                                message.setDistinctContent(CommonUtils2.decryptData(intent.getStringExtra("distinctBycontent")));
                                message.setAppId(CommonUtils2.decryptData(intent.getStringExtra("appID")));
                                mode = message;
                            } catch (Exception e) {
                                AccountStore.logDebug("OnHandleIntent--" + e.getMessage());
                                message = null;
                                mode = null;
                            }
                            // Logged even when parsing failed, in which case message is null.
                            AdLogger.logEvent(context, "push_transmit", message);
                        }
                        break;
                    }
                }
                if (mode != null) {
                    messages.add(mode);
                }
            }
        }
        for (BaseMode mode : messages) {
            if (mode != null) {
                for (CallbackEntry callback : PushRegistry.instance.callbacks) {
                    if (callback != null) {
                        // Command messages (4105) run on the push executor. Data messages (4103)
                        // are posted to the main handler.
                        switch (callback.mode) {
                            case 0:
                                if (mode.getType() == 4105) {
                                    CommandMessage commandMessage = (CommandMessage) mode;
                                    AccountStore.logDebug("mcssdk-CallBackResultProcessor:".concat(commandMessage.toString()));
                                    CommandCallbackTask task = new CommandCallbackTask(callback, commandMessage);
                                    PushExecutors.executor.execute(task);
                                }
                                continue;
                            default:
                                if (mode.getType() == 4103) {
                                    DataMessage message = (DataMessage) mode;
                                    if (service != null) {
                                        DataMessageCallbackTask task = new DataMessageCallbackTask(callback, message, context, service);
                                        PushExecutors.mainHandler.post(task);
                                    }
                                }
                                continue;
                        }
                    }
                }
            }
        }
    }

    // The first copy's members named in the class comment, kept as it had them (not built):
    /*
    public static final NamedSymbol INVALID_MODULE_NOTIFIER = new NamedSymbol("InvalidModuleNotifier", (byte) 1);

    /**
     * Returns null when name is special, lacks the prefix, equals the prefix, or has a lowercase a
     * to z right after it. Bit 8 discards replacement. With no replacement, bit 4 is needed to
     * strip; without it, name comes back unchanged.
     * /
    public static Identifier nameWithoutPrefix(Identifier name, String prefix, String replacement, int defaultFlags) {
        boolean removePrefix = (defaultFlags & 4) != 0;
        if ((defaultFlags & 8) != 0) {
            replacement = null;
        }
        if (!name.special) {
            String identifier = name.getIdentifier();
            if (StringExtensions.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char charAt = identifier.charAt(prefix.length());
                // '{' follows 'z', so only a to z after the prefix rejects the match.
                if ('a' > charAt || charAt >= '{') {
                    if (replacement != null) {
                        return Identifier.of(replacement.concat(StringUtils.removePrefix(identifier, prefix)));
                    }
                    if (!removePrefix) {
                        return name;
                    }
                    String stripped = StringUtils.removePrefix(identifier, prefix);
                    // If isDigitAt holds at 0 and 1, the leading run where it holds, minus its
                    // last char, goes through normalizeCase. If it holds at 0 to 3 and fails at 4,
                    // chars 0 to 2 are normalized and the rest kept. If it holds throughout, the
                    // whole string is normalized.
                    if (stripped.length() != 0 && MediaUris.isDigitAt(0, stripped)) {
                        if (stripped.length() != 1 && MediaUris.isDigitAt(1, stripped)) {
                            Iterator iterator = new IndexProgression(0, stripped.length() - 1, 1).iterator();
                            Object found;
                            do {
                                if (!((IndexProgressionIterator) iterator).hasNext) {
                                    found = null;
                                    break;
                                }
                                found = iterator.next();
                            } while (MediaUris.isDigitAt(((Number) found).intValue(), stripped));
                            Integer index = (Integer) found;
                            if (index != null) {
                                int end = index.intValue() - 1;
                                stripped = MediaUris.normalizeCase(stripped.substring(0, end)).concat(stripped.substring(end));
                            } else {
                                stripped = MediaUris.normalizeCase(stripped);
                            }
                        } else if (stripped.length() != 0) {
                            char first = stripped.charAt(0);
                            // '[' follows 'Z', so only a single leading A to Z is lowercased.
                            if ('A' <= first && first < '[') {
                                stripped = Character.toLowerCase(first) + stripped.substring(1);
                            }
                        }
                    }
                    // The stripped result is used only if it is a valid identifier; otherwise
                    // null.
                    if (Identifier.isValid(stripped)) {
                        return Identifier.of(stripped);
                    }
                }
            }
        }
        return null;
    }

    public static final TypeInfo typeInfoFor(StorageMode mode) {
        TypeInfo info = (TypeInfo) TypeRegistry.cache.get(mode);
        // On a cache miss a new info is created, and nothing here stores it in the cache.
        if (info == null) {
            return TypeInfoFactory.createFor(mode);
        }
        return info;
    }
    */
}
