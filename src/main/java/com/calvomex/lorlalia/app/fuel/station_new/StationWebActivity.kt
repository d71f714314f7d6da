/*
 * Hosts a bridged web page for station ordering and fueling. onCreate wires the BridgeWebView
 * callbacks, then loads the URL from the launch intent with extra headers and registers a
 * JavaScript API keyed by the URL's openKey parameter. The page calls into JsXiaojuappApi for the
 * device location, converted from BD-09MC to GCJ-02, and for navigation, which offers two map
 * apps. A location listener started in onCreate keeps lastLocation current so later location
 * requests can answer at once. When navigation reaches the pay-complete page, the activity queries
 * the order and opens the order-info screen if payment is confirmed.
 */
package com.calvomex.lorlalia.app.fuel.station_new

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import api.StationOrderApi
import com.baidu.location.BDLocation
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.station_new.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.views.webview.bridge.BridgeWebView
import com.mx.peldetra.MXDialog
import jsbridge.BridgeCallback
import kotlinx.coroutines.launch
import location.LocationHelper
import maps.CoordinateConverter
import maps.MapNavigator
import utils.log
import utils.runOnMainThread
import java.util.HashMap
import java.util.Locale

class StationWebActivity : BaseActivity(false) {
    /**
     * Read once on first use; a missing TYPE extra becomes an empty string, so resolveType never
     * returns null.
     */
    private val typeLazy by lazy {
        intent.getStringExtra("TYPE").orEmpty()
    }

    /**
     * Written only by the listener registered in onCreate. It stays null until the first fix
     * arrives, which sends getLocation down the live-listener path.
     */
    private var lastLocation: BDLocation? = null

    /**
     * Exposed to page scripts through addJsApi in initIntent, under the key taken from the page
     * URL.
     */
    inner class JsXiaojuappApi {

        /**
         * Answers with lat and lng in GCJ-02, converted from the BD-09MC coordinates of the
         * location object. It uses the cached fix when present and otherwise waits for the next
         * location update.
         */
        @JavascriptInterface
        fun getLocation(data: Any?, handler: BridgeCallback) {
            lastLocation?.let {
                scope.launch {
                    val (lngD, latD) = CoordinateConverter.bd09mc2gcj02(
                        it.longitude,
                        it.latitude
                    )
                    handler.onResult(
                        mapOf(
                            "lat" to latD,
                            "lng" to lngD
                        )
                    )
                }
                return // 已获得缓存 → 不走定位
            }
            // With no fix cached yet, the answer comes from the next update instead, and is
            // skipped if the activity is no longer active.
            LocationHelper.instance.addListener { loc ->
                if (!isActive) return@addListener false

                val (lngD, latD) = CoordinateConverter.bd09mc2gcj02(loc.longitude, loc.latitude)
                handler.onResult(
                    mapOf(
                        "lat" to latD,
                        "lng" to lngD
                    )
                )
                false
            }
        }

        /**
         * Expects data to be JSON with toLat, toLng and toName, in GCJ-02 coordinates. The work is
         * posted to the main thread because it shows a dialog.
         */
        @JavascriptInterface
        fun launchNav(data: Any?) {
            val c = this@StationWebActivity
            runOnMainThread {
                this@JsXiaojuappApi.log("launchNav($data)")
                val node: JsonNode = ObjectMapper().readTree(data.toString())
                val lat = node["toLat"].asDouble()
                val lng = node["toLng"].asDouble()
                val name = node["toName"].asText()
                MXDialog.select(
                    c, listOf("百度地图", "高德地图")
                ) {
                    // Index 0 is the first entry in the list above; any other choice falls through
                    // to the second map app.
                    when (it) {
                        0 -> {
                            // The first app is given BD-09 coordinates, so the GCJ-02 point from
                            // the page is converted; the second app takes the page's coordinates
                            // unchanged.
                            val (baiduLng, baiduLat) = CoordinateConverter.gcj02ToBd09(lng, lat)
                            if (!MapNavigator.openBaidu(
                                    c, baiduLat, baiduLng, name
                                )
                            ) {
                                c.showToast("打开百度地图导航失败！")
                            }
                        }

                        else -> {
                            if (!MapNavigator.openGaode(
                                    c, lat, lng, name
                                )
                            ) {
                                c.showToast("打开高德地图导航失败！")
                            }
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        fun setReferer(data: Any?) {
        }
    }

    /**
     * Runs after initView so the progress, title and URL hooks are in place before the first load.
     * With no URL extra, the screen shows a toast and closes.
     */
    private fun initIntent() {
        intent.getStringExtra("URL")?.let {
            log("url = $it")
            val openKey = extractOpenKey(it)
            findViewById<BridgeWebView>(R.id.c8).addJsApi(JsXiaojuappApi(), openKey)
            findViewById<BridgeWebView>(R.id.c8)?.loadUrl(
                it, buildHeaders(it)
            )
        } ?: run {
            showToast("地址为空！")
            finish()
        }
    }

    private fun initView() {
        findViewById<ImageView>(R.id.J).setOnClickListener {
            finish()
        }
        findViewById<BridgeWebView>(R.id.c8).apply {
            setOnProgressChanged {
                this@StationWebActivity.findViewById<ProgressBar>(R.id.b8).progress = it
            }
            setOnReceivedTitle {
                this@StationWebActivity.findViewById<TextView>(R.id.G6).text = it
            }
            // Returning true for every non-null URL means the activity handles all navigations
            // itself. Matching is done on a lowercased copy, while the original URL is passed on.
            setOverrideUrlLoading {
                if (it != null) {
                    it.lowercase(Locale.ENGLISH).let { url ->
                        this@StationWebActivity.log("UrlLoading = $it")
                        // The pay-complete page still loads as usual, and the order lookup runs
                        // alongside it. For example,
                        // ".../pages/pay-complete/index.html?orderId=42" queries order 42 and also
                        // loads that page.
                        if (url.contains("pages/pay-complete/index.html")) {
                            requestOrderResult(it)
                        }
                        // Blank-target and non-http links are handed to other apps
                        if (url.contains("__target__=blank") || !url.startsWith("http")) {
                            tryOpenExternal(it)
                        } else {
                            loadWithHeaders(it, buildHeaders(it))
                        }
                    }
                }
                it != null
            }
            setOnPageStarted {
                this@StationWebActivity.findViewById<ProgressBar>(R.id.b8).progress = 0
                this@StationWebActivity.findViewById<ProgressBar>(R.id.b8).visibility = View.VISIBLE
            }
            setOnPageFinish {
                this@StationWebActivity.findViewById<ProgressBar>(R.id.b8).visibility = View.GONE
            }
            setDownloadListener { url ->
                openDownloadUrl(url)
            }
        }
    }

    /**
     * Failures, such as no app being able to handle the URL, are logged and otherwise ignored.
     */
    private fun openDownloadUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            this@StationWebActivity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty map for most URLs; only URLs containing the matched domain get a Referer
     * header pointing at its static host.
     */
    private fun buildHeaders(url: String): HashMap<String, String> {
        val res = HashMap<String, String>()
        if (url.contains("xiaojukeji.com")) {
            res["Referer"] = "https://static.am.xiaojukeji.com"
        }
        return res
    }

    /**
     * Falls back to a fixed default key when the URL carries no openKey parameter, so addJsApi
     * always receives a non-null key.
     */
    private fun extractOpenKey(url: String): String {
        val openKey = Uri.parse(url).getQueryParameter("openKey") ?: "OPEN_KEY_PLACEHOLDER"
        log("openKey=$openKey")
        return openKey
    }

    private fun resolveType(): String {
        return typeLazy
    }

    /**
     * Returns false instead of throwing when starting the intent fails, after logging the URL.
     */
    private fun tryOpenExternal(externalUrl: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl)).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            true
        } catch (e: Exception) {
            log("打开失败：$externalUrl")
            e.printStackTrace()
            false
        }
    }

    /**
     * Does nothing when the URL has no orderId, and a null query result is ignored. The order
     * screen opens only when the queried order has pay_status equal to 1.
     */
    private fun requestOrderResult(url: String) {
        val orderId = Uri.parse(url).getQueryParameter("orderId") ?: return
        scope.launch {
            StationOrderApi.queryOrder(orderId, resolveType())?.let {
                if (it.pay_status == 1) {
                    CsptOrderInfoActivity.start(
                        this@StationWebActivity,
                        orderId,
                        it.source_type
                    )
                }
            }
        }
    }

    /**
     * Walks the web history first, so the back key leaves the screen only from the first page.
     */
    override fun onBackPressed() {
        if (findViewById<BridgeWebView>(R.id.c8).canGoBack()) {
            findViewById<BridgeWebView>(R.id.c8).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(it: Bundle?) {
        // Set before super.onCreate and setContentView, so the window format is in place before
        // the base setup and the layout.
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(it)
        // layout resource of this screen
        setContentView(2131492934)
        initView()
        initIntent()
        // Keeps lastLocation updated for getLocation; updates are ignored once the activity is
        // inactive.
        LocationHelper.instance.addListener { loc ->
            if (!isActive) return@addListener false

            lastLocation = loc
            true
        }
    }

    /**
     * Forwards pause and resume to the web view so it follows the screen's lifecycle.
     */
    override fun onPause() {
        findViewById<BridgeWebView>(R.id.c8).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<BridgeWebView>(R.id.c8).onResume()
    }

    companion object Launcher {
        /**
         * NEW_TASK lets this be called with a non-activity context. A null type is stored as-is
         * and read back as an empty string.
         */
        fun start(context: Context, url: String, type: String?) {
            Intent(context, StationWebActivity::class.java).apply {
                putExtra("URL", url)
                putExtra("TYPE", type)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also {
                context.startActivity(it)
            }
        }
    }
}
