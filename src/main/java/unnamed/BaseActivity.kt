/*
 * Serves as the base for the app's activities. It inflates the subclass's binding, attaches the
 * skin manager when applySkin is set, colours the status bar, caps large font scales, and compares
 * the current signature with the expected values, showing a blocking dialog when they differ.
 * Lifecycle callbacks keep three flags that gate the progress and toast calls: running from create
 * to destroy, showing from start to stop, and in front from resume to pause. Each status bar
 * setter stores itself in reloadStatusRun so a skin change can reapply it. handleBackPressed hides
 * the keyboard, then turns backPressedCallback off for one dispatch.
 */
package unnamed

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
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calvomex.chart.R
import com.gyf.immersionbar.ImmersionBar
import com.mx.peldetra.MXDialog
import com.mx.vellevio.MXSkinManager
import com.mx.vellevio.resource.MXSkinResource
import com.mx.vellevio.utils.MXSkinObserver
import com.umeng.analytics.MobclickAgent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

/** Activity基类 */
abstract class BaseActivity(private val applySkin: Boolean = true) : FragmentActivity(), ProgressHost {
    /**
     * Set true in onCreate and false in onDestroy. Through isActive, it makes showProgress and
     * showToast do nothing outside that span.
     */
    private val isRunning = AtomicBoolean()
    private val isShowing = AtomicBoolean()
    private val isInFront = AtomicBoolean()
    /**
     * Created by the first showProgressDialog call and reused after that. It is dismissed by
     * finish and by dismissProgress.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Holds the last status bar setup, which the skin observer replays. It is cleared in onDestroy
     * because the lambda captures this activity.
     */
    private var reloadStatusRun: (() -> Unit)? = null

    /**
     * Its root becomes the content view in onCreate, so subclasses must be able to build it by
     * then.
     */
    abstract val binding: ViewBinding
    open val scope: CoroutineScope
        get() = lifecycleScope

    open fun isActive(): Boolean {
        return isRunning.get()
    }

    fun isShowing() = isShowing.get()
    fun isFront() = isInFront.get()

    @CallSuper
    override fun finish() {
        progressDialog?.dismiss()
        super.finish()
    }

    open fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * On the main thread the dialog is shown at once. From other threads it is launched in scope,
     * and the default lifecycleScope dispatches on the main thread.
     */
    override fun showProgress(msg: String?) {
        if (!isActive()) {
            return
        }
        val task = { showProgressDialog(msg) }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task()
        } else scope.launch {
            task()
        }
    }

    @CallSuper
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(p0: Bundle?) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Attached before super.onCreate, ahead of any view inflation.
        if (applySkin) MXSkinManager.attach(
            lifecycle, layoutInflater
        )
        super.onCreate(p0)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setContentView(binding.root)
        isRunning.set(true)
        // On each skin change the last status bar setter runs again, so its colour is resolved
        // from the new skin.
        if (applySkin) MXSkinObserver.observerByLifecycle(
            lifecycle
        ) { reloadStatusRun() }
        // 设置默认状态栏颜色
        setStatusBarColor(R.color.app_status_bar_color)

        // 签名校验：不一致或校验出错时弹窗提示
        val inst = SignatureVerifier(this)
        try {
            val md5 = inst.getCurrentSignature()?.trim()
            // The fingerprint is compared case-insensitively with expectedSignatures joined by
            // ":". A null fingerprint never matches, and an exception skips the return, so both
            // cases fall through to the dialog.
            if ((inst.expectedSignatures as Array<String>).joinToString(":").equals(md5, true)) return
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached on a mismatch, a null signature or an exception. The dialog cannot be cancelled
        // and its confirm action is empty.
        MXDialog.confirm(
            this,
            "签名校验错误，请前往官方网站下载app安装！",
            cancelable = false
        ) {
        }
    }

    override fun attachBaseContext(newBase: Context) {
        var context = newBase
        // 字体缩放大于1倍时进行限制
        context.resources.configuration.let {
            // Only scales above 1.0 are changed. The value from MathUtils.softLimit goes into a
            // new configuration context, and smaller scales keep the original context.
            if (it.fontScale > 1.0f) {
                it.fontScale = MathUtils.softLimit(it.fontScale, 1.0f, 0.3f, 1.0f)
                context = newBase.createConfigurationContext(it)
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * Activity被暂停时
     */
    @CallSuper
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
        isInFront.set(false)
    }

    /**
     * Activity被重新激活时
     */
    @CallSuper
    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
        isInFront.set(true)
    }

    @CallSuper
    override fun onStart() {
        // A view with id cancelBtn that has no click listener yet is wired to the back dispatcher.
        // This happens before super.onStart, and listeners the subclass already set are kept.
        findViewById<View>(R.id.cancelBtn)?.let { v ->
            if (!v.hasOnClickListeners()) {
                v.setOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        super.onStart()
        isShowing.set(true)
    }

    @CallSuper
    override fun onStop() {
        isShowing.set(false)
        super.onStop()
    }

    @CallSuper
    override fun onDestroy() {
        isRunning.set(false)
        try {
            // Pops each back stack entry in turn. Any exception is printed and ignored so that
            // destruction goes on.
            repeat(supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStackImmediate()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        reloadStatusRun = null
        super.onDestroy()
    }

    open fun handleBackPressed() {
        try {
            // Hides the keyboard only when an EditText has focus. Any failure is ignored.
            currentFocus?.let { v ->
                if (v is EditText) (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
        }
        // Disabling this callback for one dispatch lets the press reach the next enabled callback
        // or the default behaviour. Re-enabling it afterwards keeps later presses going through
        // it.
        backPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressedCallback.isEnabled = true
    }

    @CallSuper
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The screen size is refreshed on every configuration change, before the adaptDensity
        // check, so AutoSize gets the rotated width and height.
        val screenSize = ScreenUtils.getScreenSize(this) // 在横竖屏切换时自适应
        AutoSizeConfig.getInstance().setScreenWidth(screenSize[0])
        AutoSizeConfig.getInstance().setScreenHeight(screenSize[1])

        if (!SkinConfig.adaptDensity) return

        // In landscape the density is based on height (false), and in portrait on width (true),
        // both against designSize.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏尺寸适应
            AutoSize.autoConvertDensity(this, SkinConfig.designSize(), false)
        } else { // 切回正常宽高
            AutoSize.autoConvertDensity(this, SkinConfig.designSize(), true)
        }
    }

    fun setStatusBarColor(
        @ColorRes color: Int, isDarkFont: Boolean? = null
    ) {
        val bgColor = if (applySkin) MXSkinResource.getColor(this, color) else resources.getColor(color)
        // Without an explicit value, dark icons are used unless the app context is in night mode.
        val dark = isDarkFont ?: ((AppContext.context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
        immersionBar
            .autoDarkModeEnable(true)
            .statusBarDarkFont(dark, 0.2f)
            .navigationBarDarkIcon(dark)
            .fitsSystemWindows(true)
            .statusBarColorInt(ColorUtils.blendARGB(bgColor, Color.BLACK, 0f))
            .init()
        // The replay omits isDarkFont, so after a skin change the font darkness is worked out
        // again from night mode.
        reloadStatusRun = { setStatusBarColor(color) }
    }

    // ============状态栏设置==========

    /**
     * 设置透明状态栏
     */
    fun setTransparentStatusBar(isDarkFont: Boolean? = null) {
        val dark = isDarkFont ?: ((AppContext.context().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES)
        immersionBar
            .transparentStatusBar()
            .autoDarkModeEnable(true)
            .navigationBarDarkIcon(dark)
            .statusBarDarkFont(dark, 0.2f)
            .init()
        // Same replay rule as setStatusBarColor: any explicit isDarkFont is not kept.
        reloadStatusRun = { setTransparentStatusBar() }
    }

    private fun reloadStatusRun() {
        reloadStatusRun?.invoke()
    }

    /**
     * Built on first use and then shared, so every setter configures the same ImmersionBar.
     */
    private val immersionBarHolder by lazy { ImmersionBar.with(this) }
    val immersionBar: ImmersionBar
        get() = immersionBarHolder

    private fun showProgressDialog(msg: String?) {
        val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
        val text = msg ?: getString(R.string.hint_wait)
        dialog.message = text
        // If the dialog is already showing, the text view is written too, so the new text appears
        // without reopening it.
        if (dialog.isShowing) {
            dialog.binding.textView.text = text
        }
        progressDialog?.show()
    }

    /**
     * Registered in onCreate and briefly disabled by handleBackPressed.
     */
    private val backPressedCallback = BackPressCallback(this)

    companion object {
        /** Shows activity's progress dialog with msg (null for the default text). */
        @JvmStatic
        fun showProgressDialog(activity: BaseActivity, msg: String?) {
            activity.showProgressDialog(msg)
        }
    }

    open fun showToast(txt: String) {
        // Follows the same activity and thread rules as showProgress.
        if (!isActive()) {
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(this, txt, Toast.LENGTH_SHORT).show()
        } else scope.launch {
            Toast.makeText(this@BaseActivity, txt, Toast.LENGTH_SHORT).show()
        }
    }
}
