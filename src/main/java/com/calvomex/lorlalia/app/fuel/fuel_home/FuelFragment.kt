/*
 * Drives the fuel home screen: it inflates the layout, wires taps to other screens, and draws the
 * charts, the recent consumption card, the rating, the fuel price, an ad carousel, a floating
 * entrance and up to two notice bars. Data arrives as LiveData from the activity-shared homeVM and
 * the fragment's own fuelFragmentVM, as EventBus events, and through a forever-observer on
 * CloudBackupManager.changed. Each observer redraws its own areas, and homeVM.dataChangedEvent
 * redraws most of them. Notice checks go through checkErrorMessage, which keeps one running job,
 * and the resulting prompts list is drawn by renderNotices. The companion object lets dispatcher
 * classes call the private handlers statically.
 */
package com.calvomex.lorlalia.app.fuel.fuel_home

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity
import com.calvomex.lorlalia.app.statistics.StatisticsListActivity
import com.calvomex.lorlalia.app.user.MessageListActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentFuelHomeBinding
import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding
import com.calvomex.lorlalia.model.BRAccountInfo
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCityItem
import com.calvomex.lorlalia.model.BRMainFloatingEntrance
import com.calvomex.lorlalia.model.BRMessage
import com.calvomex.lorlalia.utils.location.BRLocation
import com.mx.vellevio.resource.MXSkinResource
import com.mx.vellevio.utils.MXSkinObserver
import com.mx.dalraria.MXStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountStore
import unnamed.AdCarouselCoroutine
import unnamed.AppUtils
import unnamed.BaseActivity
import unnamed.CalcErrors
import unnamed.CallbackDispatcher
import unnamed.CarInfoViewModel
import unnamed.CarDataSyncJob
import unnamed.CurrentCarRepository
import unnamed.CarSettingsDialog
import unnamed.CloudBackupManager
import unnamed.CommonUtils2
import unnamed.CoroutineDispatchTask
import unnamed.FuelStatsDelegate
import unnamed.FuelFragmentAnimatorListener
import unnamed.FuelRefreshCallback
import unnamed.FuelTypeMixer
import unnamed.HomeNoticeData
import unnamed.HomeNoticeDismiss
import unnamed.HomeNoticeKind
import unnamed.KeyValueUtils
import unnamed.MileageWarningJob
import unnamed.DaoManager
import unnamed.MessageDaoImpl
import unnamed.PackageInstallChecker
import unnamed.ProviderFactory
import unnamed.RequestCoroutine
import unnamed.TypeCodec
import unnamed.ViewUtils

/**
 * Unchecked casts here are the RequestCoroutine-to-suspend-lambda casts and the list cast in
 * applyObservedValue.
 */
@Suppress("UNCHECKED_CAST")
class FuelFragment : BaseFragment<FragmentFuelHomeBinding>() {

    /**
     * Holds the running notice check, so a new check can cancel the old one before it finishes.
     */
    private var noticeJob: Job? = null
    /**
     * Scoped to the host activity, so car, message and data-change state is shared with the
     * activity and its other fragments.
     */
    val homeVM: CarInfoViewModel by activityViewModels()
    /**
     * Scoped to this fragment, and also registered as a lifecycle observer in onViewCreated.
     */
    val fuelFragmentVM: FuelFragmentVM by viewModels()
    /**
     * Registered with observeForever, which is not tied to a lifecycle, so onDestroyView has to
     * remove it by hand.
     */
    private val syncObserver = FuelRefreshCallback(this)
    /**
     * Dedup keys of prompts already reported. The set lives as long as this fragment instance, so
     * each prompt is tracked at most once per instance.
     */
    private val loggedServerPrompts = hashSetOf<String>()

    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentFuelHomeBinding {
        return FragmentFuelHomeBinding.inflate(inflater, container, false)
    }

    /**
     * Cancels any earlier check first, so that only the newest check can finish and publish its
     * result.
     */
    fun checkErrorMessage() {
        noticeJob?.cancel()
        noticeJob = scope.launch { CoroutineDispatchTask(this@FuelFragment, 12.toByte()).invoke(this) }
    }

    /**
     * Reports a shown prompt once, and only when it carries a record. Prompts without a record are
     * never tracked.
     */
    fun logServerPrompt(notice: HomeNoticeData) {
        val record = notice.record
        val kind = notice.kind
        if (record != null) {
            // The key joins kind, box id, date and odometer, so the same prompt on the same record
            // gives the same key. add returns false for a key already in the set, and that skips
            // the tracking call.
            if (loggedServerPrompts.add("$kind|${record.box_id}|${record.DATE}|${record.ODOMETER}")) {
                // severity follows the declaration order of the notice kinds
                val level = when (kind.ordinal) {
                    6 -> "soft"
                    7, 8 -> "info"
                    else -> "error"
                }
                // The last argument tells whether the prompt came with a suggestion.
                ProviderFactory.trackPromptShown("home", kind.name, level, notice.suggestion != null)
            }
        }
    }

    /**
     * Undoes both registrations made in onViewCreated. EventBus throws if a subscriber registers
     * twice, so without this a recreated view would fail to register again.
     */
    override fun onDestroyView() {
        CloudBackupManager.changed.removeObserver(syncObserver)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the fragment's view model receive this fragment's lifecycle events.
        lifecycle.addObserver(fuelFragmentVM)
        // Colours are read from MXSkinResource at render time, so a skin change redraws the
        // consumption card and the notice bars from the current prompts value.
        MXSkinObserver.observerByLifecycle(viewLifecycleOwner.lifecycle) {
            refreshRecentCsptCard()
            renderNotices(fuelFragmentVM.prompts.value ?: emptyList())
        }
        CloudBackupManager.changed.observeForever(syncObserver)
        EventBus.getDefault().register(this)
        binding.carNameLay.setOnClickListener {
            CarSettingsDialog(activity as BaseActivity, null).show()
        }
        binding.chartMoreLay.setOnClickListener {
            startActivity(Intent(requireContext(), StatisticsListActivity::class.java))
        }
        binding.oilListLay.setOnClickListener {
            // Writing the flag hides the entry label and bubble for good, because
            // refreshFuelEntryGuide reads it back from key-value storage.
            KeyValueUtils.writeKeyValue("home_fuel_list_entry_clicked", "1")
            refreshFuelEntryGuide()
            ProviderFactory.openFuelList(requireContext(), null, null, 14)
        }
        binding.oilListBubbleTxv.setOnClickListener {
            // Only the in-memory flag is set here, so the bubble is hidden but the label stays
            // until the entry itself is tapped.
            fuelListBubbleDismissed = true
            refreshFuelEntryGuide()
        }
        binding.homeScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > 60 && binding.oilListBubbleTxv.visibility == View.VISIBLE) {
                fuelListBubbleDismissed = true
                refreshFuelEntryGuide()
            }
        })
        binding.notifyTopLay.setOnClickListener {
            startActivity(Intent(activity, MessageListActivity::class.java))
        }
        binding.fuelPriceLay.setOnClickListener {
            // The mini-program path is tried first. When open returns false, the web page is
            // opened through handleUrl instead.
            if (!PackageInstallChecker.open(
                    requireContext(),
                    "sm://MINI_PROGRAM_ID/pages/index/index?src=capsule-android"
                )
            ) {
                CommonUtils2.handleUrl(
                    requireContext(),
                    "https://www.fuelapp.example/fprice/app_message_push.php?province=__PROVINCE__&city=__CITY__&authtoken=__AUTH_TOKEN__&uuid=__UUID__",
                    true
                )
            }
        }
        // The dot on the message entry shows for a non-empty message list and is hidden for a null
        // or empty one.
        homeVM.messageList.observe(viewLifecycleOwner) { list ->
            binding.notifyTag.visibility = if (!list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        binding.locationLay.setOnClickListener {
            val activity = requireActivity()
            // The chosen item is not used itself: refreshCity reads the city name back from
            // AccountStore.
            val onCitySelected: (BRCityItem) -> Unit = { refreshCity() }
            val intent = Intent(activity, CityListActivity::class.java)
            intent.putExtra("SELECT", true)
            // The callback acts only when the result intent carries a BRCityItem extra. A
            // cancelled pick or a missing extra changes nothing.
            MXStarter.start(activity, intent) { _, data ->
                (data?.getSerializableExtra("BRCityItem") as? BRCityItem)?.let(onCitySelected)
            }
        }
        // Once the ad view is closed, new groups are ignored and its visibility is left as it is.
        fuelFragmentVM.adGroupLiveData.observe(viewLifecycleOwner) { group ->
            val brAdView = binding.brAdView
            val adScope = viewLifecycleOwner.lifecycleScope
            val adapter = brAdView.adapter
            brAdView.scope = adScope
            if (!brAdView.closed) {
                if (group != null) {
                    val carouselItems = group.carousel_items
                    if (carouselItems != null && carouselItems.isNotEmpty()) {
                        adapter.list.clear()
                        adapter.list.addAll(group.carousel_items ?: emptyArray())
                        adapter.notifyDataSetChanged()
                        // The interval arrives as text: "8" gives 8 seconds, while a missing or
                        // non-numeric value falls back to 5.
                        brAdView.scrollIntervalSeconds = group.carousel_interval_seconds?.toIntOrNull() ?: 5
                        val carouselScope = brAdView.scope
                        if (carouselScope != null) {
                            // The previous auto-scroll job is cancelled before a new one starts,
                            // so repeated groups never leave two carousels scrolling at once.
                            brAdView.autoScrollJob?.cancel()
                            brAdView.autoScrollJob = carouselScope.launch {
                                AdCarouselCoroutine(brAdView, carouselScope).run(this)
                            }
                        }
                        brAdView.visibility = View.VISIBLE
                        // The click handler is set again on every group, so it always closes over
                        // the current view.
                        adapter.setItemClick { position, item -> CallbackDispatcher(brAdView, 14.toByte()).invoke(position, item) }
                    } else {
                        brAdView.visibility = View.GONE
                    }
                } else {
                    brAdView.visibility = View.GONE
                }
            }
        }
        // The price is shown only when it is non-null, there is no prompt title, and the car is
        // not electric. Otherwise the area is made invisible, which keeps its layout space.
        fuelFragmentVM.fuelPrice.observe(viewLifecycleOwner) { price ->
            val type = CurrentCarRepository.instance.currentFuelType
            if (price != null) {
                val tip = fuelFragmentVM.promptTitle.value
                if ((tip == null || tip.isBlank()) && type != BRCarFuelType.ELECTRIC) {
                    binding.fuelPriceLay.setPriceInfo(price)
                } else {
                    ViewUtils.invisible(binding.fuelPriceLay)
                }
            } else {
                ViewUtils.invisible(binding.fuelPriceLay)
            }
        }
        // The rating image is the small rank picture. The card is redrawn afterwards because
        // refreshRecentCsptCard checks fuelLevel.value when choosing its empty text.
        fuelFragmentVM.fuelLevel.observe(viewLifecycleOwner) { level ->
            if (level != null) {
                binding.fuelLevelView.setLevel(level)
                Glide.with(binding.levelImg).load(level.rank_title_url_small).into(binding.levelImg)
            } else {
                binding.levelImg.setImageDrawable(null)
            }
            refreshRecentCsptCard()
        }
        fuelFragmentVM.prompts.observe(viewLifecycleOwner) { list ->
            renderNotices(list ?: emptyList())
        }
        // Runs on every data change. It re-checks notices, refreshes the entry guide, rating,
        // statistics and card, and then picks between the empty-state text and the charts.
        homeVM.dataChangedEvent.observe(viewLifecycleOwner) {
            checkErrorMessage()
            refreshFuelEntryGuide()
            fuelFragmentVM.refreshLevelInfo()
            binding.statisticsView.refresh()
            refreshRecentCsptCard()
            // A non-null result means there is nothing to chart. The text may hold HTML such as
            // line breaks and a link, hence Html.fromHtml.
            val errorInfo = buildErrorInfo()
            if (errorInfo != null) {
                binding.errorInfoTxv.text = Html.fromHtml(errorInfo)
                ViewUtils.visible(binding.emptyLay)
                ViewUtils.gone(binding.chartLay)
                return@observe
            }
            ViewUtils.gone(binding.emptyLay)
            ViewUtils.visible(binding.chartLay)
            val type = CurrentCarRepository.instance.currentFuelType
            // A FUEL car loads the three fuel charts. Other types load electric charts 1 and 2,
            // and chart 3 only for ELECTRIC, so a MIX car loads two.
            if (type == BRCarFuelType.FUEL) {
                val fuelChart1 = binding.fuelChart1
                fuelChart1.loadData()
                val fuelChart2 = binding.fuelChart2
                fuelChart2.loadData()
                val fuelChart3 = binding.fuelChart3
                fuelChart3.loadData()
                return@observe
            }
            val electricChart1 = binding.electricChart1
            electricChart1.loadData()
            val electricChart2 = binding.electricChart2
            electricChart2.loadData()
            if (type == BRCarFuelType.ELECTRIC) {
                val electricChart3 = binding.electricChart3
                electricChart3.loadData()
            }
        }
        // A null car is ignored. For a real car, price and rating are reloaded, and the set of
        // visible charts follows the same type rules as the data-change observer.
        homeVM.carLiveData.observe(viewLifecycleOwner) { car ->
            if (car == null) return@observe
            fuelFragmentVM.loadFuelPriceInfo()
            fuelFragmentVM.refreshLevelInfo()
            binding.carNameTxv.text = car.CAR_NAME ?: ""
            val type = CurrentCarRepository.instance.currentFuelType
            if (type == BRCarFuelType.FUEL) {
                binding.fuelChart1.setShow(true)
                binding.fuelChart2.setShow(true)
                binding.fuelChart3.setShow(true)
                binding.electricChart1.setShow(false)
                binding.electricChart2.setShow(false)
                binding.electricChart3.setShow(false)
                binding.levelBgImg.setImageResource(R.drawable.bg_fuel_level_electric)
            } else {
                binding.fuelChart1.setShow(false)
                binding.fuelChart2.setShow(false)
                binding.fuelChart3.setShow(false)
                binding.electricChart1.setShow(true)
                binding.electricChart2.setShow(true)
                if (type == BRCarFuelType.ELECTRIC) {
                    binding.electricChart3.setShow(true)
                } else {
                    binding.electricChart3.setShow(false)
                }
                binding.levelBgImg.setImageResource(R.drawable.bg_fuel_level_oil)
            }
            // Starts the per-car request coroutine, cast to the block type that launch expects.
            scope.launch(block = RequestCoroutine(this@FuelFragment, car, null) as suspend CoroutineScope.() -> Unit)
        }
        // With no car info, the text depends on whether a model id is set (above zero) or not.
        // Either way the notice check runs again.
        homeVM.carInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) {
                binding.carInfoTxv.text = info.NAME ?: ""
                binding.electricChart3.setCarInfo(info)
            } else {
                val carModelId = CurrentCarRepository.instance.currentCar.CAR_MODEL_ID
                binding.carInfoTxv.text = if (carModelId > 0L) "车型资料完善中" else "还没有设置车型！"
            }
            checkErrorMessage()
        }
        homeVM.messageList.observe(viewLifecycleOwner) {
            checkErrorMessage()
        }
        // A null entrance clears the pending Glide load and hides the whole entrance.
        homeVM.floatingEntrance.observe(viewLifecycleOwner) { entrance ->
            if (entrance == null) {
                val csjShopImg = binding.csjShopImg
                Glide.with(csjShopImg).clear(csjShopImg)
                binding.csjShopLay.visibility = View.GONE
                return@observe
            }
            binding.csjShopLay.visibility = View.VISIBLE
            binding.csjShopClose.setOnClickListener {
                ViewUtils.gone(binding.csjShopLay)
            }
            binding.csjShopImg.setOnClickListener {
                openFloatingEntrance(entrance)
            }
            Glide.with(binding.csjShopImg).load(entrance.icon_url).into(binding.csjShopImg)
            // The duration is text in seconds: "3" gives a 3000 ms delay before a 1000 ms slide of
            // 110 dp along X. A value of zero, a missing value or a non-numeric one leaves the
            // entrance in place.
            val visibleDuration = entrance.visible_duration?.toIntOrNull() ?: 0
            // slide the entrance out of view once its visible time is over
            if (visibleDuration > 0) {
                val animator = ObjectAnimator.ofFloat(
                    binding.csjShopLay,
                    "translationX",
                    0f,
                    ViewUtils.dp(110).toFloat()
                )
                animator.startDelay = visibleDuration * 1000L
                animator.duration = 1000L
                animator.addListener(FuelFragmentAnimatorListener(this))
                animator.start()
            }
        }
        // Falls back to the fixed default city name when AccountStore has none.
        binding.cityTxv.text = AccountStore.getCityName() ?: "北京市"
    }

    /**
     * The internal link takes precedence over the action URL. When both are null or empty, the tap
     * does nothing.
     */
    private fun openFloatingEntrance(entrance: BRMainFloatingEntrance) {
        val xxyhLink = entrance.action_xxyh_link
        if (!xxyhLink.isNullOrEmpty()) {
            CommonUtils2.handleInternalScheme(requireActivity(), entrance.action_xxyh_link)
        } else {
            val actionUrl = entrance.action_url
            if (!actionUrl.isNullOrEmpty()) {
                CommonUtils2.handleUrl(requireActivity(), entrance.action_url, true)
            }
        }
    }

    /**
     * A dismiss callback is passed only for notices whose dismiss mode is FINGERPRINT. For the
     * other modes null is passed in its place.
     */
    private fun bindNotice(slot: LayoutHomeNoticeBarBinding, notice: HomeNoticeData) {
        val onClick = { onNoticeClick(notice) }
        val onDismiss = { onNoticeDismiss(slot, notice) }
        val icon = if (notice.kind == HomeNoticeKind.BACKUP_PENDING) R.drawable.ic_notice_warn else R.drawable.ic_notice_backup
        TypeCodec.bindNoticeBar(
            slot,
            notice.title,
            notice.desc,
            notice.actionLabel,
            icon,
            onClick,
            if (notice.dismiss != HomeNoticeDismiss.FINGERPRINT) null else onDismiss
        )
    }

    /**
     * Returns early when the fragment has no view, since the bars belong to that view.
     */
    private fun renderNotices(list: List<HomeNoticeData>) {
        if (view == null) return
        // There are two slots only. The first two notices fill them in order, a missing notice
        // hides its slot, and a third or later notice is not shown.
        listOf(binding.noticeFirst, binding.noticeSecond).forEachIndexed { index, slot ->
            val notice = list.getOrNull(index)
            if (notice == null) {
                ViewUtils.gone(slot.root)
            } else {
                bindNotice(slot, notice)
                ViewUtils.visible(slot.root)
            }
        }
        // An empty list also hides the container of the notice bars.
        val empty = list.isEmpty()
        val notifyLay = binding.notifyLay
        if (empty) {
            ViewUtils.gone(notifyLay)
            return
        }
        ViewUtils.visible(notifyLay)
    }

    private fun refreshRecentCsptCard() {
        // empty is true when the recent consumption is above zero. It drives the number, the unit
        // colour, the rating area and the tap action below.
        val rf = FuelStatsDelegate.instance.recentCspt()
        val empty = rf > 0

        if (empty) {
            ViewUtils.visible(binding.currentOilTxv)
            ViewUtils.gone(binding.errorCsptTxv)
            binding.currentOilTxv.text = ViewUtils.formatNumber(rf, 2, 2)
        } else {
            // The number is reset and made invisible rather than gone, so the card keeps its size
            // while the error text shows.
            binding.currentOilTxv.text = "0"
            ViewUtils.invisible(binding.currentOilTxv)
            ViewUtils.visible(binding.errorCsptTxv)
        }
        val colorOil = if (empty) R.color.colorMain else R.color.colorMute_93
        binding.unitTxv.setTextColor(MXSkinResource.getColor(requireContext(), colorOil))
        // There are three cases for the rating area: with no consumption, the empty tip replaces
        // the level view and the image is cleared; with consumption but no level, a fixed
        // no-rating text is shown; otherwise the level view is shown.
        if (!empty) {
            binding.fuelLevelEmpty.text = buildCsptEmptyTip()
            ViewUtils.visible(binding.fuelLevelEmpty)
            ViewUtils.invisible(binding.fuelLevelView)
            binding.levelImg.setImageDrawable(null)
        } else if (fuelFragmentVM.fuelLevel.value == null) {
            binding.fuelLevelEmpty.text = "暂无评级数据"
            ViewUtils.visible(binding.fuelLevelEmpty)
            ViewUtils.invisible(binding.fuelLevelView)
        } else {
            ViewUtils.gone(binding.fuelLevelEmpty)
            ViewUtils.visible(binding.fuelLevelView)
        }
        // 点击油耗数字区域
        binding.staticsLay.setOnClickListener {
            val store = FuelStatsDelegate.instance
            // the newest trip ends at the record after the one carrying its consumption
            val lastRecord = store.nextRecord()
            // With consumption, the trip report opens when there is a record to open. Without it,
            // and with at most one record, the add screen for the car type opens. With two or more
            // records and no consumption the tap does nothing.
            if (empty) {
                val activity = requireActivity()
                if (lastRecord != null) {
                    AppUtils.openTripReport(activity, lastRecord)
                }
            } else if (store.recordCount() <= 1) {
                val context = requireContext()
                val target = when (CurrentCarRepository.instance.currentFuelType) {
                    BRCarFuelType.MIX -> MixAddEditActivity::class.java
                    BRCarFuelType.ELECTRIC -> ElectricAddEditActivity::class.java
                    else -> FuelAddEditActivity::class.java
                }
                context.startActivity(Intent(context, target))
            }
        }
    }

    /** 构造CSPT未计算的提示文案（按车型油种不同） */
    private fun buildCsptEmptyTip(): String {
        val carType = CurrentCarRepository.instance.currentFuelType
        val suffix = when (carType) {
            BRCarFuelType.ELECTRIC -> "电耗"
            BRCarFuelType.MIX -> "能耗"
            else -> "油耗"
        }
        // A data error takes precedence over the record count. With no error, zero records give
        // the "no records yet" tip, and one or more give the "record once more" tip.
        if (hasDataError()) return "能耗暂时算不了"
        val recordCount = FuelStatsDelegate.instance.recordCount()
        if (recordCount <= 0) {
            return "还没有记录\n记一笔就能算" + suffix
        }
        return "再记一笔\n就能算出" + suffix
    }

    /**
     * The label shows only while the entry has never been tapped and at least one record exists.
     * The bubble also needs the in-memory dismiss flag to be unset.
     */
    private fun refreshFuelEntryGuide() {
        val clicked = KeyValueUtils.readKeyValue("home_fuel_list_entry_clicked", null) == "1"
        val hasRecord = !clicked && FuelStatsDelegate.instance.recordCount() > 0
        binding.oilListLabelTxv.isVisible = hasRecord
        val show = hasRecord && !fuelListBubbleDismissed
        binding.oilListBubbleTxv.isVisible = show
        binding.oilListBubbleArrow.isVisible = show
    }

    /**
     * An error is any non-null result of CalcErrors.parse over the delegate's error state and
     * record count.
     */
    private fun hasDataError(): Boolean {
        val wellLevel = FuelStatsDelegate.instance
        return CalcErrors.parse(
            wellLevel.hasError(),
            wellLevel.recordCount(),
            wellLevel.errorCode,
            wellLevel.errorSource(),
            wellLevel.errorDetail(),
            wellLevel.msg
        ) != null
    }

    /**
     * Gravity is reset to centre at the start because some branches switch the same text view to
     * left-aligned with clickable links.
     */
    private fun buildErrorInfo(): String? {
        binding.errorInfoTxv.gravity = Gravity.CENTER
        // The checks run in order: no car, no model id, no records, a parsed data error, then the
        // delegate's own error message. The first one that applies decides the text.
        val value = homeVM.carLiveData.value ?: return "请设置车型"
        if (value.CAR_MODEL_ID == 0L) {
            return "请设置当前车辆的车型"
        }

        val wellLevel = FuelStatsDelegate.instance
        if (FuelStatsDelegate.instance.recordCount() <= 0) return "暂无记录"
        if (hasDataError()) {
            return "能耗暂时算不了"
        }
        if (wellLevel.hasError()) {
            return wellLevel.msg
        }
        // For each fuel type, a positive average consumption returns null, which means the charts
        // are shown. A non-positive average with fewer than two records gives the "record once
        // more" text.
        when (CurrentCarRepository.instance.currentFuelType) {
            BRCarFuelType.ELECTRIC -> {
                if (wellLevel.averageCspt() <= 0f) {
                    if (wellLevel.recordCount() < 2) {
                        binding.errorInfoTxv.gravity = Gravity.LEFT
                        binding.errorInfoTxv.movementMethod = LinkMovementMethod.getInstance()
                        binding.errorInfoTxv.setLinkTextColor(Color.parseColor("#07B062"))
                        return "- 再记录一次，电耗就可以计算出来了。"
                    }
                } else {
                    return null
                }
            }

            BRCarFuelType.MIX -> {
                if (wellLevel.averageCspt() <= 0f) {
                    if (wellLevel.recordCount() < 2) {
                        binding.errorInfoTxv.gravity = Gravity.LEFT
                        binding.errorInfoTxv.movementMethod = LinkMovementMethod.getInstance()
                        binding.errorInfoTxv.setLinkTextColor(Color.parseColor("#07B062"))
                        return "- 再记录一次，电耗就可以计算出来了。"
                    }
                    // A MIX car with two or more records but no consumption asks first for a fuel
                    // record and then for a charge record, whichever is missing.
                    val state = FuelTypeMixer
                    if (!state.hasFuelRecord) {
                        return "需要记录一次加油数据，才能计算出能耗"
                    }
                    if (!state.hasChargeRecord) {
                        return "需要记录一次充电数据，才能计算出能耗"
                    }
                } else {
                    return null
                }
            }

            BRCarFuelType.FUEL -> {
                if (wellLevel.averageCspt() <= 0f) {
                    if (wellLevel.recordCount() < 2) {
                        binding.errorInfoTxv.gravity = Gravity.LEFT
                        binding.errorInfoTxv.movementMethod = LinkMovementMethod.getInstance()
                        binding.errorInfoTxv.setLinkTextColor(Color.parseColor("#07B062"))
                        // Worked example: a FUEL car with one record and no average gets the long
                        // HTML tip, which ends in this underlined, coloured link.
                        val link = CommonUtils2.buildHyperlink(
                            "<u>" + CommonUtils2.colorText(
                                Color.parseColor("#07B062"),
                                "示例App用户的6种加油记录习惯"
                            ) + "</u>",
                            "https://www.fuelapp.example/apps/tips/?id=b106"
                        )
                        return "- 再记录一次，油耗就可以计算出来了。<br /><br />- 第一次加油加满，记录时勾选“油箱加满”，第二次加油再加满，就可以计算出油耗。<br /><br />- 如果您不习惯加满，也有办法计算出油耗。点击了解更多：" + link
                    }
                } else {
                    return null
                }
            }
        }
        // Reached when the average is not positive, there are enough records, and no type-specific
        // message applied (for example a MIX car that already has both record kinds).
        return "暂时没有相关信息显示"
    }

    /**
     * Any target ordinal above 5 throws, so adding a new notice action requires a new branch here.
     */
    private fun onNoticeClick(data: HomeNoticeData) {
        val record = data.record
        // branches follow the declaration order of the notice actions
        when (data.target.ordinal) {
            // Ordinals 0 to 2 open the fuel list, each with a different pair of records and a
            // different fixed code.
            0 -> ProviderFactory.openFuelList(requireContext(), record, data.pairRecord, 4)
            1 -> ProviderFactory.openFuelList(requireContext(), record, null, 12)
            2 -> ProviderFactory.openFuelList(requireContext(), null, null, 14)
            3 -> {
                // A mileage warning runs only when the notice has a record. It runs in the
                // activity's scope, so it is not tied to this fragment's scope.
                if (record != null) {
                    val activity = requireActivity() as BaseActivity
                    activity.scope.launch {
                        MileageWarningJob(activity, record, data.desc, data.suggestion, "home", data.kind.name).run()
                    }
                }
            }
            4 -> {
                // Marks the prompt as dismissed before re-checking, so the check that follows can
                // leave it out, and then starts the data sync job.
                fuelFragmentVM.promptDismissed = true
                checkErrorMessage()
                scope.launch { CarDataSyncJob(2.toByte()).invoke(this) }
            }
            5 -> {
                val message = data.message
                if (message != null) {
                    openMessage(message)
                }
            }
            else -> throw IllegalStateException("unexpected notice target " + data.target)
        }
    }

    /**
     * The message is stored, announced and removed from the in-memory list before it opens.
     * Removing it mutates the LiveData value in place, so the message observers are not notified
     * and the notice check is run directly instead.
     */
    private fun openMessage(message: BRMessage) {
        (DaoManager.messageDao as MessageDaoImpl).box().put(message)
        AccountStore.sendNotifyOpenBroadcast(message)
        homeVM.messageList.value?.remove(message)
        checkErrorMessage()
        // Falls back to the message list when the message cannot open itself.
        if (!message.openMessage(requireContext())) {
            startActivity(Intent(activity, MessageListActivity::class.java))
        }
    }

    /**
     * Notices without a record cannot be dismissed, and their bar stays. Otherwise the bar is
     * hidden at once, before the request coroutine runs.
     */
    private fun onNoticeDismiss(binding: LayoutHomeNoticeBarBinding, data: HomeNoticeData) {
        val record = data.record ?: return
        ViewUtils.gone(binding.root)
        scope.launch(block = RequestCoroutine(data, this@FuelFragment, record, null, 5.toByte()) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Both handlers share one name and are told apart by parameter type, which is how EventBus
     * routes events to them. MAIN keeps the view updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(info: BRAccountInfo) {
        // Account changes reload the price, the city label and the first fuel chart.
        fuelFragmentVM.loadFuelPriceInfo()
        binding.cityTxv.text = AccountStore.getCityName() ?: "北京市"
        binding.fuelChart1.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountInfoSet(location: BRLocation) {
        refreshCity()
    }

    /**
     * Re-reads the city name with the same default as at startup and reloads the first fuel chart.
     */
    fun refreshCity() {
        binding.cityTxv.text = AccountStore.getCityName() ?: "北京市"
        binding.fuelChart1.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored flag and record count each time the fragment resumes, as long as it
        // has a view.
        if (view != null) {
            refreshFuelEntryGuide()
        }
    }

    companion object {
        /**
         * Set when the fuel-list bubble is tapped or scrolled away. It lives in memory only, so the
         * bubble comes back after a restart, unlike the entry-clicked flag in key-value storage.
         */
        @JvmStatic
        var fuelListBubbleDismissed = false

        // Entry points for the dispatcher classes (DeferredAction, CaseDispatchFunction,
        // ActionClickListener, ActionClickListener3, ForwardingObserver), which call the fragment's
        // handlers statically.

        @JvmStatic
        fun onNoticeBarClick(fragment: FuelFragment, binding: LayoutHomeNoticeBarBinding, notice: HomeNoticeData) {
            // Goes to the dismiss handler, not the click handler.
            fragment.onNoticeDismiss(binding, notice)
        }

        @JvmStatic
        fun handleNotice(fragment: FuelFragment, notice: HomeNoticeData) {
            // Goes to the click handler.
            fragment.onNoticeClick(notice)
        }

        @JvmStatic
        fun onFloatingEntryClick(entrance: BRMainFloatingEntrance, fragment: FuelFragment, v: View?) {
            // This entry point and the next do the same thing: the view argument is ignored.
            fragment.openFloatingEntrance(entrance)
        }

        @JvmStatic
        fun onEntranceClick(entrance: BRMainFloatingEntrance, fragment: FuelFragment, v: View?) {
            fragment.openFloatingEntrance(entrance)
        }

        @JvmStatic
        fun onMessageClick(message: BRMessage, fragment: FuelFragment, v: View?) {
            // Goes through the full open path, including storing and broadcasting the message.
            fragment.openMessage(message)
        }

        /** An observed notice list is rendered into the notice bars. */
        @JvmStatic
        fun applyObservedValue(fragment: FuelFragment, value: Any?) {
            @Suppress("UNCHECKED_CAST")
            fragment.renderNotices((value as? List<HomeNoticeData>) ?: emptyList())
        }
    }
}
