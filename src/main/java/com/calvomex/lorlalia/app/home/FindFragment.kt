/*
 * Shows a server web page in an embedded SystemWebView and keeps it in step with the current car.
 * The page URL carries the stored user token, the app version code and the current car's UUID, and
 * is rebuilt whenever the activity-scoped car view model emits. Every link the page tries to open
 * is intercepted and handed to WebActivity, to an external app, or to the system. Lifecycle and
 * back-press events are forwarded to the web view.
 */
package com.calvomex.lorlalia.app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.calvomex.lorlalia.app.WebActivity
import com.calvomex.lorlalia.base.BaseFragment
import com.calvomex.lorlalia.databinding.FragmentFindBinding
import com.calvomex.lorlalia.views.webview.SystemWebView
import java.util.Locale
import unnamed.CarInfoViewModel
import unnamed.CurrentCarRepository
import unnamed.DeviceInfoHelper
import unnamed.KeyValueUtils
import unnamed.ServerConfig

class FindFragment:BaseFragment<FragmentFindBinding>() {
    /**
     * Created from the activity on first access, which normally happens in onViewCreated.
     */
    private val webViewLazy by lazy { SystemWebView(requireActivity()) }

    /**
     * The getter always returns the lazy instance, so the safe calls below never skip.
     */
    private val webView: SystemWebView?
        get() {
            return webViewLazy
        }

    private val handler = Handler(Looper.getMainLooper())

    private val homeVm: CarInfoViewModel by activityViewModels()

    /**
     * Launches an ACTION_VIEW intent in a new task. Any failure, such as no app handling the URL,
     * is ignored silently.
     */
    private fun openExternalUrl(url: String) {
        try {
            val urlIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
            urlIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(urlIntent)
        } catch (_: Exception) {
        }
    }

    /**
     * Opens the URL in the app's own WebActivity. A failure is only logged.
     */
    private fun openInnerWebView(url: String) {
        try {
            val context = requireContext()

            WebActivity.openUrl(context, url, true)

        } catch (e: Exception) {
            e.printStackTrace()
            Log.w("FindFragment", "调用openUrlWithInnerWebView打开" + url + "失败。")
        }
    }

    /**
     * Builds, for example, base + "/fx/?authtoken=...&src=app&...&uuid=...". A missing token
     * becomes an empty value rather than being left out.
     */
    private fun loadHomeUrl(){
        val params = HashMap<String, String>()
        params["authtoken"] = KeyValueUtils.getString("USER_TOKEN_KEY", null) ?: ""
        params["src"] = "app"
        params["osname"] = "android"
        params["clientversion"] = DeviceInfoHelper.getVersionCode().toString()
        params["uuid"] = CurrentCarRepository.getCurrentCar().CAR_UUID.toString()
        val url = Uri.parse(ServerConfig.getBaseUrl() + "/fx/").buildUpon().apply {
            params.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
        // Skips the reload when the page already shows this exact URL, so repeated car emissions
        // with the same data do not restart the page.
        if (url != webView?.getCurrentUrl()) {
            Log.d("FindFragment", "url = $url")
            webView?.loadUrl(url)
        }
    }
    override fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentFindBinding {
        return FragmentFindBinding.inflate(inflater, container, false)
    }

    /**
     * Steps back through the page history first and only falls back to the default handling when
     * there is none.
     */
    override fun onBackPressed(): Boolean {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            return true
        }
        return super.onBackPressed()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        webView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.apply {
            // If the web view exposes no view, nothing is attached.
            val containerView = this.view ?: return@apply

            binding.webContent.addView(containerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        webView?.apply {
        // Checks run on the lowercased URL in order. Any URL containing "__target__=blank" goes
        // external, even an http one. Other http URLs go to WebActivity, and "openapp" URLs start
        // a cleared task. Everything else goes external.
        setOverrideUrlLoading { url ->
                if (url == null) return@setOverrideUrlLoading true
                Log.d("FindFragment", "landing_url = " + url)
                val lowerCase = url.lowercase(Locale.ENGLISH)
                if (lowerCase.contains("__target__=blank")) {
                    openExternalUrl(url)
                } else if (lowerCase.startsWith("http")) {
                    openInnerWebView(url)
                } else {
                    if (lowerCase.startsWith("openapp")) {
                        try {
                            val urlIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                            urlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(urlIntent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        openExternalUrl(url)
                    }
                    return@setOverrideUrlLoading true
                }

            // True in every branch, so the embedded view never navigates by itself.
            true
        }
        }
        // The progress bar resets and appears at page start, tracks progress, and hides when the
        // page finishes.
        webView?.setOnPageStarted {
            binding.webLoadingView.setProgress(0)
            binding.webLoadingView.visibility = View.VISIBLE
        }

        webView?.setOnProgressChanged {
            binding.webLoadingView.setProgress(it)
        }
        webView?.setOnPageFinish {
            binding.webLoadingView.visibility = View.GONE
        }

        // Observed with the view's lifecycle. A value already held is delivered again, and the URL
        // check above absorbs that.
        homeVm.carLiveData.observe(viewLifecycleOwner){
            loadHomeUrl()
        }
       loadHomeUrl()
    }
}
