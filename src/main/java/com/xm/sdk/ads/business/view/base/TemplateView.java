/*
 * A generic base for template views. It adds chained setters that return the subclass type VIEW,
 * builds layout params from the AdSlot's accepted express size, and blocks listener registration
 * from outside. The public setOnClickListener and setOnTouchListener only report an error.
 * Subclasses register listeners through the Internal variants instead, which reach View's own
 * implementation. Subclasses supply notifyAttached, checkVisible and getAvaExposedTime.
 */
package com.xm.sdk.ads.business.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.ads.R;
import com.xm.sdk.ads.business.base.AdsErrorReporter;
import com.xm.sdk.ads.common.util.CommonUtils;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

public abstract class TemplateView<T extends IWSTemplateAd.AdTemplateInteractionListener,VIEW extends View> extends AbsTemplateView<T,VIEW> {

    protected T interactionListener;

    protected int adPosition;

    protected AdSlot adSlot;

    protected String adId;

    public TemplateView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initLayoutParams();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initLayoutParams();
    }

    public VIEW setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        // An unchecked cast; it holds only when a subclass declares VIEW as its own type.
        return (VIEW) this;
    }

    public VIEW setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        return (VIEW) this;
    }

    public VIEW setInteractionListener(T interactionListener) {
        this.interactionListener = interactionListener;
        return (VIEW) this;
    }

    public VIEW setAdId(String adId) {
        this.adId = adId;
        return (VIEW) this;
    }

    protected android.widget.FrameLayout.LayoutParams buildLayoutParams(boolean tempInfoStream){
        int w;
        int h;
        // A missing slot or tempInfoStream yields 0x0, which falls through to MATCH_PARENT below.
        if(NullCheckUtils.isEmpty(this.adSlot)||tempInfoStream){
            w=0;
            h=0;
        }else {
            // Negative accepted sizes are clamped to 0 before the int cast.
            w=(int)Math.max(0,this.adSlot.getExpressViewAcceptedWidth());
            h=(int)Math.max(0,this.adSlot.getExpressViewAcceptedHeight());
        }
        android.widget.FrameLayout.LayoutParams aLayoutParams=new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        // Both sides must be positive: 300x250 gives fixed params, while 300x0 gives MATCH_PARENT
        // in both directions.
        if(w*h>0){
            aLayoutParams=new android.widget.FrameLayout.LayoutParams(w,h);
        }
        return aLayoutParams;
    }

    public abstract void notifyAttached();

    @Override
    protected void initLayoutParams() {
        this.setLayoutParams(new ViewGroup.LayoutParams(0,0));
    }

    public T getAdInteractionListener() {
        return interactionListener;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    @Override
    public final void setOnClickListener(@Nullable OnClickListener l) {
        // The listener is discarded; only an error report is made.
        AdsErrorReporter.report(CommonUtils.getString(R.string.sxg_ads_view_exception_register_click));
    }

    @SuppressLint("ClickableViewAccessibility")
    protected final void setOnClickListenerInternal(@Nullable OnClickListener onClickListener) {
        // Goes straight to View's setOnClickListener, bypassing the blocking override above.
        super.setOnClickListener(onClickListener);
    }

    @Override
    public final void setOnTouchListener(OnTouchListener l) {
        AdsErrorReporter.report(CommonUtils.getString(R.string.sxg_ads_view_exception_register_touch_listener));
    }

    @SuppressLint("ClickableViewAccessibility")
    protected final void setOnTouchListenerInternal(OnTouchListener onTouchListener) {
        // The touch counterpart of setOnClickListenerInternal, likewise skipping the blocking
        // override.
        super.setOnTouchListener(onTouchListener);
    }
}
