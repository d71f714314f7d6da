package com.calvomex.lorlalia.app.user.backup.history_list

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.databinding.ActivityBackupHistoryBinding

import unnamed.ActivityLaunchBlock
import unnamed.ActivityResultDispatcher
import unnamed.AppUtils
import unnamed.ClickHandler
import unnamed.HostActivity
import unnamed.LazyValue
import unnamed.SelectionAdapter
import unnamed.SpacingDecoration
import unnamed.launch

class BackUpHistoryActivity : HostActivity(true) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    private val binding by LazyValue {
        ActivityBackupHistoryBinding.inflate(layoutInflater)
    }

    private val historyAdapter = SelectionAdapter(0)

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Items are spaced 10 dp apart, converted to pixels.
        binding.recycleView.addItemDecoration(SpacingDecoration(AppUtils.dpToPx(10)))
        binding.recycleView.layoutManager = LinearLayoutManager(this)
        binding.recycleView.adapter = historyAdapter
        // The item click dispatcher and the cancel handler use separate indices, 5 and 1.
        historyAdapter.itemClick = ActivityResultDispatcher(this, INITIAL_STATE + 5)
        binding.cancelBtn.setOnClickListener(ClickHandler(this, INITIAL_STATE + 1))
    }

    override fun onStart() {
        super.onStart()
        // Because the load runs in onStart rather than onCreate, the history is reloaded every
        // time the screen becomes visible again.
        launch(scope, null, ActivityLaunchBlock(this,null, INITIAL_STATE + 8), 3)
    }

}
