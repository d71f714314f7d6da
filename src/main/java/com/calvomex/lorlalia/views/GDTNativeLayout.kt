/*
 * Requests GDT native express ads for a placement id and shows them in this slot, or hands a
 * stored weighted ADMod list to the base layout. showPosition starts the request through AdManager
 * with full width and automatic height. Each loaded view becomes an AdItem with the caller's
 * weight and an attach callback, and the whole batch goes to showItems at once. The listener hears
 * onLoading at the start, onReceive on load, onClick on click and onExposure on render success.
 * Exposure, close and no-ad events are only logged, with no retry.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.ad.AdManager
import com.calvomex.lorlalia.utils.AdLogger
import com.calvomex.lorlalia.model.ADMod
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError
import java.util.ArrayList

class GDTNativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseAdLayout(context, attrs, defStyle) {
    /**
     * Filled only by setNativeAD and read by showAdItems. An empty list until setNativeAD runs.
     */
    private val adItems = ArrayList<AdItem>()
    private var adListener: AdListener? = null

    fun setGDTADListener(listener: AdListener) {
        this.adListener = listener
    }

    /**
     * Replaces the stored items, each weighted by its own ADMod. Nothing is shown until
     * showAdItems.
     */
    fun setNativeAD(list: List<ADMod>) {
        adItems.clear()
        adItems.addAll(
            list.map { ad ->
                AdItem(ad.weight, ad)
            }
        )
    }
    private fun loadExpressAD(pid:String, weight: Int) {
        // onLoading is reported before the request, so it fires even when the request ends in
        // onNoAD.
        adListener?.onLoading(pid)
        AdManager.loadExpress(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), pid, object : NativeExpressAD.NativeExpressADListener{
            override fun onADExposure(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onADExposure")
            }

            override fun onADClicked(view: NativeExpressADView?) {
                adListener?.onClick(pid)
                AdLogger.log(this, "$pid onADClicked")
            }

            override fun onRenderFail(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onRenderFail")
            }

            override fun onADClosed(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onADClosed")
            }

            override fun onADLoaded(list: MutableList<NativeExpressADView>?) {
                // onReceive fires before the list is checked, so a null or empty result still
                // counts as received. A null list skips showItems. An empty one passes an empty
                // source.
                adListener?.onReceive(pid)
                AdLogger.log(this, "$pid onADLoaded: ${list?.size}")
                list?.run{
                    // Every view in one batch gets the same caller weight. Three loaded views
                    // yield three items of equal weight.
                    val source = ArrayList<AdItem>(size)
                    forEach { v->
                        // sizes the ad view, puts it into the slot (unless it is already there) and renders it
                        source.add(AdItem(weight, v) attach@{ parent: ViewGroup, item: Any ->
                            val adView = item as NativeExpressADView
                            // Reattaching the same view is skipped, which avoids a second render
                            // of a view already shown in this slot.
                            if (parent.childCount > 0 && parent.getChildAt(0) == adView) return@attach
                            parent.removeAllViews()
                            if (adView.parent != null) {
                                (adView.parent as ViewGroup).removeView(adView)
                            }
                            // The size is set again on each attach before the view is added and
                            // rendered.
                            adView.setAdSize(ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT))
                            parent.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            // render runs only once the view has a parent. Its outcome arrives in
                            // onRenderSuccess or onRenderFail.
                            adView.render()
                        })
                    }
                    showItems(source)
                }
            }

            override fun onADCloseOverlay(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onADCloseOverlay")
            }

            override fun onADOpenOverlay(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onADOpenOverlay")
            }

            override fun onNoAD(error: AdError?) {
                // A no-fill result is only logged. The slot keeps whatever it showed before.
                AdLogger.log(this, "$pid onAD--onNoAD")
            }

            override fun onRenderSuccess(view: NativeExpressADView?) {
                // Exposure is reported to the listener on render success, not in onADExposure,
                // which only logs.
                adListener?.onExposure(pid)
                AdLogger.log(this, "$pid onAD--onRenderSuccess")
            }

            override fun onADLeftApplication(view: NativeExpressADView?) {
                AdLogger.log(this, "$pid onADLeftApplication")
            }
        }, 3)
    }


    fun showPosition(position:String, weight: Int) {
        loadExpressAD(position, weight)
    }

    fun showAdItems(){
        setADList(adItems)
    }

    /**
     * The single item always gets weight 1000, whatever weight adMod carries.
     */
    fun showAd(adMod: ADMod){
        setADList(
            listOf(AdItem(1000, adMod))
        )
    }
}
