package com.calvomex.lorlalia.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.R
import com.gyf.immersionbar.ImmersionBar
import com.mx.peldetra.MXDialog
import com.mx.vellevio.MXSkinManager
import com.mx.vellevio.resource.MXSkinResource
import com.mx.vellevio.utils.MXSkinObserver
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

import unnamed.AppContextHolder
import unnamed.AutoSizeHelper
import unnamed.FontScaleUtils
import unnamed.ProgressDialog
import unnamed.SignatureVerifier
import unnamed.UiHost
import unnamed.cb

import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseActivity<T : ViewBinding>(private val applySkin: Boolean = true) :
    FragmentActivity(), UiHost {
    companion object {

        /**
         * Re-applies the last status bar setup after a skin change; does nothing once onDestroy
         * has cleared it.
         */
        private fun runReloadStatus(activity: BaseActivity<*>) {
            activity.reloadStatusRun?.invoke()
        }

        /**
         * One dialog per activity, created on first use and reused; the visible text is also
         * updated when it is already showing.
         */
        private fun showProgressDialog(activity: BaseActivity<*>, message: String?) {
            if (activity.progressDialog == null) {
                activity.progressDialog = ProgressDialog(activity)
            }
            activity.progressDialog?.let { dialog ->
                val msg = message ?: activity.getString(R.string.xx_wait_tips)
                dialog.message = msg
                if (dialog.isShowing) {
                    dialog.binding.value.textView?.text = msg
                }
            }
            activity.progressDialog?.show()
        }
    }

    private var progressDialog: ProgressDialog? = null
    private var reloadStatusRun: (() -> Unit)? = null

    /**
     * isRunning spans onCreate to onDestroy, isShowing onStart to onStop, isInFront onResume to
     * onPause.
     */
    private val isRunning = AtomicBoolean(false)
    private val isShowing = AtomicBoolean(false)
    private val isInFront = AtomicBoolean(false)

    abstract val binding: T

    val immersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    open val scope: CoroutineScope
        get() = lifecycleScope

    override fun attachBaseContext(newBase: Context) {
        var base = newBase
        val config = base.resources.configuration
        // Damp system font scaling above 1.0
        if (config.fontScale > 1.0f) {
            config.fontScale = FontScaleUtils.limit(config.fontScale, 1.0f, 0.3f, 1.0f)
            base = base.createConfigurationContext(config)
        }
        super.attachBaseContext(base)
    }

    open fun dismissProgress() {
        progressDialog?.dismiss()
    }

    open fun isActive(): Boolean {
        return isRunning.get()
    }

    fun isFront(): Boolean {
        return isInFront.get()
    }

    fun isShowing(): Boolean {
        return isShowing.get()
    }

    override fun onBackPressed() {
        //判断当前是否有焦点
        try {
            val currentFocusView = currentFocus
            if (currentFocusView is EditText) {
                val inputManager: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                //收起键盘
                inputManager.hideSoftInputFromWindow(
                    currentFocusView.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen size is refreshed even when AutoSizeHelper is disabled.
        ScreenUtils.getScreenSize(this).run {
            AutoSizeConfig.getInstance().screenWidth = this[0]
            AutoSizeConfig.getInstance().screenHeight = this[1]
        }
        if (!AutoSizeHelper.enabled) {
            return
        }
        // Landscape adapts on the non-width axis, portrait on width.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSize.autoConvertDensity(
                this,
                AutoSizeHelper.designWidth,
                false
            )
        } else {
            AutoSize.autoConvertDensity(
                this,
                AutoSizeHelper.designWidth,
                true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //设置默认输入法模式为隐藏，当屏幕上有 EditText 的时候。
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Attached before super.onCreate and setContentView so it is in place before any view is
        // inflated.
        if (applySkin) {
            MXSkinManager.attach(lifecycle, layoutInflater)
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Set only after the content view exists; showProgress and showToast do nothing until
        // then.
        isRunning.set(true)
        if (applySkin) {
            MXSkinObserver.observerByLifecycle(lifecycle) { runReloadStatus(this) }
        }

        //窗口颜色
        setStatusBarColor(R.color.skin_window_status)

        //校验签名
        val signatureVerifier = SignatureVerifier(this)
        // Expected signatures are joined with ":" and compared case-insensitively to the trimmed
        // current one; a match returns early.
        try {
            val actual = signatureVerifier.getCurrentSignature()?.trim()
            val expected = (signatureVerifier.expectedSignatures as Array<String>).joinToString(":")
            if (expected.equals(actual, ignoreCase = true)) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on mismatch or any exception; the dialog cannot be cancelled, but the activity
        // keeps running.
        MXDialog.confirm(
            activity = this,
            cancel = false,
            msg = "\u7b7e\u540d\u6821\u9a8c\u9519\u8bef\uff0c\u8bf7\u524d\u5f80\u5b98\u65b9\u7f51\u7ad9\u4e0b\u8f7dapp\u5b89\u88c5\uff01",
            click = { _, _, _ ->
                true
            }
        )
    }

    override fun onDestroy() {
        isRunning.set(false)
        try {
            // Count is read once so the loop pops exactly the entries present at start.
            val count = supportFragmentManager.backStackEntryCount
            (0 until count).forEach { _ ->
                supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Drops the callback so later skin changes no longer touch this activity.
        reloadStatusRun = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        isInFront.set(false)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        isInFront.set(true)
    }

    override fun onStart() {
        // Runs before super.onStart; an existing click listener on xx_back is kept.
        findViewById<View?>(R.id.xx_back)?.run {
            if (!hasOnClickListeners()) {
                setOnClickListener { this@BaseActivity.onBackPressed() }
            }
        }
        super.onStart()
        isShowing.set(true)
    }

    override fun onStop() {
        isShowing.set(false)
        super.onStop()
    }

    fun setStatusBarColor(
        @ColorRes colorRes: Int, darkFontColor: Boolean? = null
    ) {
        // With skinning the color comes from the active skin, otherwise from plain resources.
        val realColor = if (applySkin) MXSkinResource.getColor(this, colorRes)
        else resources.getColor(colorRes)
        immersionBar.run {
            k = cb()
            p = 0
            k.n = true
            r = true
            // Without an explicit choice, dark font unless night mode is on
            g(
                darkFontColor
                    ?: ((AppContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES),
                0.2f
            )
            j(
                darkFontColor
                    ?: ((AppContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
            )
            k.l = true
            if (p == 0) {
                p = 4
            }
            f.setBackgroundColor(
                ColorUtils.blendARGB(
                    realColor, Color.BLACK, 0f
                )
            )
            d()
            e()
        }
        // The reload passes no darkFontColor, so after a skin change the font follows night mode.
        reloadStatusRun = { setStatusBarColor(colorRes) }
    }

    fun setTransparentStatusBar(darkFontColor: Boolean? = null) {
        immersionBar.run {
            k = cb()
            p = 0
            k.a = 0
            k.n = true
            r = true
            d()
            j(
                darkFontColor
                    ?: ((AppContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
            )
            g(
                darkFontColor
                    ?: ((AppContextHolder.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES),
                0.2f
            )
            e()
        }
        // As with setStatusBarColor, a reload falls back to the night-mode font choice.
        reloadStatusRun = { setTransparentStatusBar() }
    }

    override fun showProgress(msg: String?) {
        // Skipped before onCreate or after onDestroy; off the main thread the dialog is posted
        // through scope.
        if (!isActive()) return
        val token = { showProgressDialog(this, msg) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            token()
        } else {
            scope.launch {
                token()
            }
        }
    }

    open fun showToast(msg: String) {
        if (!isActive()) return
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        } else {
            scope.launch {
                Toast.makeText(this@BaseActivity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
