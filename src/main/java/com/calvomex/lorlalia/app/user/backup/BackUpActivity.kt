/*
 * Shows the cloud backup screen. On creation it gives five buttons the same click listener type,
 * told apart by byte codes 0 to 4, and then loads the backup state in a coroutine. The backup
 * dialog opens only when a stored user token exists; otherwise the login screen starts instead.
 * Closing the dialog loads the state again.
 */
package com.calvomex.lorlalia.app.user.backup

import android.content.Intent
import android.os.Bundle

import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.databinding.ActivityBackupBinding
import com.calvomex.lorlalia.model.BRBackupInfo

import kotlinx.coroutines.launch
import unnamed.BackUpClickListener
import unnamed.BackupDialog
import unnamed.BaseActivity
import unnamed.CloudBackupStateLoader
import unnamed.KeyValueUtils

class BackUpActivity : BaseActivity(true) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    private val viewBinding by lazy { ActivityBackupBinding.inflate(layoutInflater) }

    /**
     * When the launching intent carries GO_HOME set to true, the main screen starts before the
     * normal back handling runs. Without the extra, it defaults to false and only the base
     * handling runs.
     */
    override fun handleBackPressed() {
        val goHome = intent.getBooleanExtra("GO_HOME", false)
        if (goHome) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.handleBackPressed()
    }

    override val binding: ActivityBackupBinding get() = viewBinding

    /**
     * Starts as null, and nothing in this class assigns it, so any reader must handle the null
     * case.
     */
    var backupInfo: BRBackupInfo? = null

    fun showBackupDialog() {
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)
        // A missing token and an empty string both lead to the login screen.
        if (token.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        BackupDialog(this).apply {
            // This callback runs whenever the dialog closes, no matter how it was closed: the
            // backup state is read again.
            setOnDismissListener { loadState() }
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The codes come from INITIAL_STATE plus an offset: add is 0, recover recent 1, go to list
        // 2, cancel 3, get service 4. The byte is the only argument that differs, so swapping two
        // offsets swaps what those buttons do.
        binding.addTxv.setOnClickListener(BackUpClickListener(this, (INITIAL_STATE + 0).toByte()))
        binding.recoverRecentBtn.setOnClickListener(BackUpClickListener(this, (INITIAL_STATE + 1).toByte()))
        binding.gotoListBtn.setOnClickListener(BackUpClickListener(this, (INITIAL_STATE + 2).toByte()))
        binding.cancelBtn.setOnClickListener(BackUpClickListener(this, (INITIAL_STATE + 3).toByte()))
        binding.getServiceBtn.setOnClickListener(BackUpClickListener(this, (INITIAL_STATE + 4).toByte()))
        loadState()
    }

    /**
     * Each call starts a new coroutine in the activity's scope, so onCreate and every dialog
     * dismissal each start a fresh fetch.
     */
    private fun loadState() {
        scope.launch { CloudBackupStateLoader(CloudBackupStateLoader.FetchBackupInfo, this@BackUpActivity).run() }
    }

}
