/*
 * Shows the web page whose address comes in the "URL" extra, and gives that page a JsBridge named
 * czb. Through the bridge, the page can add request headers that go with later loads made by this
 * screen. It can also ask for navigation, which opens a map chooser handled by MapChooserCallback.
 * Link clicks pass through the override handler, which reloads http links in place and sends other
 * links to outside apps. On a resume after the first, checkLastOrder looks for a tuanyou order
 * paid within the last two minutes and opens its details.
 */
package com.calvomex.lorlalia.app.station_pay.details

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.calvomex.lorlalia.app.station_pay.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.mx.peldetra.MXDialog
import databinding.TuanyouPayBinding
import kotlinx.coroutines.launch
import repository.OrderRepository
import utils.ThreadUtils
import utils.log
import utils.parseDate
import utils.toJson
import java.util.Locale
import kotlin.math.absoluteValue

// 团油加油站 支付页面
class TuanyouPayActivity : BaseActivity(false) {

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, TuanyouPayActivity::class.java)
            intent.putExtra("URL", url)
            context.startActivity(intent)
        }
    }

    override val binding: TuanyouPayBinding by lazy { TuanyouPayBinding.inflate(layoutInflater) }
    private var pendingOrderCheck = false
    /**
     * This same map object is handed to every loadUrl call. A repeated key overwrites the earlier
     * value.
     */
    private val extraHeaders = hashMapOf<String, String>()

    private fun onCloseClicked(view: View) {
        finish()
    }

    inner class JsBridge {
        /**
         * Called from page script. Android runs JavascriptInterface methods on a WebView
         * background thread, not the UI thread.
         */
        @JavascriptInterface
        fun setExtraInfoHead(key: String, value: String) {
            extraHeaders[key] = value
        }

        /**
         * The start coordinates are only logged. The request is dropped without notice if the page
         * on screen is on another host or an end coordinate is not numeric.
         */
        @JavascriptInterface
        fun startNavigate(
            startLat: String,
            startLng: String,
            endLat: String,
            endLng: String
        ) {
            ThreadUtils.postDelayed {
                if (!showsOwnPage()) return@postDelayed
                log(this, "startNavigate($startLat,$startLng)->($endLat,$endLng)")
                val latEnd = endLat.toDoubleOrNull() ?: return@postDelayed
                val lngEnd = endLng.toDoubleOrNull() ?: return@postDelayed
                // Option order matters: index 0 is Baidu, matching the p1 == 0 test in
                // MapChooserCallback. The longitude is passed before the latitude.
                MXDialog.select(
                        this@TuanyouPayActivity,
                        listOf("百度地图", "高德地图"),
                        callback = MapChooserCallback(
                                lngEnd,
                                latEnd,
                                this@TuanyouPayActivity,
                                "团油加油站"
                        )
                )
            }
        }
    }

    /** Whether the page now shown is on the host of the address this screen was opened with; only such pages may open the navigation. */
    private fun showsOwnPage() = Uri.parse(binding.webView.url ?: "").host == Uri.parse(intent.getStringExtra("URL") ?: "").host

    /**
     * Returns false when no app can open the address, because startActivity throws in that case.
     * NEW_TASK lets the outside app start in its own task.
     */
    private fun startExternalView(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            true
        } catch (e: Exception) {
            log(this, "打开失败：$url")
            e.printStackTrace()
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window format is set before the base class sets up
        // the content.
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
        // initView runs first, so the WebView's callbacks and user agent are in place before
        // initIntent starts the first load.
        initView()
        initIntent()
    }

    /**
     * The first resume only arms the flag. Later resumes query the order until one opens the
     * details screen, and that resets the flag.
     */
    private fun checkLastOrder() {
        if (!pendingOrderCheck) {
            pendingOrderCheck = true
            return
        }
        scope.launch {
            val lastOrder = OrderRepository.lastOrder("tuanyou") ?: return@launch
            log(this, "最后一条记录：${lastOrder.toJson()}")
            // 检测有效性
            val parseDate = lastOrder.payTime?.parseDate("yyyy-MM-dd HH:mm:ss") ?: return@launch
            // Example: paid at 10:00:00 and now 10:01:30 gives 90000 ms, which is within the
            // 120000 ms limit. The absolute value also accepts a pay time up to two minutes ahead
            // of the device clock.
            val temp = System.currentTimeMillis() - parseDate
            val diff = temp.absoluteValue
            if (diff > 1000 * 60 * 2) return@launch
            if (lastOrder.sourceType != "tuanyou" || lastOrder.payStatus != 1) return@launch
            CsptOrderInfoActivity.start(
                    this@TuanyouPayActivity,
                    lastOrder.sourceId.toString(),
                    lastOrder.sourceType
            )
            // Disarmed so that the resume after coming back from the details screen skips the
            // check instead of opening the same order again.
            pendingOrderCheck = false
        }
    }

    private fun initIntent() {
        val url = intent.getStringExtra("URL")
        if (url != null) {
            log(this, "url = $url")
            // Registered before loadUrl so the first page can already call czb. Only the page
            // fills the header map, so the first load sends it empty.
            binding.webView.addJavascriptInterface(JsBridge(), "czb")
            binding.webView.loadUrl(url, getExtraHeaders(url))
        } else {
            showToast("地址为空！")
            finish()
        }
    }

    private fun getExtraHeaders(url: String): HashMap<String, String> {
        // 需要统一的头
        return extraHeaders
    }

    private fun initView() {
        binding.closeBtn.setOnClickListener { onCloseClicked(it) }
        binding.webView.settings.userAgentString = "<PLATFORM_ID>Android"
        binding.webView.apply {
            setOnProgressChanged { binding.progressBar.progress = it }
            setOnReceivedTitle { binding.titleTxv.text = it }
            setOverrideUrlLoading { url ->
                if (url == null) {
                    return@setOverrideUrlLoading false
                } else {
                    val tempUrl = url.lowercase(Locale.ENGLISH)
                    log(this@TuanyouPayActivity, "UrlLoading = $url")
                    if (tempUrl.contains("__target__=blank")) {
                        startExternalView(url)
                    } else if (tempUrl.startsWith("http")) {
                        binding.webView.loadUrl(url, getExtraHeaders(url))
                    } else {
                        startExternalView(url)
                    }
                    true
                }
            }
            setOnPageStarted {
                binding.progressBar.progress = 0
                binding.progressBar.visibility = View.VISIBLE
            }
            setOnPageFinish { binding.progressBar.visibility = View.GONE }
            // Downloads go to whatever app handles the address. A failure is only printed.
            setDownloadListener { url: String ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Back steps through the WebView history first, and only closes the screen when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The WebView is paused before the activity, and on resume it restarts after super.onResume,
     * so the order check runs last.
     */
    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        checkLastOrder()
    }
}
