/*
 * Implements WebViewController by storing each callback the host registers in a field and invoking
 * it from its WebViewClient or download listener. init applies the settings once: JavaScript, DOM
 * storage, GBK default encoding, no file access and mixed-content compatibility; it also saves the
 * user agent under "UA". The progress, title and file-chooser fields are public @JvmField, so
 * other code holding this view, such as the SystemWebChromeClient it is given, can read and set
 * them. A pending file chooser is answered with deliverFileChooserResult, which clears the
 * callback.
 */
package com.calvomex.lorlalia.views.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.KeyValueUtils
import unnamed.SystemWebChromeClient
import unnamed.WebViewController
import java.io.File

open class SystemWebView(context: Context, attributeSet: AttributeSet? = null) :
    WebView(context, attributeSet, 0), WebViewController {
    /**
     * Pending file-chooser answer; it is consumed once by deliverFileChooserResult and then
     * nulled.
     */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var pageStartedListener: (() -> Unit)? = null
    private var pageFinishListener: (() -> Unit)? = null
    @JvmField
    var progressListener: ((Int) -> Unit)? = null
    @JvmField
    var titleListener: ((String) -> Unit)? = null
    private var urlOverrideListener: ((url: String) -> Boolean)? = null
    private var downloadListener: ((url: String) -> Unit)? = null
    @JvmField
    var fileChooserListener: ((intent: Intent, fileTypes: Array<String>, isMulti: Boolean) -> Unit)? = null

    init {
        isFocusable = true
        isFocusableInTouchMode = true
    }

    init {
        settings.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = false
            allowContentAccess = true
            loadWithOverviewMode = true
            defaultTextEncodingName = "GBK"

            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // The user agent is written on every construction, so the stored value follows the
            // latest instance.
            userAgentString?.apply {
                KeyValueUtils.writeKeyValue("UA", this)
            }
        }


        webViewClient = object : WebViewClient() {
            // With no listener this returns false and the WebView loads the URL itself; otherwise
            // the listener's result decides, with true stopping the load. A null request or URL
            // reaches the listener as "null".
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                if (urlOverrideListener != null) {
                    return urlOverrideListener?.invoke(request?.url.toString()) ?: true
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinishListener?.invoke()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageStartedListener?.invoke()
            }
        }
        webChromeClient = SystemWebChromeClient(context, this)

        // Only the URL is forwarded; user agent, disposition, MIME type and length are dropped,
        // and with no listener set nothing happens.
        setDownloadListener { url, _, _, _, _ ->
            downloadListener?.invoke(url)
        }
    }

    /**
     * A null or missing file is reported as null (cancelled); an existing file is reported as a
     * single file: URI. The callback is then cleared, so a second call delivers nothing.
     */
    fun deliverFileChooserResult(activity: File?) {
        if (activity == null) {
            filePathCallback?.onReceiveValue(null)
        } else {
            activity.apply {
                if (exists()) {
                    val parse = Uri.fromFile(this)
                    val data = arrayOf(parse)
                    filePathCallback?.onReceiveValue(data)
                } else {
                    filePathCallback?.onReceiveValue(null)
                }
            }
        }
        filePathCallback = null
    }

    open fun getCurrentUrl(): String? = super.getUrl()

    override fun getView(): View = this

    /**
     * This overload takes a one-argument lambda; init's five-argument lambda goes to WebView's own
     * DownloadListener setter instead.
     */
    override fun setDownloadListener(call: (url: String) -> Unit) {
        downloadListener = call
    }

    override fun setOnFileChooser(call: (intent: Intent, fileTypes: Array<String>, isMulti: Boolean) -> Unit) {
        fileChooserListener = call
    }

    override fun setOnPageFinish(call: () -> Unit) {
        this.pageFinishListener = call
    }

    override fun setOnPageStarted(call: () -> Unit) {
        this.pageStartedListener = call
    }

    override fun setOnProgressChanged(call: (progress: Int) -> Unit) {
        progressListener = call
    }

    override fun setOnReceivedTitle(call: (title: String) -> Unit) {
        titleListener = call
    }

    override fun setOverrideUrlLoading(call: (url: String) -> Boolean) {
        urlOverrideListener = call
    }

}
