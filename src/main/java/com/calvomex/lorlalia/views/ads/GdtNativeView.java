/*
 * Shows a native ad inside a vertical layout, filling the containerAD frame through NativeAdLoader
 * with the screen width and three callbacks. The first callback hides the frame and the second
 * shows it. The third handles a user close: it records the id and opens the login screen or the
 * pay screen, depending on the session. Each callback's view change goes through adHandler. Closed
 * ids sit in a static list shared by every instance, so a later loadAD or onRefresh with a closed
 * id hides the whole view instead of loading. onRefresh reloads the last id only while this view
 * is visible.
 */
package com.calvomex.lorlalia.views.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.user.login.LoginActivity;
import com.calvomex.lorlalia.app.user.ad.PayAdActivity;
import com.calvomex.lorlalia.base.MyApp;

import internal.ads.NativeAdLoader;
import com.calvomex.lorlalia.user.UserSession;
import com.calvomex.lorlalia.model.Logger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class GdtNativeView extends LinearLayout {
    public static final Companion Companion = new Companion(null);

    /**
     * new Handler() binds to the looper of the thread that constructs the view, so the posted view
     * changes run on that thread whichever thread invokes the loader callbacks.
     */
    private final Handler adHandler = new Handler();


    /**
     * Created on first lookup and filled by _$_findCachedViewById; _$_clearFindViewByIdCache
     * empties it so ids are searched again.
     */
    private HashMap _$_cache;

    public GdtNativeView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attr and the style argument fall back to null and 0.
        this(context, null, 0, 6, null);
    }

    public GdtNativeView(Context context, AttributeSet attr) {
        // Mask 4 defaults only the style argument to 0 and keeps the given attr.
        this(context, attr, 0, 4, null);
    }

    public GdtNativeView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);

        // attachToRoot is true, so the inflated children become direct children of this layout,
        // which is why containerAD is found on this view.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_gdt_native, this, true);

        setOrientation(VERTICAL);
    }

    // Fills in the default arguments selected by the bits of mask.
    public GdtNativeView(Context context, AttributeSet attr, int i, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 gives (context, null, 0) and mask 4 gives (context, attr, 0).
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : i);
    }

    // Ids of ads the user has closed; these stay hidden.
    private static final ArrayList<String> closedAds = new ArrayList<>();

    /**
     * Last id passed to loadAD; onRefresh reloads it, and it stays null until the first load.
     */
    private String adId;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_cache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * A lookup that finds nothing stores null, and get then returns null again, so a missing view
     * is searched for on every call rather than remembered.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_cache == null) {
            _$_cache = new HashMap();
        }
        View view = (View) _$_cache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_cache.put(i, view);
        }
        return view;
    }

    protected final Handler getAdHandler() {
        return adHandler;
    }

    /**
     * closedAds is static, so a close in one instance also hides every other instance given the
     * same id.
     */
    private final boolean isAdClosed() {
        return CollectionsKt.contains(closedAds, adId);
    }

    public final void loadAD(final String id) {
        // Stored before the closed check so onRefresh can reuse the id even when this load is
        // skipped.
        adId = id;

        if (isAdClosed()) {
            setVisibility(View.GONE);
            return;
        }

        NativeAdLoader.INSTANCE.loadOilNativeGDT(
                getContext(),
                id,
                MyApp.Companion.getScreenWidth(),
                (FrameLayout) _$_findCachedViewById(R.id.containerAD),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        performAction();
                        return Unit.INSTANCE;
                    }

                    public final void performAction() {
                        adHandler.post(
                                new Runnable() {
                                    public final void run() {
                                        ((FrameLayout) _$_findCachedViewById(R.id.containerAD)).setVisibility(View.GONE);
                                    }
                                });
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        performAction();
                        return Unit.INSTANCE;
                    }

                    public final void performAction() {
                        adHandler.post(
                                new Runnable() {
                                    public final void run() {
                                        ((FrameLayout) _$_findCachedViewById(R.id.containerAD)).setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public final Unit invoke() {
                        performAction();
                        return Unit.INSTANCE;
                    }

                    public final void performAction() {
                        Logger.Log(GdtNativeView.this, "广告被用户关闭！");

                        adHandler.post(
                                new Runnable() {
                                    public final void run() {
                                        // The id is added inside the posted runnable, so
                                        // isAdClosed keeps returning false until the handler has
                                        // run it.
                                        closedAds.add(id);

                                        ((FrameLayout) _$_findCachedViewById(R.id.containerAD)).removeAllViews();
                                        // Both this view and its container are set GONE after the
                                        // container is emptied. onRefresh then returns at its
                                        // visibility check, so a closed ad is not reloaded on
                                        // refresh.
                                        GdtNativeView.this.setVisibility(View.GONE);

                                        ((FrameLayout) _$_findCachedViewById(R.id.containerAD)).setVisibility(View.GONE);
                                    }
                                });

                        // These activities are started directly from the callback, not through
                        // adHandler, so they may open before the hiding runnable runs.
                        if (!UserSession.INSTANCE.isLogin()) {
                            getContext()
                                    .startActivity(new Intent(getContext(), LoginActivity.class));

                            Toast.makeText(getContext(), "", Toast.LENGTH_SHORT).show();
                        } else {
                            getContext()
                                    .startActivity(
                                            new Intent(getContext(), PayAdActivity.class)
                                                    .putExtra("CLOSE", true));
                        }
                    }
                });
    }

    public final void onRefresh() {
        // Any state other than VISIBLE ignores the refresh, including a view hidden by a close.
        if (getVisibility() != View.VISIBLE) return;

        if (isAdClosed()) {
            setVisibility(View.GONE);
            return;
        }

        Logger.Log(this, "onRefresh");

        // Copied to a local so the null check and the reload use the same value.
        String ad = adId;
        if (ad != null) loadAD(ad);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
