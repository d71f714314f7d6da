/*
 * Shows a web page in an embedded WebView, sends the page's link clicks either back into the view
 * or out to other apps, and exposes a script bridge that the page can use to ask for navigation or
 * the device position. onCreate attaches the view callbacks before initIntent loads the address
 * from the launching intent. It then starts a location request and caches the result in
 * lastLocation for later bridge calls. When the page reaches a payment-complete address,
 * queryOrder looks up the order through StationApi. Bridge methods run on scope and answer only
 * while the shown page shares the starting address's host.
 */
package com.calvomex.lorlalia.app.add_fuel_list.details

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import api.StationApi
import com.baidu.location.BDLocation
import com.calvomex.lorlalia.app.add_fuel_list.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.databinding.ActivityStationDidiBinding
import com.calvomex.lorlalia.utils.BRLocationLifecycle
import com.mx.peldetra.MXDialog
import geo.GeoUtils
import geo.LocationHelper
import geo.MapNavigator
import java.util.Locale
import jsbridge.JsCallback
import json.JsonHelper
import kotlinx.coroutines.launch

class DidiDetailActivity : BaseActivity<ActivityStationDidiBinding>(false) {

    companion object {
        /**
         * Stores the address and the optional type as the extras that initIntent and type read
         * back. NEW_TASK allows starting from a non-activity context, and SINGLE_TOP reuses an
         * instance already on top.
         */
        fun launch(context: Context, url: String, type: String?) {
            val intent = Intent(context, DidiDetailActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TYPE", type)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    override val binding by lazy {
        ActivityStationDidiBinding.inflate(layoutInflater)
    }
    /**
     * Falls back to an empty string when the launcher passed null, and is forwarded unchanged to
     * getCsptOrder.
     */
    private val type by lazy {
        intent.getStringExtra("TYPE") ?: ""
    }
    /**
     * Set by the location callback started in onCreate and null until the first fix; getLocation
     * then waits for a fresh one instead.
     */
    private var lastLocation: BDLocation? = null

    private fun initIntent() {
        val url = intent.getStringExtra("URL")
        if (url != null) {
            // The page's "openKey" parameter names the namespace of the script bridge
            binding.webView.addJsInterface(JsBridge(), extractOpenKey(url))
            binding.webView?.loadUrl(url, buildReferer(url))
        } else {
            // Without an address there is nothing to show, so the screen closes right after the
            // toast.
            showToast("地址为空！")
            finish()
        }
    }

    private fun initView() {
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.webView.setOnProgressChanged {
            binding.webLoadingView.setProgress(it)
        }
        binding.webView.setOnReceivedTitle {
            binding.titleTxv.text = it
        }
        // Returning true for every non-null address means the WebView never navigates by itself.
        // Each address is either reloaded through loadUrlWithHeaders, which adds the Referer, or
        // handed to another app. The payment check does not stop the load: an https address
        // containing pages/pay-complete/index.html both queries the order and loads in place.
        binding.webView.setOverrideUrlLoading { url ->
            if (url == null) return@setOverrideUrlLoading false
            // Matching uses a lowercased copy, so differences in case don't matter, while the
            // original address is what gets loaded or opened.
            val lowerUrl = url.lowercase(Locale.ENGLISH)
            if (lowerUrl.contains("pages/pay-complete/index.html")) {
                queryOrder(url)
            }
            // The blank-target marker sends an address out even when it is http(s), and anything
            // not starting with http also goes to openExternal.
            if (lowerUrl.contains("__target__=blank")) {
                openExternal(url)
            } else if (lowerUrl.startsWith("http")) {
                binding.webView.loadUrlWithHeaders(url, buildReferer(url))
            } else {
                openExternal(url)
            }
            true
        }
        binding.webView.setOnPageStarted {
            binding.webLoadingView.setProgress(0)
            binding.webLoadingView.isVisible = true
        }
        binding.webView.setOnPageFinish {
            binding.webLoadingView.isGone = true
        }
        // Downloads go to whichever app handles ACTION_VIEW for the address; if none does, the
        // exception is only printed.
        binding.webView.setDownloadListener { url ->
            try {
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the Referer header is ever set, and only for addresses that contain the tested domain;
     * all other addresses get an empty map.
     */
    private fun buildReferer(url: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        if (url.contains("xiaojukeji.com")) {
            headers["Referer"] = "https://static.am.xiaojukeji.com"
        }
        return headers
    }

    /** Whether the page now shown is on the host of the address this screen was opened with; only such pages get the bridge's answers. */
    private fun showsOwnPage() = (binding.webView.url ?: "").toUri().host == (intent.getStringExtra("URL") ?: "").toUri().host

    private fun extractOpenKey(url: String): String {
        // A fixed default namespace is used when the address has no openKey parameter.
        return url.toUri().getQueryParameter("openKey") ?: "xiaoxiong"
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history, and the screen closes only when there is
        // none left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The WebView is paused before the activity's own pause and resumed after its resume, so
        // it is active only between the two.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)
        // initView runs before initIntent so the progress, title and loading callbacks are in
        // place before the first load starts.
        initView()
        initIntent()
        BRLocationLifecycle(this, lifecycle).requestLocation {
            lastLocation = it
        }
    }

    /**
     * Returns false when no app accepts the intent or starting it throws; the callers in this
     * class ignore the result.
     */
    private fun openExternal(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun queryOrder(url: String) {
        // Returns without action when the address has no orderId, when the lookup gives null, or
        // when payStatus is anything but 1. Only a paid order opens CsptOrderInfoActivity,
        // together with its sourceType.
        val orderId = url.toUri().getQueryParameter("orderId") ?: return
        scope.launch {
            val cspt = StationApi.getCsptOrder(orderId, type) ?: return@launch
            if (cspt.payStatus != 1) return@launch
            CsptOrderInfoActivity.launch(
                this@DidiDetailActivity,
                orderId,
                cspt.sourceType
            )
        }
    }

    inner class JsBridge {

        @JavascriptInterface
        fun setReferer(data: Any?) {

        }

        @JavascriptInterface
        fun launchNav(data: Any?) {
            scope.launch {
                if (!showsOwnPage()) return@launch
                // The data is parsed as JSON text, and the page is expected to send a toLat, toLng
                // and toName field.
                val json = JsonHelper.getMapper().readTree(data.toString())
                val toLat = json["toLat"].asDouble()
                val toLng = json["toLng"].asDouble()
                val toName = json["toName"].asText()
                // Choice index 0 converts the target to BD-09 before calling openBaiduNav, and any
                // other index passes the raw coordinates to openGaodeNav. toBd09 takes longitude
                // first, and its pair is read back with second as latitude and first as longitude.
                // A failed launch only shows a toast.
                MXDialog.select(
                    context = this@DidiDetailActivity,
                    data = listOf("百度地图", "高德地图"),
                    callback = {
                        if (it == 0) {
                            (GeoUtils.toBd09(toLng, toLat)).let { localPoint ->
                                if (!MapNavigator.openBaiduNav(
                                        this@DidiDetailActivity,
                                        localPoint.second,
                                        localPoint.first,
                                        toName
                                    )
                                )
                                    showToast("打开百度地图导航失败！")
                            }
                        } else {
                            if (!MapNavigator.openGaodeNav(
                                    this@DidiDetailActivity,
                                    toLat,
                                    toLng,
                                    toName
                                )
                            ) showToast("打开高德地图导航失败！")
                        }
                    }
                )
            }
        }

        @JavascriptInterface
        fun getLocation(data: Any?, handler: JsCallback) {
            scope.launch {
                if (!showsOwnPage()) return@launch
                // The cached fix from onCreate is used when present; otherwise a new one is
                // awaited. If neither gives a location, the callback is never answered.
                val location = lastLocation ?: LocationHelper(this@DidiDetailActivity).awaitLocation()
                location?.let {
                    // The position is converted to GCJ-02 before replying. The pair's second goes
                    // out as lat and first as lng, mirroring the longitude-then-latitude
                    // arguments.
                    val localPoint = GeoUtils.toGcj02(it.longitude, it.latitude)
                    handler.onResult(
                        hashMapOf(
                            "lat" to localPoint.second,
                            "lng" to localPoint.first
                        )
                    )
                }
            }
        }

    }

}
