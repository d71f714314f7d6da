/*
 * Shows an ad from an AdHolder inside a host container, reporting its clicks and its exposure to
 * statistics and to the interaction listener. Callers set the container and the other values
 * through chained setters, then call bindAd. bindAd validates the holder, installs click listeners
 * on this view and on any extra views, and sets a ViewCallBack whose onExposed records the show.
 * It then either adds this view to the container or runs the attach logic directly. Visibility is
 * judged on the container, not on this view.
 */
package com.xm.sdk.ads.business.view.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.sdk.ads.business.base.AdBase;
import com.xm.sdk.ads.business.base.AdProvider;
import com.xm.sdk.ads.business.base.AdsErrorReporter;
import com.xm.sdk.ads.business.base.ad_open.holder.AdHolder;
import com.xm.sdk.ads.business.statics.AdsStatisticsHelp;
import com.xm.sdk.ads.common.loader.ImageLoaderProvider;
import com.xm.sdk.ads.common.util.CommonUtils;
import com.xm.sdk.ads.open.api._native.AdSlot;
import com.xm.sdk.ads.open.api.template.IWSTemplateAd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NativeTemplateView extends AbsTemplateView<IWSTemplateAd.AdTemplateInteractionListener,NativeTemplateView> {
    protected IWSTemplateAd.AdTemplateInteractionListener interactionListener;

    protected int adPosition;
    private ViewGroup container;
    protected AdSlot adSlot;
    protected String adId;

    /**
     * Holds a copy of the views passed to setExtraClickViews; a copy-on-write list is used, so
     * iterating it in bindAd sees a fixed snapshot.
     */
    private CopyOnWriteArrayList<View> extraClickViews;

    public NativeTemplateView(@NonNull Context context) {
        this(context, null);
    }

    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super constructor has already called this override, so the 0x0 params are set a
        // second time here.
        this.initLayoutParams();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NativeTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initLayoutParams();
    }

    public NativeTemplateView setAdPosition(int adPosition) {
        this.adPosition = adPosition;
        return this;
    }

    public NativeTemplateView setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public NativeTemplateView setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    public NativeTemplateView setInteractionListener(IWSTemplateAd.AdTemplateInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        return this;
    }

    public NativeTemplateView setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * The list is created lazily and always cleared first, so passing null or an empty list
     * removes any earlier extra views. The elements are copied, so later changes to the caller's
     * list have no effect.
     */
    public NativeTemplateView setExtraClickViews(List<View> extraClickViews){
        if(this.extraClickViews==null){
            this.extraClickViews=new CopyOnWriteArrayList<>();
        }
        this.extraClickViews.clear();
        if(!NullCheckUtils.isEmpty(extraClickViews)){
            this.extraClickViews.addAll(extraClickViews);
        }
        return this;
    }

    public void bindAd(boolean injectContainer, AdHolder<String, AdBase, AdProvider> adHolder){
        AdsErrorReporter.checkNotNull(this.container, "container maybe null");
        // Each failed guard here returns silently, leaving the view with no listeners and never
        // attached.
        if(!ImageLoaderProvider.getInstance().isAvailable()){
            return;
        }
        if(NullCheckUtils.isEmpty(adHolder)||adHolder.isEmpty()){
            return;
        }
        if(NullCheckUtils.isEmpty(adHolder.getData())){
            return;
        }
        if(NullCheckUtils.isEmpty(adHolder.getAdId())||NullCheckUtils.isEmpty(adHolder.getAd())||NullCheckUtils.isEmpty(adHolder.getProvider())){
            return;
        }
        // Passes isInvalid both the ad the provider currently finds for the holder's id and the
        // holder's own ad; a true result aborts binding.
        if(adHolder.getProvider().isInvalid(adHolder.getProvider().findAd(adHolder.getAdId()),adHolder.getAd())){
            return;
        }
        //设置点击监听
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录点击事件
                AdsStatisticsHelp.recordStatistics(adHolder.getProvider().findAd(adHolder.getAdId()), 2);
                if(!NullCheckUtils.isEmpty(interactionListener)){
                    interactionListener.onAdClicked(container, adPosition);
                }
            }
        });
        //设置可视监听
        this.setOnViewCallBack(new ViewCallBack() {
            @Override
            public void onAttached() {

            }

            @Override
            public void onWindowFocusChanged2(boolean hasWindowFocus) {

            }

            @Override
            public void onDetached() {

            }

            @Override
            public void onExposed() {
                //记录展示事件
                AdsStatisticsHelp.recordStatistics(adHolder.getProvider().findAd(adHolder.getAdId()), 1);
                if(!NullCheckUtils.isEmpty(interactionListener)){
                    interactionListener.onAdShow(container, adPosition);
                }
            }
        });
        //如果用户设置了额外的点击监听
        if(!NullCheckUtils.isEmpty(this.extraClickViews)){
            // Null entries are skipped, and each remaining view gets its own listener built from
            // the same holder.
            for(int i=0;i<this.extraClickViews.size();i++){
                final View view=this.extraClickViews.get(i);
                if(NullCheckUtils.isEmpty(view)){
                    continue;
                }
                OnClickListener clickListener=this.createClickListener(adHolder);
                // createClickListener returns null only for a null holder, and the checks above
                // already return on that case.
                if(NullCheckUtils.isEmpty(clickListener)){
                    continue;
                }
                view.setOnClickListener(clickListener);
            }
        }
        //如果需要注入到container，则进行
        if(injectContainer){
            // Adding the view lets the framework call onAttachedToWindow once the container is in
            // a window, which starts polling.
            this.container.addView(this);
        }else {//不需要则手动调用相关操作
            // Called directly, this starts polling even though the view sits in no window;
            // checkVisible looks at the container, so exposure can still be detected.
            this.onAttachedToWindow();
        }
    }

    @Override
    protected boolean checkVisible() {
        return CommonUtils.isViewVisible(this.container);
    }

    @Override
    protected void initLayoutParams() {
        this.setLayoutParams(new ViewGroup.LayoutParams(0,0));
    }

    @Override
    protected long getAvaExposedTime() {
        // The polling period in milliseconds, equal to DEFAULT_EXPOSED_TIME_MS.
        return 500;
    }

    private OnClickListener createClickListener(final AdHolder<String, AdBase, AdProvider> adHolder){
        if(NullCheckUtils.isEmpty(adHolder)){
            return null;
        }
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录点击事件
                AdsStatisticsHelp.recordStatistics(adHolder.getProvider().findAd(adHolder.getAdId()), 2);
                if(!NullCheckUtils.isEmpty(interactionListener)){
                    interactionListener.onAdClicked(container, adPosition);
                }
            }
        };
    }
}
