package com.calvomex.lorlalia.app.user.backup.backup.detail

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.calvomex.lorlalia.databinding.ActivityBackupDetailBinding
import com.mx.solravel.anytype.MXLayoutManager

import unnamed.ActivityLaunchBlock
import unnamed.AppUtils
import unnamed.BackupDetailAdapter
import unnamed.BackupDetailClickHandler
import unnamed.BackupHeaderAdapter
import unnamed.BackupTitleAdapter
import unnamed.HostActivity
import unnamed.LazyValue
import unnamed.SpacingDecoration
import unnamed.launch

// 云备份详情
class BackupDetailActivity : HostActivity(true) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    private val binding by LazyValue {
        ActivityBackupDetailBinding.inflate(layoutInflater)
    }
    /**
     * The adapters are built with the activity, before the binding is inflated.
     */
    private val detailAdapter = BackupDetailAdapter()
    private val titleAdapter = BackupTitleAdapter(0)
    private val headerAdapter = BackupHeaderAdapter(0)

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cancelBtn 点击事件
        binding.cancelBtn.setOnClickListener(BackupDetailClickHandler(this, INITIAL_STATE))
        // listBtn 点击事件
        binding.listBtn.setOnClickListener(BackupDetailClickHandler(this, INITIAL_STATE + 1))
        // The 10 dp spacing is converted to pixels for the current screen density.
        binding.recycleView.addItemDecoration(SpacingDecoration(AppUtils.dpToPx(10)))
        val layoutManager = MXLayoutManager(this)
        // MXLayoutManager receives the adapters in this order: detail, title, header.
        layoutManager.setAdapts(listOf(detailAdapter, titleAdapter, headerAdapter))
        layoutManager.attachToRecycleView(binding.recycleView)

        // The detail data loads once per creation, after the layout manager is attached to the
        // list.
        launch(scope, null, ActivityLaunchBlock(
            this,
            null,
            INITIAL_STATE + 9
        ), 3)
    }

}
