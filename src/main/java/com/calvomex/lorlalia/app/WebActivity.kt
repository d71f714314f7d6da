package com.calvomex.lorlalia.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import com.calvomex.lorlalia.databinding.ActivityWebviewBinding
import com.calvomex.lorlalia.views.webview.SystemWebView
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.WebActionHandler
import unnamed.WebActivityCallback
import unnamed.WebLocationBridge
import unnamed.WebPhoneBridge
import unnamed.WebShareBridge
import unnamed.WebViewController

open class WebActivity : BaseActivity(false) {
    companion object {
        const val initialCode = 0

        /**
         * Opens [url]: in this screen when [inner] is true, otherwise in another app that views
         * it.
         */
        @JvmStatic
        fun openUrl(context: android.content.Context, url: String, inner: Boolean) {
            if (inner) {
                context.startActivity(Intent(context, WebActivity::class.java).putExtra("URL", url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    var url: String? = null
    var pageTitle: String? = null
    var shareUrl: String? = null
    var shareTitle: String? = null

    private val bindingLazy = lazy { ActivityWebviewBinding.inflate(layoutInflater) }

    private val webViewLazy = lazy<WebViewController?> {
        SystemWebView(this)
    }

    final override val binding get() = bindingLazy.value

    val webView get() = webViewLazy.value

    final override fun handleBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return
        }
        super.handleBackPressed()
    }

    //用外部应用打开地址
    fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        //添加webView
        webView?.view?.let {
            binding.webContent.addView(it, -1, -1)
        }
        //配置参数
        webView?.setOnProgressChanged { progress ->
            // The loading view stays while the page is still coming in.
            binding.webLoadingView.visibility = if (progress < 100) View.VISIBLE else View.GONE
        }
        webView?.setOnReceivedTitle {
            if (it.isNotEmpty()) {
                binding.titleTxv.text = it
                binding.titleTxv.isSelected = true
            }
        }
        webView?.setOverrideUrlLoading { url ->
            if (url.startsWith("http")) {
                webView?.let { WebViewController.loadUrl(it, url) }
                true
            } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                // xxyh:// and sm:// links, and the rest in another app
                WebActivityCallback(this, 3).invoke(url) as Boolean
            }
        }
        webView?.setOnPageStarted {
            binding.webLoadingView.tag = "web"
            binding.webLoadingView.visibility = View.VISIBLE
        }
        webView?.setOnPageFinish {
            binding.webLoadingView.visibility = View.GONE
            binding.webLoadingView.tag = null
            imagesAutoFit()
        }
        webView?.setDownloadListener { url ->
            openExternalUrl(url)
        }
        binding.cancelBtn.setOnClickListener {
            finish()
        }
        binding.backBtn.setOnClickListener {
            webView?.goBack()
        }
        binding.openBtn.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TITLE, shareTitle ?: pageTitle)
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl ?: url)
            startActivity(Intent.createChooser(shareIntent, "分享"))
        }
        if (intent.getBooleanExtra("REG_CITY_CALL", false)) {
            webView?.addJavascriptInterface(WebPhoneBridge(this), "phoneInterface")
        }
        webView?.addJavascriptInterface(WebShareBridge(this), "shareInterface")
        webView?.addJavascriptInterface(WebLocationBridge(this), "android")
        //下载监听器
        webView?.setDownloadListener { url ->
            openExternalUrl(url)
        }
        webView?.setOnFileChooser { _, _, _ ->
            // the picked file, or none, goes back to the page's chooser
            scope.launch {
                try {
                    WebActionHandler(1, this@WebActivity)()
                } catch (e: Exception) {
                    showToast("没有可用的文件管理器")
                }
            }
        }
        //加载地址
        val urlExtra = intent.getStringExtra("URL")
        url = urlExtra
        if (urlExtra != null) {
            webView?.let { WebViewController.loadUrl(it, urlExtra) }
        } else {
            showToast("地址为空！")
            finish()
        }
        //分享按钮
        binding.openBtn.visibility =
            if (intent.getBooleanExtra("SHOW_SHARE", false)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The page offers itself for sharing: [json] may carry "title" and "url"; the share button
     * then shares those instead of the page's own title and address. Only a page on the host this
     * screen was opened with is heard.
     */
    fun showShare(json: String?) {
        if (!showsOwnPage()) return
        try {
            val node = com.fasterxml.jackson.module.kotlin.jacksonObjectMapper().readTree(json ?: "{}")
            node.get("title")?.asText()?.let { shareTitle = it }
            node.get("url")?.asText()?.let { shareUrl = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.openBtn.visibility = View.VISIBLE
    }

    /** The page asked for the user's location; it gets it through onAndroidLocation if it is on the host this screen was opened with. */
    fun locateForPage() {
        scope.launch { if (showsOwnPage()) WebActionHandler(0, this@WebActivity)() }
    }

    /** Whether the page now shown is on the host of the address this screen was opened with. */
    fun showsOwnPage() = Uri.parse((webView?.view as? WebView)?.url ?: "").host == Uri.parse(intent.getStringExtra("URL") ?: "").host

    /** Scales the page's images down to the screen width. */
    private fun imagesAutoFit() {
        (webView?.view as? WebView)?.evaluateJavascript(
            "(function(){var imgs=document.getElementsByTagName('img');" +
                "for(var i=0;i<imgs.length;i++){imgs[i].style.maxWidth='100%';imgs[i].style.height='auto';}})()",
            null
        )
    }

    final override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    final override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        webView?.onResume()
    }
}
