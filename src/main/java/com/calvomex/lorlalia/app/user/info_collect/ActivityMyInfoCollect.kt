package com.calvomex.lorlalia.app.user.info_collect

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calvomex.lorlalia.databinding.ActivityInfoMyCollectBinding
import kotlinx.coroutines.launch
import unnamed.ActivityLaunchBlock
import unnamed.AppUtils2
import unnamed.BaseActivity
import unnamed.DeviceInfoHelper

/**
 * The list of personal information the app collects ([AppUtils2.infoItems]); each row opens its
 * detail with how often it was collected.
 */
class ActivityMyInfoCollect : BaseActivity(true) {

    override val binding by lazy { ActivityInfoMyCollectBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }
        binding.versionTxv.text = "版本：" + DeviceInfoHelper.getVersionName()
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics).toInt()
        for (item in AppUtils2.infoItems) {
            val row = TextView(this)
            row.text = item.name
            row.textSize = 15f
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener {
                startActivity(Intent(this, ActivityInfoCollectDetail::class.java).putExtra("TYPE", item))
            }
            binding.contentLay.addView(row, LinearLayout.LayoutParams(-1, -2))
        }
        // The account is fetched again so the detail pages count against the current user.
        lifecycleScope.launch { ActivityLaunchBlock().updateProfileHead(this@ActivityMyInfoCollect) }
    }
}
