/*
 * Runs the app's entry screen in three steps: privacy consent, then the splash stage, then either
 * LoginActivity or MainActivity. MainActivity is chosen when a non-empty user token is stored.
 * navState records progress. navigateNext only leaves when loaded and pausedOnce are both set,
 * jumped is not, and the activity is alive and in front. It sets jumped before starting the next
 * screen, so the jump happens once. onResume either retries navigation after consent or runs the
 * consent step, skipping the dialog when consent was already given.
 */
package com.calvomex.lorlalia.app.splash

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope

import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.databinding.ActivitySplashBinding

import me.jessyan.autosize.internal.CancelAdapt

import unnamed.BaseActivity
import unnamed.Prefs
import unnamed.PrivacyDialog
import unnamed.PrivacyState
import unnamed.ScreenUtil
import unnamed.SplashState
import unnamed.showSplash

import kotlinx.coroutines.launch

class SplashActivity : BaseActivity(true), CancelAdapt {
    companion object {
        const val defaultCode = 0
    }

    private val bindingLazy = lazy {
        ActivitySplashBinding.inflate(LayoutInflater.from(this)).also { binding ->
            setContentView(binding.root)
        }
    }

    override val binding: ActivitySplashBinding
        get() = bindingLazy.value

    private val navState = SplashState()

    /** Set once the consent handler (SwitchLambda) has started the launch, so it starts once. */
    @JvmField
    var launched = false
    /**
     * Becomes true after consent. It switches onResume from the consent path to retrying
     * navigation, and lets onPause set pausedOnce.
     */
    private var isReadyToNavigate = false
    private val dialogLazy = lazy {
        PrivacyDialog(this)
    }

    fun navigateNext() {
        if (!isFinishing && !isDestroyed && isFront() && navState.loaded && navState.pausedOnce && !navState.jumped) {
            navState.jumped = true
            // An empty stored token counts as none, so "" leads to LoginActivity just as a missing
            // token does.
            val token = Prefs.getString("USER_TOKEN_KEY", null)?.ifEmpty { null }
            val targetClass = if (token.isNullOrEmpty()) {
                LoginActivity::class.java
            } else {
                MainActivity::class.java
            }

            val intent = Intent(this, targetClass)

            startActivity(intent)
            // Finishing removes the splash from the back stack.
            finish()
        }
    }

    /** The splash stage is over (its ad finished, or none was shown): go on to the next screen. */
    fun goToMain() {
        // Setting both flags lets navigateNext proceed at once if the activity is in front.
        // Otherwise the next onResume retries.
        navState.loaded = true
        navState.pausedOnce = true
        navigateNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        MyApp.activityStack
        ScreenUtil.setup(this)
        setTransparentStatusBar()
        bindingLazy.value.ivSplashFooter.layoutParams =
            (bindingLazy.value.ivSplashFooter.layoutParams as LinearLayout.LayoutParams).apply {
                // The footer is a fifth of the screen height: a 2400 px screen gives 480.
                height = (ScreenUtil.getScreenHeight() / 5.0f).toInt()
            }
    }

    override fun onPause() {
        // Only a pause after consent counts toward pausedOnce.
        if (isReadyToNavigate) {
            navState.pausedOnce = true
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        //被授权才会关闭引导页，所以仅处理第一次跳转
        if (isReadyToNavigate) {
            navigateNext()
        } else {
            // The lazily created dialog is reused across resumes, so any copy still open is
            // dismissed before it is set up again.
            dialogLazy.value.dismiss()
            val dialog = dialogLazy.value
            val onResult: (Boolean) -> Unit = { agreed ->
                if (agreed) {
                    isReadyToNavigate = true
                    // The splash stage (an ad unless the user is VIP) ends in goToMain.
                    lifecycleScope.launch { showSplash() }
                } else {
                    // Refusing or cancelling consent just closes the splash screen.
                    finish()
                }
            }
            // With consent already recorded, the handler runs directly and no dialog appears.
            if (PrivacyState.isAgreed()) {
                onResult(true)
            } else {
                dialog.onResult = onResult
                dialog.show()
            }
        }
    }
}
