/*
 * Turns window attach and detach into callbacks that fire once per transition, and polls on the
 * main thread until a subclass's visibility check passes, then reports exposure. Attaching starts
 * the loop by sending MSG_CHECK_EXPOSURE. Each message either stops the loop and fires onExposed,
 * or reschedules itself after getAvaExposedTime milliseconds. Detaching removes pending messages.
 * The ViewCallBack must be set with setOnViewCallBack before attach, or the notifications reach no
 * one.
 */
package com.xm.sdk.ads.business.view.base;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbsTemplateView<T extends IWSTemplateAd.AdTemplateInteractionListener,VIEW extends View> extends FrameLayout implements ExposureHandler.MessageCallback {

    /**
     * The only message code handleExposureMessage acts on; any other code is ignored.
     */
    protected static final int MSG_CHECK_EXPOSURE=1000000;
    protected static final float MIN_VISIBLE_RATIO=0.75f;
    protected static final float MIN_EXPOSURE_RATIO =0.6f;
    protected static final long DEFAULT_EXPOSED_TIME_MS =500;


    /**
     * Bound to the main looper so every visibility check runs on the UI thread, with this view
     * passed as the handler's MessageCallback.
     */
    protected final Handler exposureHandler=new ExposureHandler(Looper.getMainLooper(),this);
    private ViewCallBack viewCallBack;
    /**
     * True from the moment polling starts until it stops; it keeps a second start from queuing a
     * parallel message chain.
     */
    private boolean exposing;
    /**
     * Starts true so the very first attach counts as a transition and notifies.
     */
    private final AtomicBoolean detached=new AtomicBoolean(true);

    public AbsTemplateView(@NonNull Context context) {
        this(context,null);
    }

    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbsTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayoutParams();
    }

    private void dispatchAttached(){
        // getAndSet returns the old value, so only a detached-to-attached change notifies; a
        // repeated attach call in between does nothing.
        if(this.detached.getAndSet(false)){//只会通知一次
            ViewCallBack callBack=this.viewCallBack;
            if(callBack!=null){
                callBack.onAttached();
            }
        }
    }

    private void notifyDetached(){
        if(!this.detached.getAndSet(true)){//只会通知一次
            ViewCallBack callBack=this.viewCallBack;
            if(callBack!=null){
                callBack.onDetached();
                // Polling is stopped here only inside the branch where a callback is set.
                stopExposureCheck();
            }
        }
    }

    private void startExposureCheck(){
        if(!this.exposing){
            this.exposing=true;
            // Sent with no delay, so the first check runs on the next pass of the main loop.
            this.exposureHandler.sendEmptyMessage(MSG_CHECK_EXPOSURE);
        }
    }

    private void stopExposureCheck(){
        if(this.exposing){
            // Passing null clears every pending message and runnable on this handler, not just
            // MSG_CHECK_EXPOSURE.
            this.exposureHandler.removeCallbacksAndMessages(null);
            this.exposing=false;
        }
    }

    @Override
    public final void handleExposureMessage(Message msg) {
        if(NullCheckUtils.isEmpty(msg)){
            return;
        }
        if(msg.what==MSG_CHECK_EXPOSURE){
            // A message that was already queued when polling stopped is dropped here.
            if(!this.exposing){
                return;
            }
            if(this.checkVisible()){
                // Stopping before the callback makes onExposed fire once per polling run; a later
                // attach starts a new run that can report again.
                this.stopExposureCheck();
                ViewCallBack callBack=this.viewCallBack;
                if(callBack!=null){
                    callBack.onExposed();
                }
            }else {//检查不通过那么继续检查
                // With a delay of 500, a hidden view is re-checked every 500 ms until it becomes
                // visible or polling is stopped.
                this.exposureHandler.sendEmptyMessageDelayed(MSG_CHECK_EXPOSURE,this.getAvaExposedTime());
            }
        }
    }

    protected abstract boolean checkVisible();

    protected void initLayoutParams(){
        // This is called from the constructor, so a subclass override runs before that subclass's
        // own fields are initialized.
        this.setLayoutParams(new ViewGroup.LayoutParams(0,0));
    }

    protected abstract long getAvaExposedTime();

    /**
     * Window关联
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Polling starts before the attach notification, so by the time onAttached runs the first
        // check is already queued.
        this.startExposureCheck();
        this.dispatchAttached();
    }

    /**
     * Window分离
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopExposureCheck();
        this.notifyDetached();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        // Reports onAttached again and restarts exposure polling.
        this.startExposureCheck();
        this.dispatchAttached();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        this.notifyDetached();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        ViewCallBack callBack=this.viewCallBack;
        if(callBack!=null){
            callBack.onWindowFocusChanged2(hasWindowFocus);
        }
    }

    protected void setOnViewCallBack(ViewCallBack callBack){
        this.viewCallBack=callBack;
    }

    public static interface ViewCallBack{
        void onAttached();
        void onWindowFocusChanged2(boolean hasWindowFocus);
        void onDetached();
        void onExposed();
    }
}
