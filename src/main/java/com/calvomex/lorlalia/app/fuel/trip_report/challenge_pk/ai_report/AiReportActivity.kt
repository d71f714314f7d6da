/*
 * Shows an AI summary report for the car series named by the "chexi" extra. onCreate logs an event
 * and wires the close, share and bottom-card buttons, may load one feed ad, then calls loadReport.
 * loadReport shows a loading text and fetches and parses the report off the main thread through
 * requestReport. It then either shows a failure text that retries on tap, or fills the text views
 * and key-phrase chips and reveals the content and share button. The only state shared between
 * these steps is the view binding and the two lazily read extras.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report

import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.CsptAiReportInfo
import com.calvomex.lorlalia.databinding.ActivityCsptPkAiReportBinding
import com.calvomex.lorlalia.databinding.LayoutCsptPkAiItemBinding
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountStore
import unnamed.AppContext
import unnamed.AppHelper
import unnamed.BaseActivity
import unnamed.FeedAdObserver
import unnamed.HttpClientUtil
import unnamed.ShareTarget
import unnamed.gone
import unnamed.shareToWeChat
import unnamed.visible

class AiReportActivity : BaseActivity(true) {
    private val bindingLazy = lazy { ActivityCsptPkAiReportBinding.inflate(layoutInflater) }
    override val binding: ActivityCsptPkAiReportBinding get() = bindingLazy.value

    /** The brand passed by DetailClickListener (extra "pingpai"). */
    val summaryLazy = lazy { intent.getStringExtra("pingpai") }

    /** The car series passed by DetailClickListener (extra "chexi"); it names the report's pages. */
    val adviceLazy = lazy { intent.getStringExtra("chexi") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // Runs on every onCreate, so a recreated activity logs the event again.
        AppContext.onEvent("czpk_aicp_click")
        binding.cancelBtn.setOnClickListener { finish() }
        binding.shareBtn.setOnClickListener {
            // 分享
            scope.launch { shareToWeChat(binding.contentLay, this@AiReportActivity, true, ShareTarget.ToFnd) }
        }
        if (!AccountStore.isGgAllowed()) {
            scope.launch {
                val ad = FeedAdObserver(this@AiReportActivity, TRIP_REPORT_AD_ID).loadAd() as View?
                // A null ad leaves the container unchanged; old views are removed first.
                if (ad != null) {
                    binding.ad1Lay.removeAllViews()
                    binding.ad1Lay.addView(ad)
                    binding.ad1Lay.visible()
                }
            }
        }
        // The spacing is a third of the dp_12 dimension, and integer division truncates, so 37 px
        // gives 12 px.
        binding.wrapLayout.horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.dp_12) / 3
        binding.wrapLayout.verticalSpacing = resources.getDimensionPixelOffset(R.dimen.dp_12) / 3
        binding.bottomCardLay.setOnClickListener {
            // The page path uses the same series value as the JSON request in requestReport.
            AppHelper.openWebPage(this, "https://www.fueltracker.example/chexiyh/${adviceLazy.value}.html", false, 12)
        }
        // Called from onCreate, so a recreated activity fetches the report again.
        loadReport()
    }

    private fun loadReport() {
        scope.launch {
            binding.infoTxv.visible()
            binding.infoTxv.text = "正在加载中..."
            // Cleared so that a tap during loading cannot start another request.
            binding.infoTxv.setOnClickListener(null)
            binding.scrollLay.gone()
            val chexi = adviceLazy.value
            // requestReport blocks on the network, so it runs on the IO dispatcher; the rest of
            // this block continues in scope's context, where it updates views.
            val report = withContext(Dispatchers.IO) { requestReport(chexi) }
            // A missing report or a non-zero status is a failure: the server's message is shown
            // when present, and tapping the text retries.
            if (report == null || (report.status != null && report.status != 0)) {
                binding.infoTxv.text = report?.message ?: "加载失败，点我重试..."
                binding.infoTxv.setOnClickListener { loadReport() }
                return@launch
            }
            binding.nameTxv.text = report.chexiName
            binding.info1ContentTxv.text = report.coreAdvantages
            binding.info2ContentTxv.text = report.concentratedCriticism
            binding.info3ContentTxv.text = report.secondaryRecurringIssues
            // A null conclusion or date becomes an empty string here; for example, conclusion "A"
            // and no date give "A", two newlines and the date label with nothing after it.
            binding.info4ContentTxv.text = "${report.conclusion ?: ""}\n\n总结日期：${report.generatingDate ?: ""}"
            binding.bottomTitleTxv.text = "查看小熊能耗“${report.chexiName}能耗报告”"
            binding.msgTxv.text =
                "本文是小熊油耗应用最新的人工智能技术，对${report.commentFromYear}年 ～ ${report.commentEndYear}年间${report.includedCommentCount}位小熊油耗${report.chexiName}用户发表的用车感受进行总结而成，仅供参考。"
            // One chip per key phrase; a null list adds none.
            binding.wrapLayout.removeAllViews()
            // The container is cleared just before this loop, so a retry that succeeds shows each
            // phrase once and not twice.
            report.summaryKeyPhrases?.forEach { phrase ->
                val item = LayoutCsptPkAiItemBinding.inflate(layoutInflater, binding.wrapLayout, false)
                item.root.text = phrase.comment
                binding.wrapLayout.addView(item.root)
            }
            // The share button is made visible only on this success path.
            binding.infoTxv.gone()
            binding.scrollLay.visible()
            binding.shareBtn.visible()
        }
    }

    /**
     * Reads the series' report (the data of the chexiyh page). Null when the request or parsing
     * fails.
     */
    private fun requestReport(chexi: String?): CsptAiReportInfo? {
        val resp = HttpClientUtil.get("https://www.fueltracker.example/chexiyh/$chexi.json", HashMap<String, String>(), null)
        // A new mapper is built on each call. Empty strings become null objects, and unknown or
        // ignored JSON fields are skipped instead of failing the parse.
        val mapper = jacksonObjectMapper()
        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
        return try {
            // The response is read into a tree first, and the tree is then bound to
            // CsptAiReportInfo.
            mapper.treeToValue(mapper.readTree(resp), CsptAiReportInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val TRIP_REPORT_AD_ID = "YOUR_AD_SLOT_ID"
    }
}
