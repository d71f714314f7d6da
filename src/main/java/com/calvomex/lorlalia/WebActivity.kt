/*
 * Shows the page named by the "URL" intent extra inside a WebView, with a progress bar, the page
 * title, a close button and a button that opens the current page in another app. onStart loads the
 * URL again each time the activity becomes visible and finishes when the extra is missing.
 * PageViewClient hides the WebView and resets hasError at each page start. ProgressChromeClient
 * shows the WebView again at progress 100 unless a main-frame error set hasError, so a failed page
 * stays hidden. Links starting with "http" load in place, while other schemes and downloads go out
 * as ACTION_VIEW intents.
 */
package com.calvomex.lorlalia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale

open class WebActivity : Activity() {

    /**
     * Cleared in onPageStarted and set by main-frame load errors; while true, neither client shows
     * the WebView or hides the progress bar.
     */
    private var hasError = false

    /**
     * Hook for subclasses, called from onPageFinished whenever the view is non-null, including
     * after a failed load.
     */
    open fun onPageReady(view: WebView) {}

    override fun onBackPressed() {
        // Back steps through the WebView's history first and only closes the activity when there
        // is nothing to go back to.
        if (findViewById<WebView>(R.id.mWebView) != null && findViewById<WebView>(R.id.mWebView).canGoBack()) {
            findViewById<WebView>(R.id.mWebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity)

        actionBar!!.setDisplayHomeAsUpEnabled(true)

        val mWebView = findViewById<WebView>(R.id.mWebView)
        val settings = mWebView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.pluginState = WebSettings.PluginState.ON// 支持插件
        settings.allowFileAccess = false
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        settings.loadWithOverviewMode = true

        // Pages that declare no charset are decoded as GBK.
        settings.defaultTextEncodingName = "GBK"
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.mWebView).webChromeClient = chromeClient
        findViewById<WebView>(R.id.mWebView).webViewClient = viewClient
        findViewById<WebView>(R.id.mWebView).setDownloadListener(downloadListener)

        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener { finish() }
        // Hands whatever URL the WebView currently shows to another app.
        findViewById<ImageView>(R.id.openBtn).setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(findViewById<WebView>(R.id.mWebView).url))) }
    }

    override fun onDestroy() {
        findViewById<WebView>(R.id.mWebView).destroy()
        super.onDestroy()
    }

    override  fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Returns true for every item, so no menu item reaches the default handling.
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the page is reloaded from the extra
        // each time with its back history cleared.
        val url = intent.getStringExtra("URL")
        if (url != null) {
            findViewById<WebView>(R.id.mWebView).clearHistory()
            findViewById<WebView>(R.id.mWebView).loadUrl(url)
        } else finish()
        // The open button is shown only when the extra is exactly "1".
        findViewById<ImageView>(R.id.openBtn).visibility = if (intent.getStringExtra("SHOW_SHARE") == "1") View.VISIBLE else View.GONE
    }

    private val chromeClient =  ProgressChromeClient()

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // For example, progress 40 shows the bar at 40; at 100 the bar hides and the WebView
            // appears, unless an error was recorded.
            if (newProgress == 100) {
                if (!hasError) {
                    view.visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.webLoadingView).visibility = View.GONE
                }
            } else {
                findViewById<ProgressBar>(R.id.webLoadingView).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.webLoadingView).progress = newProgress
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.titleTxv).text = title
        }
    }

    private val viewClient = PageViewClient()

    inner class PageViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            if (!hasError) {
                findViewById<ProgressBar>(R.id.webLoadingView).visibility = View.GONE
            }

            if (view != null) {
                onPageReady(view)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            view?.visibility = View.GONE
            findViewById<ProgressBar>(R.id.webLoadingView).progress = 0
            findViewById<ProgressBar>(R.id.webLoadingView).visibility = View.VISIBLE
            hasError = false
        }

        // This older callback has no frame information, so every error it reports is treated as a
        // page failure.
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            hasError = true
            view?.visibility = View.GONE
            view?.stopLoading()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Errors on sub-resources such as images are ignored; a null request counts as a
            // main-frame error.
            if (request != null && !request.isForMainFrame) return
            hasError = true
            view?.visibility = View.GONE
            view?.stopLoading()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (url != null) {
                if (url.toLowerCase(Locale.ENGLISH).startsWith("http")) {
                    view!!.loadUrl(url)
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } catch (_: Exception) {
                    }

                }
                // Returning true stops the WebView from loading the URL itself, because it was
                // already handled above.
                true
            } else {
                false
            }
        }

    }

    /**
     * Only the URL is used: mime type, size and headers are ignored, and the download is handed to
     * whatever app opens the link.
     */
    private val downloadListener = DownloadListener { url, _, _, _, _ ->
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
