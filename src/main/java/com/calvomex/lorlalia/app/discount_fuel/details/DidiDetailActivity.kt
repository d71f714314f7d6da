/*
 * Shows a web page passed in through the URL extra inside a WebView and keeps ordinary web links
 * in it, while intent links, other schemes and downloads go to outside apps. onCreate wires the
 * WebView callbacks, then registers a JsCallback under a key taken from the page address so the
 * page's script can reach it through a bridge, and loads the page. If the extra is absent it shows
 * a toast and finishes. A location is requested at the same time and kept in location. Back
 * presses step through the WebView history before leaving the screen.
 */
package com.calvomex.lorlalia.app.discount_fuel.details

import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle

import androidx.core.net.toUri

import com.calvomex.lorlalia.databinding.ActivityStationDidiBinding
import com.calvomex.lorlalia.utils.location.BRLocation

import java.util.HashMap

import unnamed.BaseActivity
import unnamed.JsBridgeHandler
import unnamed.JsCallback
import unnamed.LoadSession

class DidiDetailActivity : BaseActivity(false) {

    /**
     * Stays null until the LoadSession callback started in onCreate delivers a result, so readers
     * must handle null.
     */
    var location: BRLocation? = null

    override val binding by lazy {
        ActivityStationDidiBinding.inflate(layoutInflater)
    }

    /**
     * Back steps through the WebView's own history while there is one, and only with no page to
     * return to does the base class handle it.
     */
    override fun handleBackPressed() {
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
        }else{
            super.handleBackPressed()
        }
    }

    /**
     * Hands the address to whatever app accepts it; a failure such as no matching app is printed
     * and swallowed so the screen stays open.
     */
    private fun openExternalUrl(url: String){
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFormat(PixelFormat.TRANSLUCENT)
        super.onCreate(savedInstanceState)

        binding.cancelBtn.setOnClickListener {
            finish()
        }

        binding.webView.setOnProgressChanged { progress ->
        }

        binding.webView.setOnReceivedTitle { title ->
        }

        // Returning false lets the WebView load the address itself and true means the handler
        // dealt with it: an intent address starts an app, an https address loads in place, and an
        // address like tel:123 goes to openExternalUrl.
        binding.webView.setOverrideUrlLoading { url ->
            if (url.startsWith("intent")) {
                try {
                    // Adding the browsable category and clearing component and selector means only
                    // an app that accepts browser links can take the parsed intent, not one named
                    // by the page.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                }catch (e: Exception){
                }
                // True is returned even when starting the intent failed, so the WebView never
                // tries to load an intent address as a page.
                return@setOverrideUrlLoading true
            }
            if (url.startsWith("http") || url.startsWith("https")) {
                return@setOverrideUrlLoading false
            }
            try {
                openExternalUrl(url)
                return@setOverrideUrlLoading true
            }catch (e: java.lang.Exception){
                return@setOverrideUrlLoading true
            }
        }

        binding.webView.setOnPageStarted {
        }
        binding.webView.setOnPageFinish {
        }

        // Downloads are not saved by the WebView but handed to an outside app as a view intent on
        // the file address.
        binding.webView.setDownloadListener { url ->
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = url.toUri()
                startActivity(intent)
            }catch (e: java.lang.Exception){

            }
        }

        intent.getStringExtra(URL)?.let {
            val webView = binding.webView
            val callback = JsCallback(this)
            // The callback's key comes from the openKey query parameter of the page address, and a
            // fixed default is used when it has none.
            val key = Uri.parse(it).getQueryParameter("openKey") ?: "xiaoxiong"
            // the page reaches registered objects through the "_dsbridge" interface
            val jsInterfaces = HashMap<Any, Any>()
            webView.addJavascriptInterface(JsBridgeHandler(webView, jsInterfaces), "_dsbridge")
            jsInterfaces[key] = callback
            binding.webView.loadUrl(it, HashMap<String, String>().apply {
                // Only addresses containing that domain get a Referer header; all others load with
                // an empty header map.
                if (it.contains("xiaojukeji.com")){
                    put("Referer", "https://static.am.xiaojukeji.com")
                }
            })
        } ?: run {
            // Without an address there is nothing to show, so the screen closes right after the
            // toast.
            showToast("地址为空！")
            finish()
        }
        LoadSession(this).load(-1){
            location = it
        }
    }

    /** Whether the page now shown is on the host of the address this screen was opened with. */
    fun showsOwnPage() = Uri.parse(binding.webView.url ?: "").host == Uri.parse(intent.getStringExtra(URL) ?: "").host

    /**
     * The WebView is paused before the activity and resumed after it, so it runs only while the
     * activity is active.
     */
    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    companion object {

        /**
         * Intent extra key for the page address, read by onCreate and by showsOwnPage.
         */
        const val URL = "URL"

    }

}
