/*
 * Shows the account deletion screen with two buttons. Both are handed to UnregisterClickHandler
 * with this activity and an int that tells them apart.
 */
package com.calvomex.lorlalia.app.user.info

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityUnregisterBinding
import unnamed.BaseActivity
import unnamed.UnregisterClickHandler

/** Deletes the signed-in account after a second confirmation (see unregisterAccount). */
class UnregisterActivity : BaseActivity(true) {

    override val binding by lazy { ActivityUnregisterBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancel passes DEFAULT_VALUE (0), and the delete button passes DEFAULT_VALUE + 1 (1).
        binding.cancelBtn.setOnClickListener(UnregisterClickHandler(this, DEFAULT_VALUE))
        binding.unregisterBtn.setOnClickListener(UnregisterClickHandler(this, DEFAULT_VALUE + 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_MODE = 0
    }
}
