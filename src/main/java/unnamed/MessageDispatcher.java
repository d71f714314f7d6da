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

import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;
import com.mx.vellevio.resource.MXSkinResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageDispatcher {
    public static RouteSelector activeBanner;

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
                titleTxv.setTextColor(MXSkinResource.getColor(context, 2131034160));
                binding.subTxv.setText(subtitle);
                if (subtitle == null || subtitle.length() == 0) {
                    DateUtils.hide(binding.subTxv);
                }
                TextView subTxv = binding.subTxv;
                Context context1 = root.getContext();
                subTxv.setTextColor(MXSkinResource.getColor(context1, 2131034244));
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
                if (actionColorRes != 2131034323) {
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

}
