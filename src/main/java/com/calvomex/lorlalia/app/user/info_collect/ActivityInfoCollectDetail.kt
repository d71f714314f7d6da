package com.calvomex.lorlalia.app.user.info_collect

import android.os.Bundle
import com.calvomex.lorlalia.databinding.ActivityInfoCollectDetailBinding
import com.mx.peldetra.MXDialog
import unnamed.BaseActivity
import unnamed.ICBean
import unnamed.InfoCollectDetailFactory

/**
 * One collected item ("TYPE" extra, an [ICBean]): what it is used for, when it is collected, and
 * how many times it was collected within the chosen period (7 days, 30 days or a year).
 */
class ActivityInfoCollectDetail : BaseActivity(true) {

    override val binding by lazy { InfoCollectDetailFactory(this, 0).invoke() as ActivityInfoCollectDetailBinding }

    val type by lazy { InfoCollectDetailFactory(this, 1).invoke() as ICBean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.cancelBtn.setOnClickListener { finish() }
        binding.titleTxv.text = type.name
        binding.typeNameTxv.text = type.name
        binding.info0Txv.text = type.name
        binding.info1Txv.text = type.dist
        binding.dayLay.setOnClickListener {
            MXDialog.select(this, PERIODS, -1) { applyUsagePeriod(this, PERIODS, it) }
        }
        applyUsagePeriod(this, PERIODS, 0)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private val PERIODS = listOf("7日内", "30日内", "一年内")
        private val PERIOD_DAYS = intArrayOf(7, 30, 365)

        /** Shows the period picked from [labels] and the number of collections within it. */
        @JvmStatic
        fun applyUsagePeriod(activity: ActivityInfoCollectDetail, labels: List<*>, index: Int?) {
            val i = index ?: return
            if (i !in PERIOD_DAYS.indices) return
            activity.binding.useTimeTxv.text = labels[i].toString()
            activity.binding.info2Txv.text =
                "${activity.type.info}，共收集${activity.type.countWithinDays(PERIOD_DAYS[i])}次"
        }
    }
}
