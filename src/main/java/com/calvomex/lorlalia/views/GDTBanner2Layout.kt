/*
 * Shows a GDT unified banner ad in this slot, or hands a weighted list of ADMod entries to the
 * base layout. showBanner goes through loadBanner, which creates the banner for a placement id
 * through AdManager, wraps it in an AdItem with an attach callback, passes it to showItems and
 * remembers it as currentBanner. Banner events go to the optional AdListener and the log. On close
 * or no fill, the remembered item is handed to reloadItem. setNativeAD only stores items;
 * showAdItems later passes them to setADList.
 */
package com.calvomex.lorlalia.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.ad.AdManager
import com.calvomex.lorlalia.utils.AdLogger
import com.calvomex.lorlalia.model.ADMod
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError
import java.util.ArrayList

/**
 * - 说明: banner2的广告
 */
class GDTBanner2Layout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseAdLayout(context, attrs, defStyle) {
    /**
     * Filled only by setNativeAD and read only by showAdItems, so showAdItems before setNativeAD
     * passes an empty list.
     */
    private val adItems = ArrayList<AdItem>()
    /**
     * Assigned after showItems returns, so it stays null until the first loadBanner reaches that
     * point.
     */
    private var currentBanner: AdItem? = null
    private var adListener: AdListener? = null

    fun setGDTADListener(listener: AdListener) {
        this.adListener = listener
    }

    /**
     * Each entry keeps its own ADMod weight. An empty input clears the stored items.
     */
    fun setNativeAD(list: List<ADMod>) {
        adItems.clear()
        adItems.addAll(
            list.map { ad ->
                AdItem(ad.weight, ad)
            }
        )
    }
    private fun loadBanner(pid: String, weight: Int) {
        // onLoading fires before the banner exists, so the listener hears of every attempt, even
        // one that later gets no ad.
        adListener?.onLoading(pid)
        val bv = AdManager.createBanner(context as Activity, pid, object : UnifiedBannerADListener {
            override fun onADExposure() {
                adListener?.onExposure(pid)
                AdLogger.log(this, "$pid onADExposure")
            }

            override fun onADClosed() {
                AdLogger.log(this, "$pid onADClosed")
                // Close and no-ad both hand the last banner item to reloadItem. Neither removes
                // the view here.
                currentBanner?.let {
                    reloadItem(it)
                }
            }

            override fun onADLeftApplication() {
                AdLogger.log(this, "$pid onADLeftApplication")
            }

            override fun onADOpenOverlay() {
                AdLogger.log(this, "$pid onADOpenOverlay")
            }

            override fun onADReceive() {
                adListener?.onReceive(pid)
                AdLogger.log(this, "$pid onADReceive")
            }

            override fun onNoAD(adError: AdError?) {
                AdLogger.log(this, "$pid onNoAD")
                currentBanner?.let {
                    reloadItem(it)
                }
            }

            override fun onADClicked() {
                adListener?.onClick(pid)
                AdLogger.log(this, "$pid onADClicked")

            }

            override fun onADCloseOverlay() {

                AdLogger.log(this, "$pid onADCloseOverlay")
            }

        })
        // puts the banner into the slot (unless it is already there) and loads it
        val bannerItem = AdItem(weight, bv) attach@{ parent: ViewGroup, item: Any ->
            val banner = item as UnifiedBannerView
            // The attach callback may run again for the same slot. This guard stops a second
            // attach and a second loadAD of a banner already shown there.
            if (parent.childCount > 0 && parent.getChildAt(0) == banner) return@attach
            parent.removeAllViews()
            // A view may have only one parent. Android's addView throws if the banner is still
            // inside another container.
            if (banner.parent != null) {
                (banner.parent as ViewGroup).removeView(banner)
            }
            parent.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The request starts only after the banner is in the slot.
            banner.loadAD()
        }
        showItems(listOf(bannerItem))
        currentBanner = bannerItem
    }


    fun showBanner(position: String, weight: Int) {
        loadBanner(position, weight)
    }

    fun showAdItems(){
        setADList(adItems)
    }

    /**
     * The single item gets the fixed weight 1000, not the weight stored in adMod.
     */
    fun showAd(adMod: ADMod){
        setADList(
            listOf(AdItem(1000, adMod))
        )
    }
}
