// Stand-in for the SlidingMenu library (jfeinstein10, not served): the menu layout is laid over the
// left part of the activity's window and toggle() shows or hides it; no sliding, fading or touch
// handling.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int SLIDING_WINDOW = 0;

    public interface OnOpenListener {
        void onOpen();
    }

    private View menu;
    private int behindOffset;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setMenu(int layoutResId) {
        removeAllViews();
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        addView(menu);
    }

    public void setMode(int mode) {
    }

    public void setBehindOffsetRes(int dimenResId) {
        behindOffset = getResources().getDimensionPixelSize(dimenResId);
    }

    public void setFadeDegree(float degree) {
    }

    public void setTouchModeAbove(int mode) {
    }

    /** Adds the menu over the activity's content; it covers the width less the behind offset. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.rightMargin = behindOffset;
        decor.addView(this, lp);
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
    }

    public boolean isMenuShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void toggle() {
        if (isMenuShowing()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bringToFront();
            if (onOpenListener != null) {
                onOpenListener.onOpen();
            }
        }
    }
}
