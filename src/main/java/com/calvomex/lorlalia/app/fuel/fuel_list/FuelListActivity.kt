/*
 * Shows one car's fuel and charging records for a chosen year, with a swipeable stats strip and a
 * header bar that flags suspect records. FuelListViewModel LiveData drives the screen: listState
 * refreshes the notice and retries pending scrolls, stats rebuilds the strip, energyFilter
 * restyles the tabs and year sets the date label. setupAdapter is the common reset: it picks the
 * adapter by fuel type, wires its callbacks and reloads the year. It runs on car changes, data
 * changes, the settings dialog and cloud backup events. New records are held by box_id in
 * pendingBoxIds until the adapter's list contains them, then selected and scrolled to.
 */
package com.calvomex.lorlalia.app.fuel.fuel_list

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityFuelListBinding
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.vellevio.resource.MXSkinResource
import com.mx.vellevio.utils.MXSkinObserver
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.BaseBindingAdapter
import unnamed.CarRepository
import unnamed.CurrentCarRepository
import unnamed.CloudBackupLifecycleObserver
import unnamed.CloudBackupManager
import unnamed.CalcErrors
import unnamed.CarSettingsDialog
import unnamed.DatePickDialog
import unnamed.EnergyFilter
import unnamed.FuelListViewModel
import unnamed.FuelRecordAdapter
import unnamed.FuelRecordActions
import unnamed.FuelCarRecordAdapter
import unnamed.FuelStatsDelegate
import unnamed.ProviderFactory
import unnamed.StatItem
import unnamed.StatMode
import unnamed.ViewUtils
import unnamed.resetNoticeBar
import java.util.Calendar

class FuelListActivity : BaseActivity(true) {
    private var fuelRecord: BRFuelRecord? = null
    private var pairedFuelRecord: BRFuelRecord? = null
    val viewModel by viewModels<FuelListViewModel>()
    override val binding: ActivityFuelListBinding by lazy { ActivityFuelListBinding.inflate(layoutInflater) }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    private var adapter: BaseBindingAdapter? = null
    /**
     * Main-looper handler for the delayed per-row refresh in scrollToPendingRecords.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 已上报过的异常组合，同一组合只上报一次。
    private val reportedKeys = HashSet<String>()
    // 当前选中记录的 box_id，提示栏优先指向该记录。
    private var selectedBoxId: Long? = null
    // 新增记录的 box_id，等列表数据中能找到后再定位并高亮。
    private var pendingBoxIds: List<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new list state may change the suspects and may now hold records still waiting in
        // pendingBoxIds, so both are rechecked here.
        viewModel.listState.observe(this) {
            showTypoNotice()
            scrollToPendingRecords()
        }
        binding.headLayRoot.background = MXSkinResource.getDrawable(this, R.drawable.bg_detail_head)
        // Skin changes restyle views whose colours were set in code: the header background, the
        // tab highlight and every stat cell.
        MXSkinObserver.observerByLifecycle(lifecycle) {
            binding.headLayRoot.background = MXSkinResource.getDrawable(this, R.drawable.bg_detail_head)
            updateSegmentTabs()
            buildStatStrip()
        }
        lifecycle.addObserver(CloudBackupLifecycleObserver(CloudBackupManager) { setupAdapter() })
        binding.carLay.setOnClickListener {
            CarSettingsDialog(this) {
                setupAdapter()
            }.show()
        }
        viewModel.carChanged.observe(this) {
            setupAdapter()
        }
        viewModel.dataChanged.observe(this) {
            if (it) {
                setupAdapter()
            }
        }
        binding.segAll.setOnClickListener { viewModel.setEnergyFilter(EnergyFilter.ALL) }
        binding.segOil.setOnClickListener { viewModel.setEnergyFilter(EnergyFilter.OIL) }
        binding.segElectric.setOnClickListener { viewModel.setEnergyFilter(EnergyFilter.ELECTRIC) }
        binding.leftArrow.setOnClickListener {
            scrollStatTo(-1)
        }
        binding.rightArrow.setOnClickListener {
            scrollStatTo(1)
        }
        // 滚动（手动滑动或 smoothScrollTo 动画）期间持续更新箭头 alpha。
        binding.statScroll.viewTreeObserver.addOnScrollChangedListener { updateArrowAlpha() }
        updateSegmentTabs()
        viewModel.stats.observe(this) {
            buildStatStrip()
        }
        viewModel.energyFilter.observe(this) {
            updateSegmentTabs()
        }
        // Drops any observer this activity already holds on year, so only the label observer below
        // is attached.
        viewModel.year.removeObservers(this)
        viewModel.year.observe(this) {
            binding.selectDateTxv.text = if (it == null) "全部" else "${it}年"
        }
        viewModel.dataVersion.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        binding.dateLay.setOnClickListener {
            DatePickDialog(this, {
                viewModel.loadYear(it)
            }, viewModel.year.value).alignScreen()
        }
        fuelRecord = intent.getSerializableExtra("BRFuelRecord") as BRFuelRecord?
        val paired = intent.getSerializableExtra("BRFuelRecordPair") as BRFuelRecord?
        pairedFuelRecord = paired
        // 初始年份：取传入记录的年份（与配对记录不同年时不限定年份），否则取当前车辆最新记录的年份。
        val record = fuelRecord
        // For example, a record dated in 2023 with a paired record in 2024 gives null (all years);
        // with no pair, or a pair in 2023, it gives 2023.
        val year: Int? = if (record != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = record.DATE
            val recordYear = calendar.get(Calendar.YEAR)
            val pairedYear = if (paired != null) {
                val pairedCalendar = Calendar.getInstance()
                pairedCalendar.timeInMillis = paired.DATE
                pairedCalendar.get(Calendar.YEAR)
            } else {
                null
            }
            if (pairedYear != null && pairedYear != recordYear) null else recordYear
        } else {
            val carUuid = CurrentCarRepository.currentCar().CAR_UUID
            val latest = CarRepository.fuelRecordDao().latestRecord(carUuid)
            val date = latest?.DATE
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = date
                calendar.get(Calendar.YEAR)
            } else {
                null
            }
        }
        // postValue updates the label later on the main thread, while loadYear gets the year
        // directly, so loading does not wait for the post.
        viewModel.year.postValue(year)
        viewModel.loadYear(year)
        binding.cancelBtn.setOnClickListener { finish() }
        binding.addBtn.setOnClickListener { add(fuelRecord) }
        binding.recycleView.layoutManager = layoutManager
        // Refresh runs in a coroutine, while setupAdapter below installs the adapter and reloads
        // the year right away.
        scope.launch { viewModel.refresh() }
        setupAdapter()
    }

    // 新增记录：按当前车辆的能源类型打开编辑页，保存后重新载入并定位到新记录。
    private fun add(record: BRFuelRecord?) {
        // The editor result is only acted on when it is a BRFuelRecord; the year is reloaded first
        // and showAddedRecords may then switch to another year. The record argument of add is not
        // passed to the editor.
        FuelRecordActions.startFuelRecordEditor(this, null, null, { added: Any? ->
            viewModel.loadYear(viewModel.year.value)
            (added as? BRFuelRecord)?.let { showAddedRecords(listOf(it)) }
            // Ends with Unit so the lambda returns Unit rather than the nullable result of the
            // safe-call let.
            Unit
        }, 0)
    }

    /**
     * Rebuilds the list for the current car; safe to call repeatedly, as each call replaces the
     * adapter and the more button's listener.
     */
    fun setupAdapter() {
        val isMix = CurrentCarRepository.currentFuelType() == BRCarFuelType.MIX
        binding.typeFilterLay.visibility = if (isMix) View.VISIBLE else View.GONE
        // Only mixed cars show the oil/electric tabs, so any other car has its filter forced back
        // to ALL to avoid a hidden, still active filter.
        if (!isMix && viewModel.energyFilter.value != EnergyFilter.ALL) viewModel.setEnergyFilter(EnergyFilter.ALL)
        // 按车辆能源类型选择列表适配器。
        val newAdapter = when (CurrentCarRepository.currentFuelType()) {
            BRCarFuelType.ELECTRIC -> FuelRecordAdapter(0)
            BRCarFuelType.MIX -> FuelRecordAdapter(1)
            BRCarFuelType.FUEL -> FuelCarRecordAdapter()
        }.apply {
            this.carInfo = viewModel.carInfo.value
            this.listState = viewModel.listState.value
            // Remembering the clicked record's box_id lets the notice point at it when it is one
            // of the suspects.
            this.onItemClick = { fuelRecord: BRFuelRecord ->
                selectedBoxId = fuelRecord.box_id
                showTypoNotice()
            }
            this.onRecordsAdded = { records: List<BRFuelRecord> ->
                showAddedRecords(records)
            }
            this.onItemChanged = {
                showTypoNotice()
            }
            this.onItemShown = {
                scrollToPendingRecords()
            }
            this.onExpandChanged = { isMore: Boolean ->
                this@FuelListActivity.binding.moreBtn.setImageResource(
                    if (isMore) R.drawable.ic_entry_down else R.drawable.ic_entry_up)
            }
        }
        adapter = newAdapter
        // The listener captures this call's adapter; a later setupAdapter installs a new listener
        // for its own adapter.
        binding.moreBtn.setOnClickListener {
            newAdapter.let {
                it.isExpanded = !it.isExpanded
                if (it.isExpanded) {
                    binding.moreBtn.setImageResource(R.drawable.ic_entry_down)
                } else {
                    binding.moreBtn.setImageResource(R.drawable.ic_entry_up)
                }
            }
        }
        // Sets the icon to match the new adapter's expanded state, since the old adapter's state
        // is not carried over.
        binding.moreBtn.setImageResource(if (newAdapter.isExpanded) R.drawable.ic_entry_down else R.drawable.ic_entry_up)
        binding.recycleView.adapter = newAdapter
        val year = viewModel.year.value
        // Re-posting the same year re-runs the label observer; loadYear then fills the new
        // adapter.
        viewModel.year.postValue(year)
        viewModel.loadYear(year)
    }

    // 新增记录后：必要时切换年份并清除能源筛选，使新记录可见，再定位到它们。
    private fun showAddedRecords(list: List<BRFuelRecord>) {
        // years holds each distinct calendar year among the added records.
        if (list.isEmpty()) return
        val years = list.map { record ->
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = record.DATE
            calendar.get(Calendar.YEAR)
        }.distinct()
        val currentYear = viewModel.year.value
        // Only true while a year filter is set: with currentYear 2023 and records in 2023 and 2024
        // it is true and the year becomes 2024, the latest. With currentYear null every year is
        // already shown.
        val otherYear = currentYear != null && years.any { it != currentYear }
        val filterActive = (viewModel.energyFilter.value ?: EnergyFilter.ALL) != EnergyFilter.ALL
        pendingBoxIds = list.map { it.box_id }
        // When the records are already visible, try to scroll now; if they are not yet in the
        // list, pendingBoxIds stays set and later list updates retry.
        if (!otherYear && !filterActive) {
            scrollToPendingRecords()
            return
        }
        val year = if (otherYear) years.max() else currentYear
        // Year and filter are set synchronously with value, which must happen on the main thread,
        // so loadYear and the tab styling below see the new values at once.
        viewModel.year.value = year
        viewModel.energyFilter.value = EnergyFilter.ALL
        viewModel.loadYear(year)
        updateSegmentTabs()
    }

    /**
     * A null filter counts as ALL; the matching tab gets the selected background and the others
     * lose theirs.
     */
    private fun updateSegmentTabs() {
        val current = viewModel.energyFilter.value ?: EnergyFilter.ALL
        listOf<Pair<TextView, EnergyFilter>>(
            binding.segAll to EnergyFilter.ALL,
            binding.segOil to EnergyFilter.OIL,
            binding.segElectric to EnergyFilter.ELECTRIC
        ).forEach { (view, filter) ->
            if (filter == current) {
                view.background = MXSkinResource.getDrawable(this, R.drawable.bg_tab_selected)
                view.setTextColor(MXSkinResource.getColor(this, R.color.back))
            } else {
                view.background = null
                view.setTextColor(MXSkinResource.getColor(this, R.color.card_level1))
            }
        }
    }

    private fun buildStatStrip() {
        // Nothing is drawn until the view model has stats.
        val stats = viewModel.stats.value ?: return
        val chargeEnergy = stats.chargeEnergy
        val chargeCount = stats.chargeCount
        val fuelVolume = stats.fuelVolume
        val fuelCount = stats.fuelCount
        val type = CurrentCarRepository.currentFuelType()
        val isMix = type == BRCarFuelType.MIX
        val filter = viewModel.energyFilter.value ?: EnergyFilter.ALL
        // 混动车选中油或电时只显示该能源的统计。
        val sections: List<StatItem> = if (isMix && filter == EnergyFilter.OIL) {
            listOf(
                StatItem("加油花费", ViewUtils.formatDecimal(stats.oilCost, 0, 2), "元", true),
                StatItem("平均油耗", ViewUtils.formatDecimal(stats.oilConsumption, 2, 2), "升/百公里", false),
                StatItem("加油次数", fuelCount.toString(), "次", false),
                StatItem("加油升数", ViewUtils.formatDecimal(fuelVolume, 1, 2), "升", false)
            )
        } else if (isMix && filter == EnergyFilter.ELECTRIC) {
            listOf(
                StatItem("充电花费", ViewUtils.formatDecimal(stats.electricCost, 0, 2), "元", true),
                StatItem("平均电耗", ViewUtils.formatDecimal(stats.electricConsumption, 2, 2), "度/百公里", false),
                StatItem("充电次数", chargeCount.toString(), "次", false),
                StatItem("充电度数", ViewUtils.formatDecimal(chargeEnergy, 1, 2), "度", false)
            )
        } else {
            val totalCost = stats.totalCost
            val avgConsumption = stats.avgConsumption
            val items = arrayListOf(
                StatItem("累计花费", ViewUtils.formatDecimal(totalCost, 0, 2), "元", true)
            )
            when (type) {
                BRCarFuelType.ELECTRIC ->
                    items.add(StatItem("平均电耗", ViewUtils.formatDecimal(avgConsumption, 2, 2), "度/百公里", false))
                BRCarFuelType.MIX ->
                    items.add(StatItem("综合油耗", ViewUtils.formatDecimal(avgConsumption, 2, 2), "升/百公里", false))
                else ->
                    items.add(StatItem("平均油耗", ViewUtils.formatDecimal(avgConsumption, 2, 2), "升/百公里", false))
            }
            items.add(StatItem("累计行程", stats.totalMileage.toString(), "公里", false))
            when (type) {
                BRCarFuelType.ELECTRIC -> {
                    items.add(StatItem("充电次数", chargeCount.toString(), "次", false))
                    items.add(StatItem("充电度数", ViewUtils.formatDecimal(chargeEnergy, 1, 2), "度", false))
                }
                BRCarFuelType.MIX -> {
                    items.add(StatItem("加油次数", fuelCount.toString(), "次", false))
                    items.add(StatItem("充电次数", chargeCount.toString(), "次", false))
                    items.add(StatItem("加油升数", ViewUtils.formatDecimal(fuelVolume, 1, 2), "升", false))
                    items.add(StatItem("充电度数", ViewUtils.formatDecimal(chargeEnergy, 1, 2), "度", false))
                }
                BRCarFuelType.FUEL -> {
                    items.add(StatItem("加油次数", fuelCount.toString(), "次", false))
                    items.add(StatItem("加油升数", ViewUtils.formatDecimal(fuelVolume, 1, 2), "升", false))
                }
            }
            items
        }
        val container = binding.statStrip
        // The strip is rebuilt from scratch on each call, so cells never pile up across skin or
        // stats changes.
        container.removeAllViews()
        var index = 0
        sections.forEach { item ->
            val cell = layoutInflater.inflate(R.layout.view_stat_cell, container, false)
            // 首个格不画左分隔线。
            cell.requireViewById<View>(R.id.cell_sep).apply {
                visibility = if (index == 0) View.GONE else View.VISIBLE
                setBackgroundColor(MXSkinResource.getColor(this@FuelListActivity, R.color.card_line))
            }
            cell.requireViewById<TextView>(R.id.cellLabel).apply {
                text = item.label
                setTextColor(MXSkinResource.getColor(this@FuelListActivity, R.color.card_level1))
            }
            cell.requireViewById<TextView>(R.id.cellValue).apply {
                text = item.value
                setTextColor(MXSkinResource.getColor(this@FuelListActivity,
                    if (item.brand) R.color.card_accent_money else R.color.card_itemTitle))
            }
            cell.requireViewById<TextView>(R.id.cellUnit).apply {
                text = item.unit
                setTextColor(MXSkinResource.getColor(this@FuelListActivity, R.color.card_mute))
            }
            container.addView(cell)
            index++
        }
        // Scrolling resets to the start, and alpha is computed after a post because new cell
        // widths are only known after layout.
        binding.statScroll.scrollTo(0, 0)
        binding.statScroll.post { updateArrowAlpha() }
    }

    /**
     * Picks between the notice bar and the stats strip; any missing state, unknown mode or empty
     * result falls back to the stats strip.
     */
    private fun showTypoNotice() {
        val state = viewModel.listState.value
        val summary = state?.check?.summary
        if (state == null || summary == null) {
            showStatMode()
            return
        }
        when (summary.mode) {
            StatMode.PAIR -> {
                val delegate = FuelStatsDelegate.instance
                // In PAIR mode the notice text comes from FuelStatsDelegate's shared state, not
                // from the list state; a null parse result means nothing to warn about.
                val notice = CalcErrors.parse(
                    delegate.hasError(), delegate.recordCount(), delegate.errorCode,
                    delegate.leftRecord, delegate.rightRecord, delegate.msg
                )
                if (notice == null) {
                    showStatMode()
                    return
                }
                // The notice action dismisses the bar and shows the stats strip again.
                binding.headNotice.resetNoticeBar(
                    notice.title, notice.desc, notice.actionLabel,
                    R.drawable.ic_typo_notice_warning,
                    { showStatMode() },
                    null
                )
                ViewUtils.gone(binding.statModeLay)
                ViewUtils.visible(binding.headNotice.root)
            }
            StatMode.SOFT, StatMode.MERGED -> {
                val suspects = summary.suspects
                val mode = summary.mode
                // 优先指向当前选中的记录，否则指向第一条可疑记录。
                val targetIndex = suspects.firstOrNull { state.records[it].box_id == selectedBoxId }
                    ?: suspects.firstOrNull()
                if (targetIndex != null) {
                    binding.headNotice.resetNoticeBar(
                        summary.title ?: "有一条记录的里程或日期可能填错",
                        state.recordLabel(targetIndex),
                        summary.btnName,
                        R.drawable.ic_typo_notice_warning,
                        {
                            targetIndex.let {
                                // The action scrolls the list to the suspect with a 4 dp top
                                // offset.
                                layoutManager.scrollToPositionWithOffset(it, ViewUtils.dp(4))
                            }
                        },
                        null
                    )
                    ViewUtils.gone(binding.statModeLay)
                    ViewUtils.visible(binding.headNotice.root)

                    // The key covers the mode and every suspect's box_id, e.g. "SOFT|12,15", so
                    // changing the selection alone does not report again.
                    val key = "$mode|${suspects.joinToString(",") { state.records[it].box_id.toString() }}"
                    // HashSet.add returns false for a key already present, so each combination is
                    // reported at most once per activity instance.
                    if (reportedKeys.add(key)) {
                        val isDec = mode == StatMode.MERGED
                        val type = if (isDec) "DECREASE_WITH_TYPO" else "TYPO_SUSPECT"
                        val severity = if (isDec) "error" else "soft"
                        // hasSkip is true when any suspect's check item has a warning with a
                        // non-null skipped value; indices past items are ignored by getOrNull.
                        val hasSkip = suspects.any { idx ->
                            state.check.items.getOrNull(idx)?.warning?.skipped != null
                        }
                        ProviderFactory.reportFuelAnomaly("detail", type, severity, hasSkip)
                    }
                } else {
                    showStatMode()
                }
            }
            else -> showStatMode()
        }
    }

    private fun showStatMode() {
        ViewUtils.gone(binding.headNotice.root)
        ViewUtils.visible(binding.statModeLay)
    }

    // 根据滚动位置更新左右箭头的 alpha：还能向该方向滚动时为 1.0，否则变淡。
    private fun updateArrowAlpha() {
        val strip = binding.statStrip
        val scrollX = binding.statScroll.scrollX
        // When the strip is narrower than the view, maxScroll is 0 and both arrows dim.
        val maxScroll = (strip.width - binding.statScroll.width).coerceAtLeast(0)
        binding.leftArrow.alpha = if (scrollX > 2) 1.0f else 0.28f
        binding.rightArrow.alpha = if (maxScroll - scrollX > 2) 1.0f else 0.28f
    }

    /**
     * 从当前位置按格宽横向滚动统计条，offset 为滚动的格数（负数向左），不超过可滚动的最大距离。
     */
    private fun scrollStatTo(offset: Int) {
        val container = binding.statStrip
        // 尚未布局出格子时按 90dp 估算格宽。
        val cellWidth = container.getChildAt(0)?.width ?: ViewUtils.dp(90)
        val scrollMax = (container.width - binding.statScroll.width).coerceAtLeast(0)
        // Moves one cell width from the current spot, not to a cell edge: offset 1, cell 240,
        // scrollX 0 gives 240; at scrollX 400 with a 500 max it gives 500. Only the upper bound is
        // applied here.
        val target = (offset * cellWidth + binding.statScroll.scrollX).coerceAtMost(scrollMax)
        binding.statScroll.smoothScrollTo(target, 0)
    }

    private fun scrollToPendingRecords() {
        // Needs both pending ids and an adapter; otherwise it waits for a later list update or
        // item-shown callback.
        val ids = pendingBoxIds ?: return
        val b = adapter ?: return
        // Each id is searched linearly in the adapter's list, whose items are cast to
        // BRFuelRecord; ids not found are dropped. For example, ids [7, 3] against box_ids [3, 5,
        // 7] give [0, 2].
        val indices = ids.map { id ->
            var idx = -1
            for (i in b.list.indices) {
                if ((b.list[i] as BRFuelRecord).box_id == id) { idx = i; break }
            }
            idx
        }.filter { it >= 0 }.sorted()
        if (indices.isNotEmpty()) {
            // Cleared once any id is found, so ids still absent at that moment are not retried.
            pendingBoxIds = null
            // 把新记录加入选中列表
            indices.forEach { idx ->
                val item = b.list[idx]
                // The check keeps selectedItems free of duplicates when the same record is handled
                // twice.
                if (!b.selectedItems.contains(item)) {
                    b.selectedItems.add(item)
                }
            }
            b.notifyDataSetChanged()
            // 滚动到第一条新记录
            layoutManager.scrollToPositionWithOffset(indices.first(), ViewUtils.dp(4))
            // After 350 ms the rows are refreshed again through whichever adapter is current by
            // then, so the selection shows once the scroll has settled.
            handler.postDelayed({
                indices.forEach { adapter?.notifyItemChanged(it) }
            }, 350L)
        }
    }
}
