/*
 * A card that shows a non-looping banner of ads to non-VIP users, reloading them each time an
 * observed lifecycle reaches ON_START. Nothing loads unless the host adds this view as an observer
 * to a lifecycle. The "banner" ad group is read on a background thread, then posted to the UI
 * thread, which either replaces the adapter's contents or hides the card. A click tries the ad's
 * links in turn and always tracks the click.
 */
package com.calvomex.lorlalia.app.user.user_home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ad.AdManager
import com.calvomex.lorlalia.biz.InfoHelp
import com.calvomex.lorlalia.model.BRAdItem
import com.calvomex.lorlalia.service.XXReceiver
import com.mx.solravel.pager.MXBannerAdapt
import databinding.AdItemBinding
import databinding.MineAdBannerBinding
import helper.load
import helper.tryOpen
import stats.Stats
import util.gone
import util.runInBackground
import util.toast
import util.visible

class MineADView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), LifecycleEventObserver {

    val binding: MineAdBannerBinding =
        MineAdBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The adapter shows at most 3 pages, so if 5 ads arrive, only the first 3 appear.
     */
    private val adapter = BannerAdapter(3)

    init {
        binding.banner.apply {
            setIndicatorShow(false)
            setAdapt(adapter)
        }
        adapter.setLoopMode(false)
        adapter.setItemClick { position, record ->
            val app = context
            // Because of the short-circuit, landing_url is tried only when opening deep_link
            // fails.
            if (app.tryOpen(record.deep_link) || app.tryOpen(record.landing_url)) {
                toast("打开广告成功：${record.id}")
                XXReceiver.handle(record)
            } else {
                toast("打开广告失败！啥都不干~")
            }
            // Runs whether or not either link opened.
            Stats.track(app, record.sm_link)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            loadAds()
        }
    }

    private fun loadAds() {
        // VIP users get the card hidden and no fetch at all.
        if (InfoHelp.isVip()) {
            gone()
            return
        }
        runInBackground {
            val adList = AdManager.getGroup("banner")?.adList ?: emptyList()
            post {
                updateAds(adList)
            }
        }
    }

    private fun updateAds(adList: List<BRAdItem>) {
        // The view may have been detached while the fetch ran, so the result is dropped then.
        if (!isAttachedToWindow) return
        if (adList.isEmpty()) {
            gone()
        } else {
            visible()
            // Clearing before adding keeps a repeated ON_START from duplicating ads.
            adapter.list.clear()
            adapter.list.addAll(adList)
            adapter.notifyDataSetChanged()
        }
    }

    /** Banner adapter that shows at most [count] ads. */
    private class BannerAdapter(private val count: Int) : MXBannerAdapt<BRAdItem>() {

        override fun bindView(i: Int, view: ViewBinding, data: BRAdItem) {
            // The cast holds because createItem always inflates AdItemBinding.
            view as AdItemBinding
            load(data.image_url, view.image)
            if (!data.ad_source.isNullOrEmpty()) {
                view.label.visible()
                view.label.text = "${data.ad_source}广告"
            } else {
                view.label.gone()
            }
        }

        override fun createItem(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            i: Int
        ): ViewBinding {
            return AdItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun getItemCount(): Int {
            // Caps the page count at count, even if the list is longer.
            return super.getItemCount().coerceAtMost(count)
        }
    }
}
