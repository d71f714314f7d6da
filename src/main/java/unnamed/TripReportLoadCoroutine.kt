/*
 * Fills the trip report screen of a TripReportActivity, or in mode 0 only starts loading a
 * full-screen video ad. The report path loads fuel stats through the view model. It then binds the
 * rank analysis, or shows a guide or an error text, and themes the screen by rank level. Last it
 * binds the date tags and fuel-type tips and launches a station-list coroutine on the activity's
 * scope. The ready flag set in the guide branch is read again when the default theme images are
 * chosen, so those two steps must keep this order. The progress indicator covers the whole report
 * path.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import androidx.core.view.updateLayoutParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.model.BRCarFuelType
import kotlinx.coroutines.launch

/**
 * mode 为 0 时加载全屏视频广告，否则加载并展示行程报告
 */
suspend fun TripReportActivity.loadCoroutine(mode: Int) {
    // Mode 0 never touches the report, and when the video ad switch is off it does nothing at all.
    if (mode == 0) {
        if (AdSwitches.videoAd.isEnabled()) {
            println("AD -> GM - loadVideoAd")
            val videoAdLoader = FullScreenAdLoader(this)
            println("AD -> YOUR_AD_CODE_ID -> loadAdWithCallback")
            // Asks for one ad, muted with volume 0 through the mediation slot.
            val adSlot = AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setAdCount(1)
                .setMediationAdSlot(MediationAdSlot.Builder().setMuted(true).setVolume(0f).build())
                .build()
            videoAdLoader.adNative.loadFullScreenVideoAd(adSlot, videoAdLoader.loadListener)
            // The loader is added as a lifecycle observer only after the load is requested, so it
            // follows the activity's lifecycle events.
            lifecycle.addObserver(videoAdLoader)
        }
        return
    }

    // 加载行程数据
    showProgress("正在获取行程信息...")
    // Everything read from viewModel below is read after this call, so it reflects this load.
    viewModel.loadFuelStats(fuelRecord.value)
    // 引导模块
    val fuelLevel = viewModel.fuelLevel
    // A null or unsuccessful fuelLevel falls to the else branch, which clears both level bindings.
    if (fuelLevel != null && fuelLevel.success()) {
        bindLevel1(fuelLevel.recentCsptAnalysis)
        bindLevel2(fuelLevel.recentCsptRanks)
        // A null rankEvaluation becomes an empty string, so the text is cleared.
        binding.levelTip1Txv.text = Html.fromHtml(fuelLevel.rankEvaluation ?: "")
        AppUtils.setGone(binding.errorTipTxv)
        // 设置称号和徽章
        flImgSetUrl(fuelLevel.rankTitleUrl, binding.levelTip2Img)
        flImgSetUrl(fuelLevel.rankMedalUrl, binding.bgImgTag)
    } else {
        bindLevel1(null)
        bindLevel2(null)
        binding.levelTip1Txv.text = null
        // 判断一下什么原因没有出报告
        ready = fuelLevel?.message == null && viewModel.resultText != null && !viewModel.hasValidRange
        if (ready) {
            AppUtils.setGone(binding.errorTipTxv)
            val recCount = viewModel.recordList.size
            // Zero or one record counts as single, so the title reads 第 1 笔已记好 even when the list
            // is empty.
            val isSingleRec = recCount <= 1
            val isOther = viewModel.fuelType == BRCarFuelType.ELECTRIC
            val isMix = viewModel.fuelType == BRCarFuelType.MIX
            val hasFullUpRecord = viewModel.recordList.any { record -> record.GASS_UP }
            binding.guideTitleTxv.text = if (isSingleRec) "第 1 笔已记好"
            else "已记好 $recCount 笔"
            // Electric is checked before mix when the word is picked. Only cars that are neither
            // electric nor mix get the full-up wording below.
            val fuelKey = if (isOther) "电耗" else if (isMix) "能耗" else "油耗"
            binding.guideBodyTxv.text = if (isOther || isMix) {
                "再记一笔，就能算出${fuelKey}"
            } else {
                // For these cars, an existing full-up record means one more record is enough.
                // Otherwise the text says two full-ups are needed.
                if (hasFullUpRecord) "再记一笔，就能算出油耗"
                else "两次加满之间，就能算出油耗"
            }
            AppUtils.setVisible(binding.guideStepsLay)
            // "第 1 次加满" appears only for a car that is neither electric nor mix and already has a
            // full-up record.
            binding.guideStep1Txv.text = if (!isOther && !isMix && hasFullUpRecord) "第 1 次加满" else "第 1 次记录"
            binding.guideStep2Txv.text = if (!isOther && !isMix) "下次加满" else "下次记录"
            binding.guideGoBtn.text = "查看我的记录 ($recCount) ›"
            binding.guideGoBtn.setOnClickListener(TripReportClickListener(this, 1))
            // Electric cars hide the explanation link, while mix and other cars get their own text
            // and listener codes 2 and 3.
            when {
                isOther -> AppUtils.setGone(binding.guideWhyTxv)
                isMix -> {
                    AppUtils.setVisible(binding.guideWhyTxv)
                    binding.guideWhyTxv.text = "插混车怎么记？"
                    binding.guideWhyTxv.paint.isUnderlineText = true
                    binding.guideWhyTxv.setOnClickListener(TripReportClickListener(this, 2))
                }
                else -> {
                    AppUtils.setVisible(binding.guideWhyTxv)
                    binding.guideWhyTxv.text = "为什么要加满两次？"
                    binding.guideWhyTxv.paint.isUnderlineText = true
                    binding.guideWhyTxv.setOnClickListener(TripReportClickListener(this, 3))
                }
            }
            AppUtils.setVisible(binding.guideLay)
        } else {
            AppUtils.setGone(binding.guideLay)
            // The error text prefers the server message and falls back to resultText.
            binding.errorTipTxv.text = fuelLevel?.message ?: viewModel.resultText
            AppUtils.setVisible(binding.errorTipTxv)
        }
    }
    // 切换一下主色调
    val rankLevel = viewModel.rankLevel
    val mainColor: Int
    val lightColor: Int
    val bgRes: Int
    val u0Res: Int
    val u1Res: Int
    val countRes: Int
    // Rank levels 1 to 5 each pick a colour and a set of backgrounds. Any other value takes the
    // grey default, whose badge images depend on ready.
    when (rankLevel) {
        1 -> {
            mainColor = Color.parseColor("#00C157")
            lightColor = Color.parseColor("#F5FDEF")
            bgRes = R.drawable.bg_trip_type_norm
            u0Res = R.drawable.bg_trip_rl_jn
            u1Res = R.drawable.bg_trip_type_jn_rl
            countRes = R.drawable.bg_trip_rec_cnt_new
        }
        2 -> {
            mainColor = Color.parseColor("#9A5DFE")
            lightColor = Color.parseColor("#F9F3FF")
            bgRes = R.drawable.bg_trip_type_wh
            u0Res = R.drawable.bg_trip_rl_wh
            u1Res = R.drawable.bg_trip_type_wh_rl
            countRes = R.drawable.bg_trip_type_wh_cnt
        }
        3 -> {
            mainColor = Color.parseColor("#5D97FE")
            lightColor = Color.parseColor("#F3FBFF")
            bgRes = R.drawable.bg_trip_type_jl
            u0Res = R.drawable.bg_trip_rl_jl
            u1Res = R.drawable.bg_trip_type_jl_rl
            countRes = R.drawable.bg_trip_type_jl_cnt
        }
        4 -> {
            mainColor = Color.parseColor("#FF5449")
            lightColor = Color.parseColor("#FFF5F3")
            bgRes = R.drawable.bg_trip_type_jb
            u0Res = R.drawable.bg_trip_rl_jb
            u1Res = R.drawable.bg_trip_type_jb_rl
            countRes = R.drawable.bg_trip_type_jb_cnt
        }
        5 -> {
            mainColor = Color.parseColor("#FFA049")
            lightColor = Color.parseColor("#FFF9F5")
            bgRes = R.drawable.bg_trip_type_ms
            u0Res = R.drawable.bg_trip_rl_ms
            u1Res = R.drawable.bg_trip_type_ms_rl
            countRes = R.drawable.bg_trip_type_ms_cnt
        }
        else -> {
            mainColor = Color.parseColor("#DFE6E2")
            lightColor = Color.parseColor("#F5FDEF")
            bgRes = R.drawable.bg_trip_type_norm
            u0Res = R.drawable.bg_trip_rl_norm
            u1Res = R.drawable.bg_trip_type_norm_rl
            countRes = R.drawable.bg_trip_rec_cnt_new
            // When ready is set, the badge takes the ic_tr_bgt_enc image with its ratio cleared
            // and height 0, and the title image is hidden. Otherwise both show default images.
            if (ready) {
                binding.bgImgTag.setImageResource(R.drawable.ic_tr_bgt_enc)
                binding.bgImgTag.setRatio(0f, 0f)
                binding.bgImgTag.updateLayoutParams {
                    height = 0
                }
                AppUtils.setGone(binding.levelTip2Img)
            } else {
                binding.bgImgTag.setImageResource(R.drawable.ic_tr_bgt_def)
                binding.levelTip2Img.setImageResource(R.drawable.ic_def_tr_user_level)
            }
        }
    }
    // getOrNull keeps an out-of-range rank, such as -1, from throwing, and the fuel level image
    // then stays unchanged.
    val levelIcon = iconIds.getOrNull(rankLevel)
    if (levelIcon != null) {
        binding.fuelLevelImg.setImageResource(levelIcon)
    }
    binding.root.setBackgroundColor(mainColor)
    binding.contentLay.setBackgroundColor(mainColor)
    binding.topBgImg.setImageResource(bgRes)
    binding.curOdoRootLay.setBackgroundResource(u0Res)
    binding.curSpendRootLay.setBackgroundResource(u1Res)
    binding.recordCountTxv.setBackgroundResource(countRes)
    // The lighter shade tints the info card, so it matches the main colour chosen above.
    binding.info1ContentLay.backgroundTintList = ColorStateList.valueOf(lightColor)
    // 绑定卡片内容
    binding.ph2YearTag.text = viewModel.lastRecord?.let { AppUtils.formatDate(it.DATE, "yyyy") + "年度" } ?: "--"
    binding.ph2MonthTag.text = viewModel.lastRecord?.let { AppUtils.formatDate(it.DATE, "M") + "月" } ?: "--"
    // Electric hides the divider and third row and sets three tip links with odometer code 8. Mix
    // sets two links with code 9, and other fuel types keep the layout unchanged.
    when (viewModel.fuelType) {
        BRCarFuelType.ELECTRIC -> {
            AppUtils.setGone(binding.itemDivider2Lay)
            AppUtils.setGone(binding.itemRow3Lay)
            binding.item4.setTipUrl("https://www.app-site.example/apps/tips/?id=" + "e109")
            binding.item5.setTipUrl("https://www.app-site.example/apps/tips/?id=" + "e105")
            binding.item6.setTipUrl("https://www.app-site.example/apps/tips/?id=" + "e203")
            binding.curOdoInfo.setOnClickListener(TripReportClickListener(this, 8))
        }
        BRCarFuelType.MIX -> {
            binding.item7.setTipUrl("https://www.app-site.example/apps/tips/?id=" + "e109")
            binding.item8.setTipUrl("https://www.app-site.example/apps/tips/?id=" + "e105")
            binding.curOdoInfo.setOnClickListener(TripReportClickListener(this, 9))
        }
        else -> {}
    }
    // Station list loading runs in its own coroutine, so dismissProgress below does not wait for
    // it.
    scope.launch {
        StationListCoroutine()
    }
    dismissProgress()
}
