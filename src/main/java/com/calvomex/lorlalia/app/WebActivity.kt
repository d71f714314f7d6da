package com.calvomex.lorlalia.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.ActivityWebviewBinding
import unnamed.BaseActivity
import unnamed.LazyValue
import unnamed.WebLocationBridge
import unnamed.WebPhoneBridge
import unnamed.WebShareBridge
import unnamed.WebViewController

open class WebActivity : BaseActivity(false) {
    companion object {
        const val initialCode = 0
    }

    var url: String? = null
    var pageTitle: String? = null
    var shareUrl: String? = null
    var shareTitle: String? = null

    private val bindingLazy = LazyValue { ActivityWebviewBinding.inflate(layoutInflater) }

    private val webViewLazy = LazyValue {
        WebViewController.build(this)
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
        webView?.onProgressChanged = { progress, title ->
            onProgressChanged(progress, title)
        }
        webView?.onReceivedTitle = {
            if (it.isNotEmpty()) {
                binding.title.text = it
                binding.title.isSelected = true
            }
        }
        webView?.overrideUrlLoading = { view, request ->
            val url = request?.url?.toString()
            if (url?.startsWith("http") == true) {
                view.loadUrl(url)
                true
            } else if (url?.startsWith("mailto:") == true || url?.startsWith("geo:") == true || url?.startsWith(
                    "tel:"
                ) == true
            ) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }
        }
        webView?.onPageStarted = {
            binding.loading.tag = "web"
            binding.loading.visibility = View.VISIBLE
        }
        webView?.onPageFinish = {
            binding.loading.visibility = View.GONE
            binding.loading.tag = null
            webView?.imagesAutoFit(this)
        }
        webView?.setDownloadListener { url, _, _, _, _ ->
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
        webView?.setDownloadListener { url, _, _, _, _ ->
            openExternalUrl(url)
        }
        webView?.setOnFileChooser { fileChooserParams, initialCode, _ ->
            if (fileChooserParams != null) {
                try {
                    startActivityForResult(
                        fileChooserParams.createIntent(), initialCode
                    )
                } catch (e: Exception) {
                    showToast("没有可用的文件管理器")
                }
            }
        }
        //加载地址
        val urlExtra = intent.getStringExtra("URL")
        if (urlExtra != null) {
            webView?.loadUrl(urlExtra)
        } else {
            showToast("地址为空！")
            finish()
        }
        //分享按钮
        binding.openBtn.visibility =
            if (intent.getBooleanExtra("SHOW_SHARE", false)) View.VISIBLE else View.INVISIBLE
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
