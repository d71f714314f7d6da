package com.calvomex.lorlalia.app.user.backup

import android.content.Intent
import android.os.Bundle

import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.databinding.ActivityBackupBinding
import com.calvomex.lorlalia.model.BRBackupInfo

import unnamed.AccountSession
import unnamed.BackUpCallback
import unnamed.BackUpClickHandler
import unnamed.BackUpDialog
import unnamed.CloudBackupStateLoader
import unnamed.HostActivity
import unnamed.LazyValue
import unnamed.launch

class BackUpActivity : HostActivity(true) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    private val viewBinding by LazyValue(BackUpCallback(this, INITIAL_STATE))

    override fun handleBackPressed() {
        // When the screen was started with GO_HOME true, back opens MainActivity first and then
        // runs the default back handling.
        val goHome = intent.getBooleanExtra("GO_HOME", false)
        if (goHome) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.handleBackPressed()
    }

    override fun getBinding(): ActivityBackupBinding = viewBinding as ActivityBackupBinding

    var backupInfo: BRBackupInfo? = null

    fun showBackupDialog() {
        val token = AccountSession.getString("USER_TOKEN_KEY", null)
        // An empty token is treated the same as a missing one, so the user goes to login instead
        // of the dialog.
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        BackUpDialog(this).apply {
            // This callback runs whenever the dialog closes, no matter how it was closed.
            setOnDismissListener(BackUpCallback(this@BackUpActivity, INITIAL_STATE + 1))
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().addTxv.setOnClickListener(BackUpClickHandler(this, INITIAL_STATE))
        getBinding().recoverRecentBtn.setOnClickListener(BackUpClickHandler(this, INITIAL_STATE + 1))
        getBinding().gotoListBtn.setOnClickListener(BackUpClickHandler(this, INITIAL_STATE + 2))
        getBinding().cancelBtn.setOnClickListener(BackUpClickHandler(this, INITIAL_STATE + 3))
        getBinding().getServiceBtn.setOnClickListener(BackUpClickHandler(this, INITIAL_STATE + 4))
        // The cloud backup state loads once per creation, after all buttons have listeners.
        launch(scope, null, CloudBackupStateLoader(this, null, INITIAL_STATE), 3)
    }

}
