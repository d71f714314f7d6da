/*
 * Shows a fuel-station payment web page in a WebView; Launcher.start opens it with the page
 * address in the "URL" extra. onCreate sets up the view callbacks and then loads the address with
 * headers that the page fills in through JsBridge, so in-app loads carry them. Links stay in the
 * WebView or go to another app through openExternal. The page can also ask for map navigation, and
 * each resume after the first checks whether a matching order was just paid and, if so, opens its
 * order page.
 */
package com.calvomex.lorlalia.app.add_fuel_list.details

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.calvomex.lorlalia.app.add_fuel_list.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityStationTuanyouBinding
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch
import o5.StationApi
import q8.GeoUtils
import q8.MapApps
import v8.parseTime
import java.util.Locale
import kotlin.math.abs

class TuanyouPayActivity : BaseActivity<ActivityStationTuanyouBinding>(false) {

    override val binding by lazy {
        ActivityStationTuanyouBinding.inflate(layoutInflater)
    }

    companion object Launcher {
        fun start(context: Context, url: String) {
            val starter = Intent(context, TuanyouPayActivity::class.java)
            starter.putExtra("URL", url)
            context.startActivity(starter)
        }
    }

    /**
     * False until the first onResume; checkTuanyouOrder sets it, and clears it again after opening
     * an order page.
     */
    private var resumedOnce = false
    /**
     * Headers set by the page through setExtraInfoHead; one shared map is sent with the first load
     * and with each http load made by the override handler.
     */
    private val extraInfo = HashMap<String, String>()
    private fun initIntent() {
        val url = intent.getStringExtra("URL")
        if (url != null) {
            // The bridge is added before loadUrl so the first page already sees the "czb" object.
            binding.webView.addJavascriptInterface(JsBridge(), "czb")
            binding.webView.loadUrl(url, headersFor(url))
        } else {
            showToast("地址为空！")
            finish()
        }
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            onCancelClick(it)
        }
        binding.webView.settings.userAgentString = "YOUR_APP_IDAndroid"
        binding.webView.onProgressChanged = {
            binding.webLoadingView.setProgress(it)
        }
        binding.webView.onReceivedTitle = {
            binding.titleTxv.text = it
        }

        binding.webView.setOverrideUrlLoading { url ->
            url ?: return@setOverrideUrlLoading false

            val lowerUrl = url.lowercase(Locale.ENGLISH)
            when {
                lowerUrl.contains("__target__=blank") -> {
                    openExternal(url)
                }

                lowerUrl.startsWith("http") -> {
                    binding.webView.loadUrl(url, headersFor(url))
                }

                else -> {
                    openExternal(url)
                }
            }

            // Every non-null address is claimed by this handler; a null one is left to the
            // WebView.
            return@setOverrideUrlLoading true
        }

        binding.webView.onPageStarted = {
            binding.webLoadingView.setProgress(0)
            binding.webLoadingView.visibility = View.VISIBLE
        }

        binding.webView.onPageFinish = {
            binding.webLoadingView.visibility = View.GONE
        }

        // Downloads are handed to whichever app views the address; a failure, such as no app for
        // it, is only logged.
        binding.webView.setDownloadListener { url: String ->
            try {
                val download = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(download)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Whether the page now shown is on the host of the address this screen was opened with; only such pages may open the navigation. */
    private fun showsOwnPage() = Uri.parse(binding.webView.url ?: "").host == Uri.parse(intent.getStringExtra("URL") ?: "").host

    /**
     * Ignores url and returns the live extraInfo map itself, so headers the page adds later appear
     * in subsequent loads.
     */
    private fun headersFor(url: String): HashMap<String, String> = extraInfo

    private fun onCancelClick(view: View) {
        finish()
    }

    /**
     * Returns true once an app is started; if none can handle the address, the exception is logged
     * and false is returned.
     */
    private fun openExternal(url: String): Boolean {
        try {
            val external = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            external.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(external)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // Skips the first resume; afterwards opens the order page for a tuanyou order paid within the last two minutes.
    private fun checkTuanyouOrder() {
        if (!resumedOnce) {
            resumedOnce = true
            return
        }

        scope.launch {
            val order = StationApi.queryLatestOrder(
                "tuanyou"
            ) ?: return@launch

            if (order.payTime == null) {
                return@launch
            } else {
                val payTime = parseTime(
                    order.payTime!!,
                    "yyyy-MM-dd HH:mm:ss"
                )

                // Allows up to two minutes either way between the device clock and the pay time,
                // e.g. paid at 10:00:00 and now 10:01:30 gives 90000 ms, which passes.
                if (abs(System.currentTimeMillis() - payTime) > 120000L) return@launch

                if (order.sourceType != "tuanyou") {
                    return@launch
                }

                if (order.payStatus != 1) return@launch
            }

            CsptOrderInfoActivity.start(
                this@TuanyouPayActivity,
                order.sourceId.toString(),
                order.sourceType
            )

            // Cleared so the resume after coming back from the order page is skipped again instead
            // of reopening the same order.
            resumedOnce = false
        }
    }

    /**
     * Its methods are called from page script; navigation goes ahead only while the page is on the
     * opening address's host.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun setExtraInfoHead(key: String, value: String) {
            extraInfo[key] = value
        }

        @JavascriptInterface
        fun startNavigate(
            sLat: String,
            sLng: String,
            dLat: String,
            dLng: String
        ) {
            scope.launch {
                if (!showsOwnPage()) return@launch
                // A destination that doesn't parse as a number ends the call without showing the
                // dialog.
                val lat = dLat.toDoubleOrNull() ?: return@launch
                val lng = dLng.toDoubleOrNull() ?: return@launch

                MXDialog.select(
                    this@TuanyouPayActivity,
                    listOf("百度地图", "高德地图")
                ) { index ->
                    if (index == 0) {
                        // convertToBaidu returns longitude first, hence this destructuring order;
                        // the first option uses converted coordinates, the second passes the
                        // page's values as they are.
                        val (bdLng, bdLat) = GeoUtils.convertToBaidu(lng, lat)
                        if (!MapApps.openBaidu(
                                this@TuanyouPayActivity,
                                bdLat,
                                bdLng,
                                "团油加油站"
                            )
                        ) {
                            showToast("打开百度地图导航失败！")
                        }
                    } else {
                        if (!MapApps.openAmap(
                                this@TuanyouPayActivity,
                                lat,
                                lng,
                                "团油加油站"
                            )
                        ) {
                            showToast("打开高德地图导航失败！")
                        }
                    }
                }
            }
        }
    }

    /**
     * Back steps through the web history before closing the screen.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
        // initView runs before initIntent so the progress, title and link handlers are in place
        // when the first load starts.
        initView()
        initIntent()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Runs on every resume, including the one right after onCreate, which checkTuanyouOrder
        // skips.
        checkTuanyouOrder()
    }
}
