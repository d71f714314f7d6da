/*
 * Shows one fuel-consumption ranking: a header with the ranking's title, subtitle and report year
 * and month, three podium cards for the first three drivers, a scrolling list of the rest with an
 * ad row when AccountStore.isGgAllowed() is false, and a bottom row for the current user. onCreate
 * does all the binding in one pass from rankData, rankIndex and reportTime, which are read lazily
 * through ReportTopListLazyProvider. The driver list is copied, and the podium drivers are removed
 * from the copy before it goes to the adapter. As a result, the adapter and the later search for
 * the user's own cspt see only drivers from fourth place down. The user's car series and model are
 * filled in afterwards by loadMyCarInfo.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityTripReportTopListBinding
import com.calvomex.lorlalia.model.BRFuelRankData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountStore
import unnamed.AdPlaceholderItem
import unnamed.AppBarOffsetListener
import unnamed.BaseActivity
import unnamed.CurrentCarRepository
import unnamed.ChatClickListener
import unnamed.CoroutineDispatchTask
import unnamed.AppContext
import unnamed.ImageLoader
import unnamed.ReportClickListener
import unnamed.ReportTopListLazyProvider
import unnamed.SwitchLambda
import unnamed.TripReportAdapter
import unnamed.ViewUtils

class ReportTopListActivity : BaseActivity(false){
    private val bindingLazy = lazy(ReportTopListLazyProvider(this, 0))
    override val binding: ActivityTripReportTopListBinding
        get() = bindingLazy.value as ActivityTripReportTopListBinding

    private val rankDataLazy = lazy(ReportTopListLazyProvider(this, 1))
    val rankData: BRFuelRankData
        get() = rankDataLazy.value as BRFuelRankData

    @Suppress("UNUSED")
    private val odoDiffKey = lazy(ReportTopListLazyProvider(this, 2))
    private val rankIndexLazy = lazy(ReportTopListLazyProvider(this, 3))
    private val rankIndex: Int
        get() = (rankIndexLazy.value as Number).toInt()
    private val reportTimeLazy = lazy(ReportTopListLazyProvider(this, 4))
    val reportTime: Long
        get() = (reportTimeLazy.value as Number).toLong()

    /**
     * Starts at -1 and is replaced by rankData.myPosition in onCreate before the adapter is
     * attached to the list.
     */
    val adapter: TripReportAdapter = TripReportAdapter().apply {
        myPosition = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        AppContext.logEvent("xcbg_czpm_click")

        // Indexed by rankIndex, with getOrElse falling back to the first entry, so a rankIndex
        // outside 0..2 shows the first background and icon.
        val rankBgList = arrayListOf(R.drawable.top_rank_bg1, R.drawable.top_rank_bg2, R.drawable.top_rank_bg3)
        val rankResList = arrayListOf(
                R.drawable.top_rank_icon1, R.drawable.top_rank_icon2, R.drawable.top_rank_icon3
        )
        val userIconDefault = R.drawable.icon_user_default
        binding.titleTxv.text = rankData.rankTitle
        binding.carInfoTxv.text = rankData.rankSubTitle

        // M has no leading zero, so a March report shows 3月, while yyyy gives the four-digit year.
        binding.ph2YearTag.text = "${ViewUtils.formatDate(reportTime, "yyyy") }年度"
        binding.ph2MonthTag.text = "${ViewUtils.formatDate(reportTime, "M") }月"

        binding.recycleView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // A copy, so removing the podium drivers below leaves rankData.driverList as it was; a
        // null list becomes empty.
        val list = rankData.driverList?.let { ArrayList(it) } ?: arrayListOf()


        val topItems = listOf(binding.top1Item, binding.top2Item, binding.top3Item)

        // take(3) builds its own list, so removing from list inside the loop is allowed. With five
        // drivers, cards 1 to 3 get drivers 0 to 2 and the adapter gets the other two; with fewer
        // than three, the unused cards keep their layout content.
        list.take(3).forEachIndexed { index, data ->
            val theCard = topItems[index]
            val time = reportTime
            theCard.binding.apply {
                nameTxv.text = data.nickName
                levelTxv.text = ViewUtils.formatFloat(data.cspt, 2, 2)
                chexiNameTxv.text = data.chexi_name + " " + data.chexing_name
                ImageLoader.loadImage(data.avatarImgUrl, userIcon, userIconDefault)
                toChatLay.setOnClickListener(ChatClickListener(this@ReportTopListActivity, data, time))
            }
            list.remove(data)
        }

        binding.jpImg.setImageResource(rankResList.getOrElse(rankIndex) { rankResList[0] })
        binding.topBgImg.setImageResource(rankBgList.getOrElse(rankIndex) { rankBgList[0] })
        binding.shareBtn.setOnClickListener(ReportClickListener(this, 0))

        adapter.myPosition = rankData.myPosition

        adapter.list.addAll(list)
        if (!AccountStore.isGgAllowed()) {
            // 列表第 8 项插入广告位 (a shorter list takes it at its end)
            val index = 7
            adapter.list.add(minOf(index, adapter.list.size), AdPlaceholderItem())
            scope.launch(block = CoroutineDispatchTask(this, null, 20) as suspend CoroutineScope.() -> Unit)
        }

        adapter.itemListener = SwitchLambda(this, 2)
        binding.recycleView.adapter = adapter

        // With myPosition 12 and 250 drivers this reads 12 and /250.
        binding.myPositionIndexTxv.text = "${rankData.myPosition}"
        binding.myPositionMaxTxv.text = "/${rankData.driverTotalNumber}"


        val info = AccountStore.getAccountInfo()
        if (info != null) {
            binding.myIcon.setImageResource(R.drawable.icon_user_default)

            val aus = info.accountSetting
            if (aus != null) {
                ImageLoader.loadImage(aus.avatar_img_url, binding.myIcon, userIconDefault)

                binding.myNameTxv.text = aus.nick_alias
            }

        }


        // positionIndex is zero-based, hence the +1. The search covers only drivers after the
        // podium, so when my_best_cspt is null and the user is in the top three, myCspt stays
        // null.
        val myCspt = rankData.my_best_cspt?: list.find { it.positionIndex + 1 == rankData.myPosition }?.cspt

        // csptLay is only ever shown here, never hidden, so it keeps its layout visibility when no
        // value is found.
        if (myCspt != null) {
            binding.myCsptTxv.text = ViewUtils.formatFloat(myCspt, 2, 2)
            ViewUtils.show(binding.csptLay)
        }

        binding.myBadgeLay.setOnClickListener(ReportClickListener(this, 1))

        scope.launch { loadMyCarInfo() }
    }

    /** My row names my car's series and model, read from the car model store. */
    private suspend fun loadMyCarInfo() {
        // Loading runs on the IO dispatcher, and a null result leaves myInfoTxv untouched. Null
        // parts are dropped before joining, so a series with no model name shows the series alone.
        val info = withContext(Dispatchers.IO) { CurrentCarRepository.loadCarInfo() } ?: return
        binding.myInfoTxv.text = listOfNotNull(info.CHEXI_NAME, info.NAME).joinToString(" ")
    }
}
