/*
 * Lists past cloud backups in a vertical recycler view with a single adapter. Tapping a row passes
 * its position and item to an ActivityResultDispatcher built with code 5. The cancel button goes
 * through a ClickDispatcher with code 1. The history loads in a coroutine on every onStart.
 */
package com.calvomex.lorlalia.app.user.backup.history_list

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.calvomex.lorlalia.databinding.ActivityBackupHistoryBinding

import unnamed.ActivityLaunchBlock
import unnamed.ActivityResultDispatcher
import unnamed.ViewUtils
import unnamed.ClickDispatcher
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.SpacingDecoration

class BackUpHistoryActivity : BaseActivity(true) {

    companion object {
        const val INITIAL_STATE = 0
    }

    override val binding by lazy {
        ActivityBackupHistoryBinding.inflate(layoutInflater)
    }

    private val historyAdapter = BackHistoryAdapt()

    /** The list shown; the history loader fills it. */
    val adapter get() = historyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recycleView.addItemDecoration(SpacingDecoration(ViewUtils.dpToPx(10)))
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = historyAdapter
        // Built once and reused for every row click. Its code, INITIAL_STATE + 5, is passed as an
        // Int, unlike the byte codes elsewhere.
        val openItem = ActivityResultDispatcher(this, INITIAL_STATE + 5)
        historyAdapter.itemClickCall = { position, info -> openItem.invoke(position, info) }
        binding.cancelBtn.setOnClickListener(ClickDispatcher(this, (INITIAL_STATE + 1).toByte()))
    }

    /**
     * Loading here rather than in onCreate repeats the fetch each time the activity becomes
     * visible again, so the list refreshes after another screen on top closes.
     */
    override fun onStart() {
        super.onStart()
        scope.launch { ActivityLaunchBlock().loadBackupHistory(this@BackUpHistoryActivity) }
    }

}
