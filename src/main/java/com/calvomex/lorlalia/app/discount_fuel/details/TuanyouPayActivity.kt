/*
 * Shows a page given in the URL extra inside a WebView with a fixed user agent and gives the
 * page's script a TuanyouJsBridge under the name czb. Navigation is split by scheme: intent links
 * start apps, http addresses load in place, other schemes go to outside apps, and downloads open
 * in an outside viewer. Back presses step through the WebView history first. Every resume after
 * the first reloads the page, so it is refreshed when the user comes back, for example from an app
 * it started.
 */
package com.calvomex.lorlalia.app.discount_fuel.details

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle

import androidx.core.net.toUri

import com.calvomex.lorlalia.databinding.ActivityStationTuanyouBinding

import java.util.HashMap

import kotlinx.coroutines.launch

import unnamed.BaseActivity
import unnamed.TuanyouJsBridge

class TuanyouPayActivity : BaseActivity(false) {

    /**
     * Sent as extra headers with the first page load; if it were null, an empty map would be sent
     * instead.
     */
    val extraHeaders: HashMap<String, String>? = HashMap<String, String>()

    override val binding by lazy {
        ActivityStationTuanyouBinding.inflate(layoutInflater)
    }

    /**
     * Back steps through the WebView's history while there is one and leaves the screen only when
     * there is none.
     */
    override fun handleBackPressed() {
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
        }else{
            super.handleBackPressed()
        }
    }

    /**
     * Hands the address to an outside app; a failure such as no matching app is printed and
     * swallowed.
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

        // The user agent is replaced outright, and before any page loads, so every request the
        // page makes carries it.
        binding.webView.settings.userAgentString = "<PLATFORM_ID>Android"
        binding.webView.setOnProgressChanged { progress ->
        }

        binding.webView.setOnReceivedTitle { title ->
        }

        // False lets the WebView load the address, true means it was handled here: intent
        // addresses start apps, http addresses load in place, other schemes go to openExternalUrl.
        binding.webView.setOverrideUrlLoading { url ->
            if (url.startsWith("intent")) {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                }catch (e: Exception){
                }
                // True even when starting the intent failed, so the intent address is never loaded
                // as a page.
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

            // Added before loadUrl because an interface added to a WebView is only visible to
            // pages loaded after it.
            binding.webView.addJavascriptInterface(TuanyouJsBridge(this), "czb")
            binding.webView.loadUrl(it, extraHeaders ?: emptyMap())

        } ?: run {
            // With no address the screen closes right after the toast.
            showToast("地址为空！")
            finish()
        }
    }

    /** Whether the page now shown is on the host of the address this screen was opened with. */
    fun showsOwnPage() = (binding.webView.url ?: "").toUri().host == (intent.getStringExtra(URL) ?: "").toUri().host

    /**
     * The WebView is paused before the activity and resumed after it.
     */
    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    /**
     * Stays false until the first onResume, which follows the load in onCreate, so that resume
     * does not load the page twice.
     */
    var resumed = false

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        // Across resumes 1, 2 and 3, the first only sets the flag while the second and third each
        // reload the page.
        if (!resumed){
            resumed = true
        }else{
            // returning to the page after the first resume
            scope.launch {
                binding.webView.reload()
            }
        }
    }

    companion object {

        /**
         * Intent extra key for the page address, read by onCreate and showsOwnPage.
         */
        const val URL = "URL"

    }
}
