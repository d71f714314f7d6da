/*
 * A horizontal, page-snapping ad carousel that auto-scrolls through weighted ad items, reports ad
 * shows and successful ad opens, and stops its timer when detached or destroyed. Subclasses feed
 * items through setADList or mergeADList. Each of these sorts by descending weight, refreshes the
 * adapter, jumps to page 0, rebuilds up to three indicator dots and, for more than one item,
 * starts the timer. The scroll listener and the auto-scroll runnable keep the checked dot and the
 * reported ad in step with the visible page. All auto-scroll posts go through one handler, so
 * every restart first clears it.
 */
package com.calvomex.lorlalia.views.ads

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.model.ADMod
import com.calvomex.lorlalia.service.XXReceiver
import com.calvomex.lorlalia.views.WideAspectRatioImageView
import lib.common.app.adapter.ADAdapter
import lib.common.app.task.ADGroupTask
import lib.common.app.web.openUrl
import lib.common.sm.SmLinkOpener
import lib.common.util.log.Log
import lib.common.util.log.toJson
import kotlin.math.min

/**
 * The lifecycle observer is registered only inside setADList, so release runs on ON_DESTROY only
 * after that method has been called with a context that is a LifecycleOwner.
 */
abstract class BaseADLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver {

    // 切换间隔
    private val intervalTime = 5000L

    // 最大导航点数量
    private val navSize = 3

    // 构建列表
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * The adapter holds this exact list instance, so updates change it in place and then call
     * notifyDataSetChanged; giving the field a new list would leave the adapter showing stale
     * data.
     */
    private val mDatas = ArrayList<ADItem>()
    private val adapter = ADAdapter(mDatas, navSize)

    //延迟任务
    private val handler = Handler()

    //广告查询任务
    protected var adTask: ADGroupTask? = null

    protected val adHandler = Handler()

    // 广告点击回调
    private var adClickCall: ((ADMod) -> Unit)? = null

    // 当前展示的广告
    private var currentAd: ADMod? = null

    // 扩展广告排序
    private open class WeightDescComparator<T> : Comparator<T> {
        /**
         * Swapping o1 and o2 gives a descending order: weights 1, 5, 3 sort to 5, 3, 1. Every
         * element is cast to ADItem.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o2 as ADItem).weight, (o1 as ADItem).weight)
    }

    /**
     * Compares the same way as WeightDescComparator; setADList uses this one and mergeADList uses
     * the other.
     */
    private open class WeightDescOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = compareValues((o2 as ADItem).weight, (o1 as ADItem).weight)
    }

    // 广告点击回调
    init {
        // The three openers are tried in order with short-circuit OR: sm_link, then deep_link,
        // then landing_url. The first one that succeeds stops the chain. The click is reported
        // only on success, but adClickCall fires either way. Items whose payload is not an ADMod
        // are ignored.
        adapter.itemClick = { _: Int, adMod: ADItem ->
            val mod = adMod.item
            if (mod is ADMod) {
                // 打开广告
                val isOpenAd = (SmLinkOpener.openSm(context, mod.sm_link)
                        || context.openUrl(mod.deep_link)
                        || context.openUrl(mod.landing_url))
                if (isOpenAd) {
                    Log("打开广告成功：${mod.id}")
                    XXReceiver.onADClick(mod)
                } else {
                    Log("打开广告失败！啥都不干~")
                }
                // 回调
                adClickCall?.invoke(mod)
            }
        }
    }

    // 初始化布局和列表
    init {
        // The findViewById calls that follow depend on the ids in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.ad_image_layout, this, true)
        // 关闭点击音效
        isSoundEffectsEnabled = false
        // 支持页面滚动
        val helper = PagerSnapHelper()
        val rv = findViewById<RecyclerView>(R.id.recycleView)
        // The snap helper settles one page fully in view, which lets
        // findFirstCompletelyVisibleItemPosition serve as the current page index.
        helper.attachToRecyclerView(rv)
        rv.setItemViewCacheSize(4)
        rv.layoutManager = layoutManager
        // A null animator turns off item animations during notifyDataSetChanged.
        rv.itemAnimator = null
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // If no item is fully visible, the position is -1. Then getChildAt and
                    // getOrNull both return null and nothing happens. Pages past the third have no
                    // dot, so for them only the show is reported.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 更新导航点位置
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        (findViewById<RadioGroup>(R.id.radioGroup).getChildAt(position) as RadioButton?)?.performClick()
                        showAd(mDatas.getOrNull(position))
                    }
                }
            }
        })
        rv.adapter = adapter
        // 点击刷新
        setOnClickListener { onRefresh() }
    }

    /**
     * 展示广告
     */
    private fun showAd(item: ADItem?) {
        (item?.item as? ADMod)?.also { showAd ->
            if (showAd != currentAd) {
                // 保存当前广告
                currentAd = showAd
                // 显示广告
                XXReceiver.onADShow(showAd)
            }
        }
    }

    /**
     * 更新导航点
     */
    private fun updateIndicators(size: Int) {
        // The dot count is capped at navSize: 5 items give 3 dots. A single item gives 1, which is
        // not above 1, so the group is hidden.
        val numOfPage = min(navSize, size)
        if (numOfPage > 1) {
            // 清空旧的页面指示点
            findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
            // 生成新的页面指示点
            val juli = resources.getDimensionPixelSize(R.dimen.ad_img_item_width)
            // The same dimension sets both the dot size and the left margin, so dots are spaced
            // one dot width apart.
            val params = RadioGroup.LayoutParams(juli, juli)
            params.setMargins(juli, 0, 0, 0)
            // The dots are RadioButtons inside a RadioGroup, so performClick leaves exactly one of
            // them checked.
            for (i: Int in 0 until numOfPage) {
                RadioButton(context).also {
                    it.setBackgroundResource(R.drawable.ad_img_item_bg)
                    it.setButtonDrawable(R.color.transparent)
                }.also {
                    findViewById<RadioGroup>(R.id.radioGroup).addView(it, params)
                }
            }
            // 刷新第一个位置
            val index = layoutManager.findFirstCompletelyVisibleItemPosition()
            // If the visible page has no dot (index 3 or more), the first dot is checked instead.
            if (index < numOfPage) {
                findViewById<RadioGroup>(R.id.radioGroup).getChildAt(index)?.performClick()
            } else {
                findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0)?.performClick()
            }
            // 显示导航
            findViewById<RadioGroup>(R.id.radioGroup).visibility = View.VISIBLE
        } else {
            // 隐藏导航
            findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
        }
    }

    /**
     * 合并数据
     */
    protected fun mergeADList(list: List<ADItem>) {
        // 先移除计划中的切换任务
        handler.removeCallbacksAndMessages(null)
        // 重新设置广告列表
        val all = ArrayList<ADItem>()
        // New items go before existing ones. sortedWith is stable, so among equal weights the new
        // items stay ahead. Duplicates are not removed.
        all.addAll(list)
        all.addAll(mDatas)
        mDatas.clear()
        mDatas.addAll(all.sortedWith(WeightDescComparator()))
        Log("广告排序：${mDatas.map { "${it.type}-${it.weight}" }.toJson()}")
        // 刷新列表
        adapter.notifyDataSetChanged()
        // Jumping back to page 0 keeps the list in line with the showAd(0) call and the first-dot
        // selection below.
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(0)
        // 展示广告
        showAd(mDatas.getOrNull(0))
        // 更新导航点
        updateIndicators(mDatas.size)
        // 隐藏默认图
        if (mDatas.isNotEmpty()) {
            findViewById<WideAspectRatioImageView>(R.id.defImg).visibility = View.GONE
        }
        // With more than one item, updateIndicators has created at least two dots, so the non-null
        // cast of child 0 holds.
        if (mDatas.size > 1) {
            (findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0) as RadioButton).isChecked = true
            // 设置下一次切换任务
            handler.postDelayed(autoScrollRunnable, intervalTime)
        }
    }

    /**
     * 设置新的数据
     */
    protected fun setADList(list: List<ADItem>) {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // The view is made visible again on every call.
        visibility = View.VISIBLE
        handler.removeCallbacksAndMessages(null)
        mDatas.clear()
        // Unlike mergeADList, this call replaces the whole list.
        mDatas.addAll(list.sortedWith(WeightDescOrderComparator()))
        Log("广告排序：${mDatas.map { "${it.type}-${it.weight}" }.toJson()}")
        adapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(0)
        showAd(mDatas.getOrNull(0))
        updateIndicators(mDatas.size)
        // 隐藏默认图
        if (mDatas.isNotEmpty()) {
            findViewById<WideAspectRatioImageView>(R.id.defImg).visibility = View.GONE
        }
        if (mDatas.size > 1) {
            (findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0) as RadioButton).isChecked = true
            // 设置下一次切换任务
            handler.postDelayed(autoScrollRunnable, intervalTime)
        }
    }

    /**
     * 设置默认图
     */
    fun setDefaultImg(res: Int) {
        // The carousel items are left in place; only the placeholder image and the dots change.
        findViewById<WideAspectRatioImageView>(R.id.defImg).apply {
            visibility = View.VISIBLE
            setImageResource(res)
        }
        findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
    }

    /**
     * 设置广告点击回调
     */
    fun setOnADClickCall(call: ((ADMod) -> Unit)?) {
        // Passing null removes the callback.
        adClickCall = call
    }

    // 记录轮播方向，true 为向后
    private var scrollForward = true;

    // 负责自动轮播
    private val autoScrollRunnable = object : Runnable {
        // The carousel moves back and forth. With count 3: index 0 switches to forward and goes to
        // 1, index 2 switches to backward and goes to 1, and index 1 keeps the last direction,
        // giving 0,1,2,1,0. An index of -1 during motion maps to 0, or to -2, which is reset to 0.
        override fun run() {
            try {
                // When the view is not shown, the scroll is skipped, but finally still reposts, so
                // the timer keeps ticking.
                if (isShown) {
                    val count = layoutManager.itemCount
                    if (count > 0) {
                        val index = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (index == 0) {
                            scrollForward = true
                        } else if (index >= count - 1) {
                            scrollForward = false
                        }
                        var position = if (scrollForward) {
                            index + 1
                        } else {
                            index - 1
                        }
                        if (position < 0 || count <= position) {
                            position = 0
                        }
                        // 刷新列表到指定位置
                        findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(position)
                        // 选中导航点
                        findViewById<RadioGroup>(R.id.radioGroup).getChildAt(index)?.performClick()
                    }
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            } finally {
                // The repost runs even after an exception, so the loop only ends when the handler
                // is cleared.
                handler.postDelayed(this, intervalTime)
            }
        }
    }

    // 触摸时重置轮播计时
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A touch-down resets the countdown, so after a manual swipe a full interval passes before
        // the next auto-scroll.
        if (ev?.action == MotionEvent.ACTION_DOWN && mDatas.size > 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoScrollRunnable, intervalTime)
        }
        return super.dispatchTouchEvent(ev)
    }

    // 重新显示时重启自动轮播
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer restarts on reattach because onDetachedFromWindow cleared it.
        if (mDatas.size > 1) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoScrollRunnable, intervalTime)
        }
        // 取消自动查询
        adTask?.cancel(true)
    }

    // 停止自动循环
    override fun onDetachedFromWindow() {
        // Pending scrolls are dropped before the view leaves the window, so none run while it is
        // detached.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    // 实现刷新
    abstract fun onRefresh()

    // 销毁自动查询
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Called on ON_DESTROY; cancels the query task and clears the timer.
        Log("ad release")
        adTask?.let {
            it.cancel(true)
        }
        handler.removeCallbacksAndMessages(null)
    }
}
