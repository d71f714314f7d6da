/*
 * Shows the fuel-consumption dashboard for the selected car: stats text, three chart views, a row
 * of rank badges, two ad slots, a notice bar and a first-run guide. Data comes from MainDataModel
 * LiveData; a new stats value calls updateStats, which fills the text, feeds the charts and starts
 * an OilLevelTask whose callback animates the matching badge and then builds the guide. EventBus
 * handlers for ads, account info, location and notifications run on the main thread between
 * register in onViewCreated and unregister in onDestroyView. The notice bar is shared by server
 * notifications (priority 2) and consumption warnings (priority 1), and showNotify decides between
 * them using the bar's tag.
 */
package com.calvomex.lorlalia.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManager
import com.calvomex.lorlalia.dialog.CarSelectDialog
import com.calvomex.lorlalia.dialog.ShareDialog
import com.calvomex.lorlalia.user.UserSession
import com.calvomex.lorlalia.model.OilCalculator as OilStats
import com.calvomex.lorlalia.tasks.OilLevelTask
import com.calvomex.lorlalia.tasks.OilLevelTaskCallback
import com.calvomex.lorlalia.aaa.AccessTokenStore
import unnamed.ServerConfig as ApiUrls
import com.calvomex.lorlalia.model.Logger as AppLog
import com.calvomex.lorlalia.utils.ShareHelper
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.user.MessageListActivity
import com.calvomex.lorlalia.app.OilListActivity
import com.calvomex.lorlalia.app.WebActivity
import unnamed.BaseActivity
import com.calvomex.lorlalia.base.OlderBaseFragment as BaseFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.views.setGone
import com.calvomex.lorlalia.views.setVisible
import com.calvomex.lorlalia.model.AccountInfo
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.Location
import com.calvomex.lorlalia.models.NotificationBean
import com.calvomex.lorlalia.model.OilLevelMod
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.model.event_bean.ADUpdateBean
import com.calvomex.lorlalia.model.view_model.MainDataModel
import com.calvomex.lorlalia.service.XXReceiver
import kotlinx.android.synthetic.main.oil_fragment.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

/**
 * 燃油车记录界面
 */
class OilFragment : BaseFragment() {
    /**
     * Scrolls the content back to the top; the same scroll also runs in onStart and when the
     * fragment is unhidden.
     */
    override fun clickPage() {
        scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * Only one level request is kept: updateStats cancels the previous one before starting the
     * next, and onDestroyView cancels the last so its callback does not reach a destroyed view.
     */
    private var oilLevelTask: OilLevelTask? = null
    /**
     * Scoped to the host activity, so this fragment reads the same car and record data as other
     * screens of that activity; the !! throws if it is first read while detached.
     */
    private val mainModel: MainDataModel by lazy {
        ViewModelProvider(activity!!)[MainDataModel::class.java]
    }
    /**
     * Set by showGuide when the tour is shown and used by the highlight click handler to remove
     * it; null until the first level result arrives.
     */
    private var controller: Controller? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.oil_fragment, container, false)
    }

    /**
     * Called once from onViewCreated with null and again for each ADUpdateBean posted; only the
     * current VIP state is read, never the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onADUpdate(bean: ADUpdateBean?) {
        // VIP users get both ad slots hidden and a callback that does nothing; everyone else gets
        // both slots loaded and a callback that ties adContent2's visibility to whether findChart2
        // has data.
        val fuck =
            if (UserSession.isVIP()) {
                adContent2.setGone()
                adContent3.setGone()
                NoOpBooleanCallback
            } else {
                adContent2.loadAD("YOUR_GDT_AD_ID_2")
                adContent3.loadAD("YOUR_GDT_AD_ID_3")
                object : (Boolean) -> Unit {
                    override fun invoke(p1: Boolean) {
                        AppLog.Log(this@OilFragment, "findChart2 empty=$p1")
                        // An empty chart hides a shown ad, and a chart with data reveals and
                        // refreshes a hidden one; a call that matches the current state, such as
                        // empty=true while already hidden, changes nothing.
                        if (p1 && adContent2.isShown) adContent2.setGone()
                        else if (!p1 && !adContent2.isShown) {
                            adContent2.setVisible()
                            adContent2.onRefresh()
                        }
                    }
                }
            }
        // Replaces any earlier callback, so a change in VIP state applies from the next
        // ADUpdateBean on.
        findChart2.setEmptyDataCall(fuck)
    }

    /**
     * The user-set city wins over the located city; when both are null the label keeps its old
     * text, but findChart1 still refreshes its city.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(info: AccountInfo) {
        val city = UserSession.userCity ?: UserSession.location?.city
        if (city != null) cityTxv?.text = city
        findChart1.refreshCity()
    }

    /**
     * Same update as the AccountInfo handler, triggered by a Location event; EventBus picks the
     * handler by parameter type, so both can share a name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(location: Location) {
        val city = UserSession.userCity ?: UserSession.location?.city
        if (city != null) cityTxv?.text = city
        findChart1.refreshCity()
    }

    /**
     * Cancels the level task, stops event delivery and releases both ad views before super, so no
     * callback or event arrives after the views are gone.
     */
    override fun onDestroyView() {
        oilLevelTask?.cancel(true)
        EventBus.getDefault().unregister(this)
        AdManager.onADDestroy(adContent2)
        AdManager.onADDestroy(adContent3)
        super.onDestroyView()
    }

    /**
     * When a hidden fragment is shown again it returns to the top and refreshes both ads, the same
     * steps onStart takes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            scrollView?.smoothScrollTo(0, 0)
            adContent2?.onRefresh()
            adContent3?.onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewNotify(notify: NotificationBean) {
        // Notices are shown only while the fragment is visible. The argument is not used: the
        // content comes from MyApp.unreadNotification, which is why onStart can pass an empty bean.
        if (!isVisible) return

        MyApp.unreadNotification?.let {
            // Priority 2 outranks the consumption warning's 1, so a notification can replace that
            // warning but a warning cannot replace a shown notification.
            val p = 2 //优先级
            // A notice already marked shown (NotifyClickRunnable marks it on click) hides the bar,
            // and with it any warning the bar was showing.
            if (AccessTokenStore.getInstance(requireContext()).isNotificationShown(it)) notifyLay.visibility = View.GONE
            else {
                val runnable = NotifyClickRunnable(it, this)
                showNotify(p, it.title, runnable)
                // Delivery is reported each time the bar is shown for this notice, so every start
                // repeats the report until the notice is clicked.
                XXReceiver.onNotifyDeliver(it)
            }
        }
    }

    /**
     * Runs on every start, so returning to this screen refreshes the notice, the scroll position
     * and both ads.
     */
    override fun onStart() {
        super.onStart()
        onNewNotify(NotificationBean())

        //滚动到顶部
        scrollView?.smoothScrollTo(0, 0)
        adContent2?.onRefresh()
        adContent3?.onRefresh()
    }

    @Synchronized
    private fun showNotify(priority: Int, title: String?, runnable: Runnable) {
        // A new notice is dropped only if the bar is visible and holds a higher priority; a
        // missing or non-numeric tag counts as -1. Example: warning (1) showing, notification (2)
        // arrives: 2 < 1 is false, so it replaces it; the reverse, 1 < 2, is dropped. Equal
        // priority replaces.
        if (notifyLay.visibility == View.VISIBLE && priority < (notifyLay.tag?.toString()
                ?.toIntOrNull() ?: -1)
        ) return

        notifyName.text = title
        // The priority is kept on the view itself so the next call can compare against it.
        notifyLay.tag = priority
        notifyLay.setOnClickListener(RunnableClickListener(runnable))
        notifyLay.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The charts are lifecycle observers of the fragment, not of the view lifecycle, so they
        // receive the fragment's lifecycle events.
        lifecycle.addObserver(findChart1)
        lifecycle.addObserver(findChart2)
        lifecycle.addObserver(findChart3)

        carNameLay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The host activity must be a BaseActivity for this cast.
                CarSelectDialog(activity as BaseActivity).show()
            }
        })

        oilListLay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(activity, OilListActivity::class.java))
            }
        })

        shareBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog reports a Boolean choice, which is passed on to ShareHelper together
                // with the scroll view.
                ShareDialog(activity!!, object : (Boolean) -> Unit {
                    override fun invoke(p1: Boolean) {
                        ShareHelper.shareTo(activity as BaseActivity, scrollView, true, p1)
                    }
                }).show()
            }

        })

        cityTxv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Nothing happens while no user token is set; the token is put into the URL built
                // by ApiUrls.getZHSZUrl.
                UserSession.userToken?.let {
                    val intent = Intent(activity, WebActivity::class.java)
                    intent.putExtra("URL", ApiUrls.getZHSZUrl(it))
                    intent.putExtra("SHOW_SHARE", "")
                    intent.putExtra("REG_CITY_CALL", true)
                    // SINGLE_TOP reuses a WebActivity already at the top of the task instead of
                    // stacking another.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
            }
        })

        //计算一下合理的高度值，分配给图表
        rootLay?.let {
            // Posting delays the measurement until after layout, when the heights read below are
            // no longer zero.
            it.post(object : Runnable {
                override fun run() {
                    // rootLay is read again because the view may have been destroyed before the
                    // posted runnable runs.
                    rootLay?.let { root ->
                        val w = MyApp.screenWidth * 0.8
                        // Example: on a 1080-wide screen the floor is 864; if root is 2000 tall
                        // and the three other layouts total 900, the charts get 1100, and
                        // findChart2 and findChart3 get 10% more, 1210.
                        var remain = (w).toInt()//最小为屏幕宽度的4/5
                        remain = max(remain, root.height - topLay.height - lay01.height - lay02.height)
                        AppLog.Log(
                            this@OilFragment,
                            "Height rootLay: ${root.height}，topLay: ${topLay.height}, lay01: ${lay01.height}, lay02: ${lay02.height}, chartHeight：$remain"
                        )

                        val lp = findChart1.layoutParams
                        lp.height = remain
                        findChart1.layoutParams = lp
                        val lp2 = findChart2.layoutParams
                        lp2.height = (remain * 1.1).toInt()
                        findChart2.layoutParams = lp2
                        val lp3 = findChart3.layoutParams
                        lp3.height = (remain * 1.1).toInt()
                        findChart3.layoutParams = lp3
                    }
                }
            })
        }

        //notify初始化隐藏
        notifyLay.visibility = View.GONE
        // Registered only after the views are prepared, so the handlers have valid targets;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this)

        // Puts all four rank badges in their neutral size and look before any level result exists.
        levelViews.forEach {
            it.layoutParams.apply {
                width = normalWidth
                height = normalWidth
            }
            it.setBackgroundResource(R.drawable.oil_level_bg)
            it.setTextColor(resources.getColor(R.color.white))
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }

        //观察加油记录，通知超过消耗范围内的加油记录
        mainModel.oilRecordList.observe(viewLifecycleOwner, Observer {
            // A warning needs a selected car whose range is positive at both ends; a car with no
            // range set gets none.
            val car = mainModel.getSelectCarInfo() ?: return@Observer
            if(car.CSPT_RANGE_MIN <= 0F || car.CSPT_RANGE_MAX <= 0F) return@Observer
            it?.let {
                // Only the first out-of-range record is reported, and records with zero or
                // negative consumption are skipped. Example: range 6~10 with consumptions [0, 12,
                // 5] gives index 1, the 12 record.
                val i = it.indexOfFirst { record ->
                    //在合理的行驶中，不符合合理范围，就可以提醒修改了
                    record.CONSUMPTION > 0F && (record.CONSUMPTION < car.CSPT_RANGE_MIN || record.CONSUMPTION > car.CSPT_RANGE_MAX)
                }

                // getOrNull keeps a missing match from throwing. When nothing matches, i is -1 and
                // no notice is shown.
                it.getOrNull(i)?.let { record ->
                    val m = StringBuilder()
                        .append("提示：").append(AppLog.date(record.DATE, "yyyy-MM-dd"))
                        .append(" 记录的油耗超出了正常范围(")
                        .append(car.CSPT_RANGE_MIN)
                        .append('~').append(car.CSPT_RANGE_MAX)
                        .append(' ').append(if (car.isElectric()) "千瓦时/百公里" else "升/百公里")
                        .append(")，是否前往修改？")
                        .toString()
                    // A click hides the bar and opens the record list with the index of the
                    // flagged record, counted in this list's order.
                    val runnable = object : Runnable {
                        override fun run() {
                            notifyLay.visibility = View.GONE
                            startActivity(
                                Intent(activity, OilListActivity::class.java)
                                    .putExtra("POSITION", i)
                            )
                        }
                    }
                    // Each new record list rebuilds the message; when no record is out of range
                    // nothing is called and a bar already showing stays as it is.
                    showNotify(1, m, runnable)
                }
            }
        })

        //观察计算的油耗更新，这里刷新等级事件
        mainModel.oilCal.observe(viewLifecycleOwner, Observer {
            AppLog.Log(this, "observe:油耗计算更新")
            // Stops a running level request as soon as new stats arrive.
            oilLevelTask?.cancel(true)
            // Without a selected car the previous stats stay on screen.
            val car = mainModel.currentSelectCar ?: return@Observer
            val list = mainModel.oilRecordListValue
            updateStats(car, list, it)
        })

        // Shows the selected car's name, or a prompt to set a car model when none is selected.
        mainModel.selectCar.observe(viewLifecycleOwner, Observer {
            mainModel.getSelectCarInfo()?.let { car ->
                carName.text = car.NAME ?: ""

            } ?: let {
                carName.text = "还没有设置车型！"
            }
        })

        //地址初始化
        val city = UserSession.userCity ?: UserSession.location?.city
        if (city != null) cityTxv.text = city

        // Applies the current VIP state to the ad slots at creation without waiting for an
        // ADUpdateBean.
        onADUpdate(null)
    }

    /**
     * Badge size in pixels before ranking; selectWidth is the size a ranked badge settles to.
     */
    val normalWidth: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.oil_level_normal)
    }
    val selectWidth: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.oil_level_select)
    }
    /**
     * Rank 1 to 4 maps to the S, A, B and C badges in this order; the callback picks index rank -
     * 1.
     */
    private val levelViews by lazy {
        arrayOf(levelSTxv, levelATxv, levelBTxv, levelCTxv)
    }
    /**
     * Owned by the fragment and shared by every OilLevelTask; animatorSet holds the single running
     * badge animation so each new request or result can cancel it.
     */
    private val oilLevelCallback = object : OilLevelTaskCallback<OilLevelMod> {
        var animatorSet: AnimatorSet? = null
        override fun onCancelled() {
            animatorSet?.cancel()
        }

        override fun onPostExecute(success: Boolean, t: OilLevelMod?) {
            // A null result or a rank outside 1..4 hides the badge row with INVISIBLE, which keeps
            // its space; the success flag is not read.
            val rank = t?.rank_level ?: -1
            if (1 <= rank && 4 >= rank && t != null) {
                oilLevelLay.visibility = View.VISIBLE
                oilLevelLay.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        MyApp.logUmengEvent("click_recent_cspt_rank_level_widget")
                        activity?.let { WebActivity.openUrl(it, t.rank_report_url, true) }
                    }
                })

                val defRadius = resources.getDimensionPixelOffset(R.dimen.oil_level_radius).toFloat()
                // Always true once rank is within 1..4, because there are four badges.
                if (levelViews.size >= rank) {
                    val levelTxv = levelViews[rank - 1]


                    //颜色渐变
                    animatorSet?.cancel()
                    // The ranked badge turns bold; its text color then animates from white to
                    // green while its background goes from translucent to opaque white.
                    levelTxv.setTypeface(null, Typeface.BOLD)
                    val endColor = resources.getColor(R.color.green)
                    val startColor = resources.getColor(R.color.white)
                    val colorAn = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
                    colorAn.addUpdateListener(TextColorListener(levelTxv))

                    val lvStart = Color.parseColor("#55ffffff")
                    val lvEnd = Color.parseColor("#ffffffff")
                    val bgAn = ValueAnimator.ofObject(ArgbEvaluator(), lvStart, lvEnd)
                    // BackgroundColorListener builds a new rounded drawable each frame with the
                    // radius read above.
                    bgAn.addUpdateListener(BackgroundColorListener(defRadius, levelTxv))

                    //尺寸变化
                    val first = normalWidth
                    // Size grows from normalWidth to 1.2 × selectWidth in the main set, then
                    // shrinks to selectWidth in 100 ms. Example: normal 40, select 50 gives 40 →
                    // 60 → 50.
                    val middle = (selectWidth * 1.2f).toInt()
                    val last = selectWidth
                    val firstValue: ValueAnimator = ValueAnimator.ofInt(first, middle)
                    firstValue.addUpdateListener(LevelSizeListener(levelTxv))
                    val lastValue: ValueAnimator = ValueAnimator.ofInt(middle, last)
                    lastValue.duration = 100
                    lastValue.addUpdateListener(LevelSizeRestoreListener(levelTxv))

                    animatorSet = AnimatorSet()
                    // Color, background and the grow step run together after a 2 s delay over 500
                    // ms; the shrink step is not in the set but starts from
                    // AnimatorRestartListener when the set ends.
                    animatorSet?.play(colorAn)?.with(bgAn)?.with(firstValue)
                    animatorSet?.startDelay = 2000
                    animatorSet?.duration = 500
                    animatorSet?.addListener(AnimatorRestartListener(lastValue))
                    animatorSet?.start()
                }
            } else {
                AppLog.Log(this@OilFragment, "油耗排行有误，隐藏")
                oilLevelLay.visibility = View.INVISIBLE
            }

            //等级加载结束后显示引导
            showGuide()
        }

        // Runs before each request: stops the last result's animation and returns every badge to
        // its neutral size, drawable and white text.
        override fun onPreExecute() {
            animatorSet?.cancel()
            levelViews.forEach {
                it.layoutParams.apply {
                    width = normalWidth
                    height = normalWidth
                }
                it.setBackgroundResource(R.drawable.oil_level_bg)
                it.setTextColor(resources.getColor(R.color.white))
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
    }

    /**
     * Applies the animated ARGB int as text color; the cast holds because the animator evaluates
     * Int colors with ArgbEvaluator.
     */
    private class TextColorListener(private val view: TextView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.setTextColor(animation.animatedValue as Int)
        }

    }

    /**
     * Replaces the badge background each frame, so the oil_level_bg drawable stays replaced until
     * onPreExecute sets it again.
     */
    private class BackgroundColorListener(private val radius: Float, private val view: TextView) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val bg = GradientDrawable()
            bg.cornerRadius = radius
            bg.setColor(animation.animatedValue as Int)
            view.background = bg
        }
    }


    /**
     * Writes the animated size into the existing layout params, then requests layout, since
     * changing the params object alone does not trigger a new layout.
     */
    private class LevelSizeListener(private val view: TextView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.layoutParams.apply {
                width = animation.animatedValue as Int
                height = animation.animatedValue as Int
            }
            view.requestLayout()
        }
    }

    /**
     * Same per-frame resize as LevelSizeListener, used for the shrink step.
     */
    private class LevelSizeRestoreListener(private val view: TextView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.layoutParams.apply {
                width = animation.animatedValue as Int
                height = animation.animatedValue as Int
            }
            view.requestLayout()
        }
    }

    /**
     * Chains the shrink step after the main set: on end it starts valueAnimator unless the set was
     * cancelled. A cancel is reported before the end, so a cancelled set never starts the shrink
     * and stops it if it is running.
     */
    private class AnimatorRestartListener(private val valueAnimator: ValueAnimator) :
        Animator.AnimatorListener {
        /**
         * Never reset, so each listener serves one set; every result builds a new set and a new
         * listener.
         */
        private var cancelled = false
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            if (!cancelled) valueAnimator.start()
        }

        override fun onAnimationCancel(p0: Animator?) {
            cancelled = true
            valueAnimator.cancel()
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    }


    /**
     * Marks the notice shown so onNewNotify hides it from then on, reports the click, opens the
     * message list and hides the bar.
     */
    private class NotifyClickRunnable(private val bean: NotificationBean, private val fragment: OilFragment) :
        Runnable {
        override fun run() {
            AccessTokenStore.getInstance(fragment.requireContext()).markNotificationShown(bean)
            XXReceiver.onNotifyClick(bean)
            fragment.startActivity(Intent(fragment.activity, MessageListActivity::class.java))
            fragment.notifyLay.visibility = View.GONE
        }

    }

    /**
     * Turns a Runnable into a click listener, so showNotify takes one kind of action for both
     * notice types.
     */
    private class RunnableClickListener(val runnable: Runnable) : View.OnClickListener {
        override fun onClick(v: View?) {
            runnable.run()
        }

    }




    /**
     * Fills the stats text, requests the rank of the recent consumption, then passes the data to
     * the three charts.
     */
    private fun updateStats(car: Car, list: List<OilRecord>?, stats: OilStats?) {


        carNameTxv.text = car.CAR_NAME ?: ""
        val avgLichBpd: Float? = stats?.avg_trip_per_day
        // Null stats leave the daily distance text empty, while the averages below fall back to 0.
        avgLichengPerDayTxv.text = avgLichBpd?.let { AppLog.asString(it, 0) }
        val avgOil100km: Float = stats?.avg_cspt ?: 0F
        avgOilTxv.text = AppLog.asString(avgOil100km, 2)
        val spend: Float = stats?.avg_oil_spend ?: 0F
        avgSpendTxv.text = AppLog.asString(spend, 2)
        showOdoTxv?.text = stats?.totalOdometer.toString()
        calOdoTxv?.text = stats?.totalDistance.toString()
        sumOilTxv?.text = stats?.let { AppLog.asString(it.totalLiter, 0) }

        //最后计算实时油耗
        val oilCharged: Float = stats?.recent_cspt ?: 0F
        currentOilTxv.text = AppLog.asString(oilCharged, 2)


        oilLevelTask?.cancel(true)
        // The task gets the recent consumption, model id and car UUID as strings and runs on the
        // app's shared executor; its result goes to oilLevelCallback.
        oilLevelTask = OilLevelTask(oilLevelCallback).also {
            it.executeOnExecutor(
                MyApp.executorService,
                oilCharged.toString(),
                car.CAR_MODEL_ID.toString(),
                car.CAR_UUID.toString()
            )
        }

        // findChart1 also gets the stats and the selected car; the other two charts take only the
        // record list.
        findChart1.setList(stats, mainModel.currentSelectCar, list)
        findChart2.setList(list)
        findChart3.setList(list)
    }

    /**
     * Stateless callback shared by every use; given to findChart2 for VIP users so chart emptiness
     * changes nothing.
     */
    object NoOpBooleanCallback : (Boolean) -> Unit {
            override fun invoke(p1: Boolean) {}
        }

    /**
     * Builds a tour: the add-oil button, the car name, the rank badge only if it is shown, then
     * the average spend. It runs after each level result, under one fixed label.
     */
    private fun showGuide() {
        // Every page shares these options, so a click on any highlighted area removes the whole
        // tour through controller.
        val highlightOptions: HighlightOptions = HighlightOptions.Builder()
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    controller?.remove()
                }
            })
            .build()

        // add a GuidePage
        val sequence = NewbieGuide.with(activity)
            .setLabel("guide_oil_map_1")
            .addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(activity!!.findViewById<LinearLayout>(R.id.addOilLay), highlightOptions)
                .setLayoutRes(R.layout.guid_lay_add_oil)
                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onLayoutInflated(view: View, controller: Controller) {

                        val arrow_iv = view.findViewById<ImageView>(R.id.arrow_iv)
                        // The cast needs the guide layout's arrow to sit inside a LinearLayout.
                        val lp = arrow_iv?.layoutParams as LinearLayout.LayoutParams

                        // Shifts the arrow right by the width of addOilLay, which is looked up in
                        // the activity's layout, not this fragment's.
                        lp.leftMargin = activity!!.findViewById<LinearLayout>(R.id.addOilLay).width
                    }
                })
            )
            .addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(carNameLay, highlightOptions)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onLayoutInflated(view: View, controller: Controller) {

                        val arrow_iv = view.findViewById<ImageView>(R.id.arrow_iv)
                        val params = arrow_iv?.layoutParams as LinearLayout.LayoutParams

                        val location = IntArray(2)
                        carNameLay.getLocationInWindow(location)
                        AppLog.Log(params, AppLog.toJson(location).toString())
                        // Puts the arrow just below carNameLay from its window y plus its height.
                        // Example: top at 300 with height 120 gives a top margin of 420.
                        params.topMargin = location[1] + carNameLay.height

                        view.findViewById<TextView>(R.id.msgTxv)?.text = "点这里设置车型、新建车辆、切换车辆。"
                    }
                })
            )
        // Checked when the tour is built: the badge row is visible only after a valid rank, so an
        // invalid rank leaves this page out.
        val showOilLevelGuide = oilLevelLay.isShown
        if (showOilLevelGuide) {
            sequence.addGuidePage(GuidePage.newInstance()
                .addHighLightWithOptions(oilLevelLay, highlightOptions)
                .setLayoutRes(R.layout.guid_lay_bottom_show)
                .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                    @SuppressLint("SetTextI18n")
                    override fun onLayoutInflated(view: View, controller: Controller) {

                        val arrow_iv = view.findViewById<ImageView>(R.id.arrow_iv)
                        val param = arrow_iv?.layoutParams as LinearLayout.LayoutParams

                        val location = IntArray(2)
                        oilLevelLay.getLocationInWindow(location)
                        AppLog.Log(param, AppLog.toJson(location).toString())
                        param.topMargin = location[1] + oilLevelLay.height
                        param.gravity = Gravity.LEFT
                        // The arrow sits at the left and is pushed in from the right by half the
                        // badge row's width.
                        param.rightMargin = oilLevelLay.width / 2

                        view.findViewById<TextView>(R.id.msgTxv)?.text =
                            "油耗评级是根据您的最近油耗在同地区或者同车型车友中的排名评估的。点击查看详情。"
                    }
                })
            )
        }
        sequence.addGuidePage(GuidePage.newInstance()
            .addHighLightWithOptions(avgSpendLay, highlightOptions)
            .setLayoutRes(R.layout.guid_lay_bottom_show)
            .setOnLayoutInflatedListener(object : OnLayoutInflatedListener {
                @SuppressLint("SetTextI18n")
                override fun onLayoutInflated(view: View, controller: Controller) {

                    val arrow_iv = view.findViewById<ImageView>(R.id.arrow_iv)
                    val param = arrow_iv?.layoutParams as LinearLayout.LayoutParams

                    val location = IntArray(2)
                    avgSpendLay.getLocationInWindow(location)
                    AppLog.Log(param, AppLog.toJson(location).toString())
                    param.topMargin = location[1] + avgSpendLay.height
                    param.gravity = Gravity.RIGHT
                    // The arrow sits at the right and is pushed in from the right by the full
                    // width of avgSpendLay.
                    param.rightMargin = avgSpendLay.width

                    view.findViewById<TextView>(R.id.msgTxv)?.text =
                        "平均每公里油费是根据每个行程的油耗和油价，算出每个行程平均每公里的油费，然后再取加权平均值计算出来的。权重是行驶里程。"
                }
            })
        )
        // Kept so the highlight click handler can remove the tour.
        controller = sequence.show()
    }
}
