/*
 * Extends the JzvdStd player so that five inherited callbacks, after running the parent behaviour,
 * notify an optional VideoStateListener. Those callbacks are pause, start, ready, error and
 * complete. Several overrides also force inherited views hidden. A mute toggle passes the same
 * volume, 0 or 1, to the inherited I.
 */
package com.xm.sdk.ads.business.view.video.reward.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.xm.sdk.ads.business.view.video.reward.listener.VideoStateListener;
import com.xm.sdk.ads.common.widget.jzvd.JzvdStd;

public class RewardVdStd extends JzvdStd {

    /**
     * Set by the host view; every forwarding override checks it for null, so it may stay unset.
     */
    private VideoStateListener stateListener;

    public RewardVdStd(Context context) {
        super(context);
    }

    public RewardVdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    public void setStateListener(VideoStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void c() {
        super.c();
        if (stateListener != null) {
            stateListener.onPlayPause();
        }
    }


    @Override
    public void b() {
        super.b();
        if (stateListener != null) {
            stateListener.onPlayStart();
        }
    }

    @Override
    public void a() {
        super.a();
        if (stateListener != null) {
            stateListener.onPlayerReady();
        }
    }


    @Override
    public void d() {
        super.d();
        if (stateListener != null) {
            stateListener.onPlayError();
        }
    }

    @Override
    public void e() {
        super.e();
        if (stateListener != null) {
            stateListener.onPlayComplete();
        }
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();
        // Re-hidden after super.g() each time, so these inherited views stay hidden whatever the
        // parent made visible.
        ax.setVisibility(View.GONE);
        au.setVisibility(View.GONE);
        aA.setVisibility(View.GONE);
        av.setVisibility(View.GONE);
    }

    @Override
    public void a(int topCon, int bottomCon, int startBtn, int loadingPro, int posterImg, int bottomPro, int retryLayout) {
        // Only loadingPro and posterImg pass through; the other five visibilities are always
        // forced to GONE, e.g. a request of VISIBLE for startBtn still arrives as GONE.
        super.a(View.GONE, View.GONE, View.GONE, loadingPro, posterImg, View.GONE, View.GONE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void h() {
        super.h();
        ax.setVisibility(View.GONE);
        au.setVisibility(View.GONE);
        aA.setVisibility(View.GONE);
        av.setVisibility(View.GONE);
    }

    @Override
    public void i() {
        super.i();
        O.setVisibility(View.GONE);
        aD.setVisibility(View.GONE);
    }

    public void setVolumeSilence(boolean silence) {
        if (I == null) {
            return;
        }
        // 0 mutes and 1 is full volume; the same value goes to both arguments.
        float volume = silence ? 0 : 1;
        I.a(volume, volume);
    }
}
