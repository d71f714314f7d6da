/*
 * Shows ads in a horizontal RecyclerView with a row of radio buttons as page indicators, all built
 * on one ad list that the adapter also holds. setADList refills that list, refreshes the adapter,
 * records the first ad as shown and, when there is more than one ad, builds the indicators and
 * posts autoSlideTask every ten seconds. When the list reports state 0, the indicator at the
 * current position is clicked and that ad goes through showAd. A touch or re-attach clears every
 * pending post and restarts the wait, and detaching clears them.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.ba
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.adapter.AdAdapter
import com.calvomex.lorlalia.base.AdLauncher
import com.calvomex.lorlalia.util.ToastHelper
import com.calvomex.lorlalia.model.ADMod
import com.calvomex.lorlalia.service.XXReceiver
import kotlinx.android.synthetic.main.ad_image_layout.*

class ADImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    // Milliseconds between runs of autoSlideTask, and the wait after a touch or attach before it
    // runs again.
    private val autoSlideInterval = 10000L

    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    // Cleared and refilled in place by setADList and never reassigned, since the adapter was built
    // with this instance.
    private val ads = ArrayList<ADMod>()
    private val adapter = AdAdapter(ads)
    private val handler = Handler()

    // Last ad passed through showAd, so an ad shown again right away is not recorded twice.
    private var currentAd: ADMod? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ad_image_layout, this, true)
        isSoundEffectsEnabled = false
        // Tries deep_link first and falls back to landing_url only when that fails; a click is
        // recorded only on success, but onAdClickListener runs either way.
        adapter.setCallback { _, ad ->
            if (AdLauncher.open(context, ad.deep_link)
                || AdLauncher.open(context, ad.landing_url)
            ) {
                ToastHelper.show(this, "打开广告成功：${ad.id}")
                XXReceiver.recordClick(ad)
            } else {
                ToastHelper.show(this, "打开广告失败！啥都不干~")
            }
            onAdClickListener?.invoke(ad)
        }
        ba().a(recycleView)
        recycleView.layoutManager = layoutManager
        recycleView.itemAnimator = null
        recycleView.a(object : RecyclerView.n() {
            override fun a(recyclerView: RecyclerView, newState: Int) {
                if (newState == 0) {
                    val position = layoutManager.n()
                    (radioGroup.getChildAt(position) as RadioButton?)?.performClick()
                    // getOrNull turns a position past the list end into null, which showAd
                    // ignores.
                    showAd(ads.getOrNull(position))
                }
            }
        })
        recycleView.adapter = adapter
    }

    private fun showAd(ad: ADMod?) {
        if (ad != null && currentAd != ad) {
            currentAd = ad
            ad.setHasShowed(true)
            XXReceiver.recordShow(ad)
        }
    }

    private fun buildIndicators(count: Int) {
        radioGroup.removeAllViews()
        // One size serves as the width, height and left margin of each indicator, and all buttons
        // share a single params object.
        val itemSize = resources.getDimensionPixelSize(R.dimen.ad_img_item_width)
        val params =
            RadioGroup.LayoutParams(itemSize, itemSize)
        params.setMargins(itemSize, 0, 0, 0)
        repeat(count) {
            radioGroup.addView(
                RadioButton(context).apply {
                    setBackgroundResource(R.drawable.ad_img_item_bg)
                    setButtonDrawable(R.color.transparent)
                }, params
            )
        }
    }

    // Direction for autoSlideTask, flipped at either end of the list.
    private var scrollForward = true
    // Slides back and forth between the first and the last item
    private val autoSlideTask = object : Runnable {
        override fun run() {
            try {
                if (isShown) {
                    val itemCount = layoutManager.G()
                    if (itemCount > 0) {
                        val position = layoutManager.n()
                        // With 3 items the picked index runs 0→1→2→1→0: position 0 sets forward,
                        // position 2 (itemCount - 1) sets backward.
                        if (position == 0) {
                            scrollForward = true
                        } else if (position >= itemCount - 1) {
                            scrollForward = false
                        }
                        val nextIndex = if (scrollForward) position + 1 else position - 1
                        // An index outside the list falls back to 0; with one item, position 0
                        // gives next index 1, which is out of range, so 0 is used.
                        recycleView.d(if (nextIndex in 0 until itemCount) nextIndex else 0)
                        radioGroup.getChildAt(position)?.performClick()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Reposting in finally keeps the task alive after an exception or while the view
                // is hidden; only clearing the handler stops it.
                handler.postDelayed(this, autoSlideInterval)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // removeCallbacksAndMessages(null) drops every pending post on this handler, so after a
        // touch the next run comes a full interval later.
        if (ev?.action == MotionEvent.ACTION_DOWN && ads.size > 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoSlideTask, autoSlideInterval)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ads.size > 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoSlideTask, autoSlideInterval)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setADList(ads: List<ADMod>?) {
        // A null list changes nothing, not even visibility.
        if (ads != null) {
            visibility = VISIBLE
            handler.removeCallbacksAndMessages(null)
            this.ads.clear()
            this.ads.addAll(ads)
            adapter.refresh()
            recycleView.b(0)
            showAd(adapter.getItem(0))
            if (this.ads.isNotEmpty()) {
                defImg.visibility = View.GONE
            }
            // With one ad the indicators are hidden and autoSlideTask is not posted.
            if (this.ads.size > 1) {
                buildIndicators(this.ads.size)
                (radioGroup.getChildAt(0) as RadioButton).isChecked = true
                radioGroup.visibility = View.VISIBLE
                handler.postDelayed(autoSlideTask, autoSlideInterval)
            } else {
                radioGroup.visibility = View.GONE
            }
        }
    }

    // Only changes views; the ad list and any pending autoSlideTask stay as they are.
    fun setDefaultImg(resD: Int) {
        defImg.visibility = View.VISIBLE
        defImg.setImageResource(resD)
        radioGroup.visibility = View.GONE
    }

    private var onAdClickListener: ((ADMod) -> Unit)? = null
    fun setOnADClickCall(click: ((item: ADMod) -> Unit)?) {
        this.onAdClickListener = click
    }
}
