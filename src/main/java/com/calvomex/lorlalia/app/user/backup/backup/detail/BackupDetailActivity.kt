/*
 * Shows the details of one cloud backup as a single scrolling list built from three adapters
 * joined by MXLayoutManager onto the recycler view. Two buttons share one click listener type,
 * told apart by byte codes 0 and 1. The content loads in a coroutine launched at the end of
 * onCreate.
 */
package com.calvomex.lorlalia.app.user.backup.backup.detail

import android.os.Bundle


import com.calvomex.lorlalia.databinding.ActivityBackupDetailBinding
import com.mx.solravel.anytype.MXLayoutManager

import unnamed.ActivityLaunchBlock
import unnamed.ViewUtils
import kotlinx.coroutines.launch
import unnamed.BackupDetailClickListener
import unnamed.BaseActivity
import unnamed.SpacingDecoration

// 云备份详情
class BackupDetailActivity : BaseActivity(true) {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Inflated on first access and kept for the activity's lifetime.
     */
    override val binding by lazy {
        ActivityBackupDetailBinding.inflate(layoutInflater)
    }
    private val detailAdapter = BackUpCarItemAdapt()
    private val titleAdapter = BackupDetailHeadAdapt()
    private val headerAdapter = BackupAdAdapt()

    /** The per-car rows; the detail loader fills them. */
    val adapter get() = detailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cancelBtn 点击事件
        binding.cancelBtn.setOnClickListener(BackupDetailClickListener(this, INITIAL_STATE.toByte()))
        // listBtn 点击事件
        binding.listBtn.setOnClickListener(BackupDetailClickListener(this, (INITIAL_STATE + 1).toByte()))
        // Puts a 10 dp gap, converted to pixels, between items.
        binding.recycleView.addItemDecoration(SpacingDecoration(ViewUtils.dpToPx(10)))
        val layoutManager = MXLayoutManager(this)
        // MXLayoutManager receives the adapters in this order: title, detail, header.
        layoutManager.setAdapts(listOf(titleAdapter, detailAdapter, headerAdapter))
        layoutManager.attachToRecycleView(binding.recycleView)

        // Launched last, so the recycler view already has all three adapters before the loader
        // runs.
        scope.launch { ActivityLaunchBlock().loadBackupDetail(this@BackupDetailActivity) }
    }

}
