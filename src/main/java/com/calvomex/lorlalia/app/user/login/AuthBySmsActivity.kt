package com.calvomex.lorlalia.app.user.login

import android.os.Bundle
import android.os.CountDownTimer
import com.calvomex.lorlalia.databinding.ActivityLoginBySmsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AuthBySmsClickListener
import unnamed.BaseActivity
import unnamed.SmsApi
import unnamed.SmsPuzzleDialog

/**
 * Phone number and SMS code entry ("TITLE" and "ACTION" extras name the screen and its button).
 * A code is texted after the slide puzzle is solved; submitting returns "PHONE" and "CODE" with
 * RESULT_OK.
 */
class AuthBySmsActivity : BaseActivity(true) {

    override val binding by lazy { ActivityLoginBySmsBinding.inflate(layoutInflater) }

    /** The number the last code was sent to; null until a code has been requested. */
    @JvmField
    var requestId: String? = null

    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("TITLE")?.let { binding.titleTxv.text = it }
        intent.getStringExtra("ACTION")?.let { binding.loginBtn.text = it }
        binding.cancelBtn.setOnClickListener(AuthBySmsClickListener(this, 0))
        binding.sendSmsBtn.setOnClickListener(AuthBySmsClickListener(this, 1))
        binding.loginBtn.setOnClickListener(AuthBySmsClickListener(this, 2))
    }

    /** Requests the puzzle for [phone], lets the user solve it and has the code texted. */
    fun sendCode(phone: String) {
        scope.launch {
            showProgress("正在获取验证码...")
            val puzzle = withContext(Dispatchers.IO) { SmsApi.requestPuzzle(phone) }
            dismissProgress()
            if (puzzle == null) {
                showToast("获取验证码失败！")
                return@launch
            }
            val dialog = SmsPuzzleDialog(this@AuthBySmsActivity, phone)
            dialog.show()
            dialog.showPuzzle(puzzle)
            val solved = dialog.showAndAwait() ?: return@launch
            showProgress("正在发送验证码...")
            val result = withContext(Dispatchers.IO) { SmsApi.sendCode(phone, solved) }
            dismissProgress()
            if (result == null || !result.success()) {
                showToast(result?.message ?: "发送验证码失败！")
                return@launch
            }
            showToast("验证码已发送")
            startCountDown()
        }
    }

    private fun startCountDown() {
        binding.sendSmsBtn.isEnabled = false
        countDown?.cancel()
        countDown = object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.sendSmsBtn.text = "${millisUntilFinished / 1000}秒后重发"
            }

            override fun onFinish() {
                binding.sendSmsBtn.isEnabled = true
                binding.sendSmsBtn.text = "获取验证码"
            }
        }.start()
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
