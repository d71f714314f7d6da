/*
 * Fills the AI fuel-consumption report screen or its feed ad, chosen by mode. The report path
 * shows a loading state and fetches the report on the IO dispatcher. On success it fills the text
 * fields and word-cloud chips; on failure it turns the status text into a tap-to-retry prompt. The
 * ad path waits for a rendered ad view and inserts it.
 */
package unnamed

import android.view.LayoutInflater
import android.widget.TextView
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report.AiReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AI 能耗报告页面的加载逻辑：
 * mode 为 0 时请求报告并填充报告内容与关键词，失败则显示可点击重试的提示；
 * 否则加载信息流广告并在获取到视图后显示。
 */
class AiReportLoader(
    private val mode: Byte,
    private val activity: AiReportActivity
) {

    suspend fun run() {
        // Only mode 0 loads the report; every other value loads the ad.
        if (mode == 0.toByte()) {
            loadReport()
        } else {
            loadAd()
        }
    }

    private suspend fun loadReport() {
        ViewUtils.show(activity.binding.infoTxv)
        activity.binding.infoTxv.text = "正在加载中..."
        // Clearing the listener keeps a tap during loading from starting another retry.
        activity.binding.infoTxv.setOnClickListener(null)
        ViewUtils.hide(activity.binding.scrollLay)
        // The arguments are read on the caller's thread before switching to IO.
        val summary = activity.summaryArg
        val suggestion = activity.suggestionArg
        val report = withContext(Dispatchers.IO) {
            aiFuelReport(summary, suggestion)
        }
        // A null report and any nonzero status both count as failure; the server message is shown
        // when present, otherwise the default retry text.
        if (report == null || report.status != 0) {
            activity.binding.infoTxv.text = report?.message ?: "加载失败，点我重试..."
            activity.binding.infoTxv.setOnClickListener(
                AiReportClickListener(
                    activity,
                    1
                )
            )
        } else {
            activity.binding.nameTxv.text = report.carModelName
            activity.binding.info1ContentTxv.text = report.introduction
            activity.binding.info2ContentTxv.text = report.strengths
            activity.binding.info3ContentTxv.text = report.weaknesses
            // The summary and its date are separated by a blank line.
            activity.binding.info4ContentTxv.text = report.summary + "\n\n总结日期：" + report.summaryDate
            activity.binding.bottomTitleTxv.text = "查看小熊能耗“${report.carModelName}能耗报告”"
            activity.binding.msgTxv.text =
                "本文是小熊油耗应用最新的人工智能技术，对${report.startYear}年 ～ ${report.endYear}年间${report.userCount}位小熊油耗${report.carModelName}用户发表的用车感受进行总结而成，仅供参考。"
            activity.binding.bottomCardLay.setOnClickListener(
                AiReportClickListener(
                    activity,
                    2
                )
            )
            // Each word-cloud entry inflates one TextView without attaching it, then appends it to
            // wrapLayout. A null list adds nothing.
            report.wordClouds?.forEach { word ->
                val tv = LayoutInflater.from(activity).inflate(
                    R.layout.ai_report_title_tv_item,
                    activity.binding.wrapLayout,
                    false
                ) as TextView
                tv.setText(word.text)
                activity.binding.wrapLayout.addView(tv)
            }
            // The status text is hidden, and the content and share button shown, only on this
            // success path.
            ViewUtils.hide(activity.binding.infoTxv)
            ViewUtils.show(activity.binding.scrollLay)
            ViewUtils.show(activity.binding.shareBtn)

        }
    }

    private suspend fun loadAd() {
        // Suspends until the feed ad yields a view or null; null leaves ad1Lay untouched.
        val ad = FeedAdController(activity, "YOUR_AD_SLOT_ID", BoxInitializer(0)).awaitRender()
        if (ad != null) {
            // Existing children are removed first, so the slot holds only this ad view.
            activity.binding.ad1Lay.removeAllViews()
            activity.binding.ad1Lay.addView(ad)
            ViewUtils.show(activity.binding.ad1Lay)
        }
    }
}
