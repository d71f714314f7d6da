/*
 * A FrameLayout that shows a chart in a web view, with a title, four radio buttons and a notice
 * area that replaces the chart when there is nothing to show. A subclass schedules a page with
 * loadUrlDelayed. When the page finishes loading, the callback shows the chart or the empty
 * message, runs the stored script, reports the checked index and wires up the button clicks.
 * showChart, showEmpty, loadJsString and addButtons store their state and apply it at once only if
 * the page has already finished, all under the pageFinished lock. Lifecycle events pass pause,
 * resume and destroy on to the web view.
 */
package com.calvomex.lorlalia.views.charts

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.views.webview.SystemWebView
import unnamed.ServerConfig
import com.calvomex.lorlalia.model.Logger as AppLog
import kotlinx.android.synthetic.main.base_chat_layout.view.*
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 图表相关代码
 */
open class BaseChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) :
    FrameLayout(context, attrs, defStyle), LifecycleObserver {
    // 绑定的按钮组界面
    private val arrayOfRadioButtons: Array<RadioButton> by lazy {
        // The array order fixes the indexes: rb01 is index 0 and rb04 is index 3.
        arrayOf(
            this.rb01,
            this.rb02,
            this.rb03,
            this.rb04
        )
    }

    // webView
    private val webView: SystemWebView? = runCatching { SystemWebView(context) }.getOrNull()

    /**
     * Bound to the looper of the thread that builds the view, and used only to delay loadUrlTask.
     */
    protected val mHandler = Handler()

    // 网页是否加载成功
    private val pageFinished = AtomicBoolean(false)

    /**
     * Holds the last script given to loadJsString. It is passed to loadUrl again after every page
     * finish.
     */
    private var jsString: String? = null
    private var loadUrl: String? = null
    private val loadUrlTask = Runnable {
        // Reset before loading, so that state changes made while the new page loads are deferred
        // to its finish callback.
        pageFinished.set(false)
        loadUrl?.let {
            webView?.loadUrl(it)
        }
    }
    private var showChart: Boolean = false
    private var emptyMsg: String? = null
    /**
     * Index 3 is the default until addButtons sets another one.
     */
    private var checkedIndex = 3
    private var checkListener: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.base_chat_layout, this, true)
        setBackgroundColor(Color.WHITE)
        pageFinished.set(false)
        // 将显示图表的控件放进去
        webView?.view?.let {
            this.webGroup.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        isSoundEffectsEnabled = false
        webView?.setOnPageFinish {
            AppLog.Log(this@BaseChartView, "onPageFinished(), isShowChart = $showChart ,jsString = $jsString")
            synchronized(pageFinished) {
                // 加载完成
                pageFinished.set(true)
                if (showChart) {
                    this.notifyLay.visibility = View.GONE
                    this.chatLay.visibility = View.VISIBLE
                } else {
                    this.msgTxv.text = emptyMsg
                    this.notifyLay.visibility = View.VISIBLE
                    this.chatLay.visibility = View.GONE
                }
                jsString?.let {
                    webView.loadUrl(it)
                }
                // Fires once on every page finish with the current index, even if no button was
                // clicked.
                checkListener?.invoke(checkedIndex)
                // Click listeners are attached only here, so clicks made before the first page
                // finish never reach checkListener.
                arrayOfRadioButtons.forEach {
                    it.setOnClickListener(object : OnClickListener {
                        override fun onClick(view: View) {
                            // The index comes from the button's tag, not its array position. For
                            // example, tag "1" gives 1, and a missing or non-numeric tag gives 3.
                            checkedIndex = (view.tag?.toString()?.toIntOrNull() ?: 3)
                            checkListener?.invoke(checkedIndex)
                        }
                    })
                }
            }
        }
        // 显示错误提示
        if (webView == null) {
            this.msgTxv.text = "WebView初始化失败！"
            this.errorLinkTxv.visibility = View.VISIBLE
            // Opens the server's app page through an ACTION_VIEW intent.
            this.errorLinkTxv.setOnClickListener(OpenAppPageListener(context))
        } else {
            this.errorLinkTxv.visibility = View.GONE
        }
    }

    protected fun addButtons(array: Array<String>, checkedIndex: Int = 2) {
        // Any array size other than 4 throws a plain Exception.
        if (array.size != 4) {
            throw Exception("需要4个名字")
        }
        this.arrayOfRadioButtons.forEachIndexed { index, radioButton ->
            radioButton.text = array[index]
        }
        // An out-of-range index is ignored and the previous index is kept.
        if (checkedIndex in 0..3) {
            this.checkedIndex = checkedIndex
        }
        synchronized(pageFinished) {
            if (pageFinished.get()) {
                // The click goes through the listener from the page-finish callback, which reads
                // the index from the button's tag and notifies checkListener.
                this.arrayOfRadioButtons[this.checkedIndex].performClick()
            }
        }
    }

    protected fun loadJsString(js: String) {
        AppLog.Log(this, js)
        synchronized(pageFinished) {
            this.jsString = js
            if (pageFinished.get()) {
                // If the page has not finished yet, the script waits for the finish callback.
                this.webView?.loadUrl(js)
            }
        }
    }

    protected fun loadUrlDelayed(url: String) {
        pageFinished.set(false)
        this.loadUrl = url
        // 延迟时间取自tag，否则随机1000~1500毫秒
        val millis = this.tag?.toString()?.toLongOrNull() ?: Math.abs((Math.random() * 500 + 1000).toLong())
        // Clears every pending callback, so only the URL from the latest call is loaded.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(loadUrlTask, millis)
    }

    protected fun clickCheckedButton() {
        // Before the first page finish this does not notify the listener, because no click
        // listener is attached yet.
        arrayOfRadioButtons[this.checkedIndex].performClick()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AppLog.Log(this, "onDestroy")
        webView?.destroy()
    }

    override fun onDetachedFromWindow() {
        // A pending delayed load is dropped here, and attaching the view again does not reschedule
        // it.
        mHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        AppLog.Log(this, "onPause")
        webView?.onPause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        AppLog.Log(this, "onResume")
        webView?.onResume()
    }

    /**
     * 设置选中监听
     */
    protected fun setOnCheckChangeListener(listener: ((Int) -> Unit)?) {
        checkListener = listener
    }

    /**
     * 设置标题显示
     */
    protected fun setTitle(string: String) {
        this.titleTxv.text = string
    }

    /**
     * 设置显示图表
     */
    fun showChart() {
        synchronized(pageFinished) {
            showChart = true
            // Clearing the message means a later page finish in chart mode leaves no stale text
            // behind.
            emptyMsg = ""
            if (pageFinished.get()) {
                this.notifyLay.visibility = View.GONE
                this.chatLay.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置不显示图表
     * @param msg 出现不显示图表状态时需要显示的文字信息
     */
    fun showEmpty(msg: String) {
        synchronized(pageFinished) {
            showChart = false
            emptyMsg = msg
            if (pageFinished.get()) {
                this.msgTxv.text = msg
                this.notifyLay.visibility = View.VISIBLE
                this.chatLay.visibility = View.GONE
            }
        }
    }

    private class OpenAppPageListener(private val context: Context) : View.OnClickListener {
        override fun onClick(view: View?) {
            try {
                val intent = Intent("android.intent.action.VIEW")
                // The page URL is the ServerConfig base URL with "/page_app.php" appended.
                intent.data = Uri.parse(ServerConfig.getBaseUrl() + "/page_app.php")
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
