/*
 * Shows the current car's name and a list of report groups fetched for that car. Each group is
 * inflated under listLay with a ReportItemView for every report in it. All of this runs in one
 * coroutine on scope. Only the request runs on Dispatchers.IO, and the views are built after it
 * returns. Tapping a report passes its URI to CommonUtils2.handleInternalScheme.
 */
package com.calvomex.lorlalia.app.statistics

import android.os.Bundle
import android.view.LayoutInflater

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.ActivityStatisticsListBinding

import com.calvomex.lorlalia.databinding.LayoutStaticsGroupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AiRecognizeRequest
import unnamed.CurrentCarRepository
import unnamed.CommonUtils2
import unnamed.ReportItemView

import unnamed.BaseActivity

class StatisticsListActivity : BaseActivity(true) {
    companion object {
        const val defaultCode = 0
    }

    private val bindingLazy = lazy {
        ActivityStatisticsListBinding.inflate(LayoutInflater.from(this)).also {
            setContentView(it.root)
        }
    }

    override val binding: ActivityStatisticsListBinding
        get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.color_f8f8fa, true)
        binding.cancelBtn.setOnClickListener {
            finish()
        }

        // The car is read before the request because its CAR_UUID is the request parameter.
        scope.launch {
            val car = CurrentCarRepository.getCurrentCar()
            binding.carNameTxv.text = car.CAR_NAME
            // The report list comes from the server for this car (AiRecognizeRequest kind 3): groups
            // of reports, each opened through its xxyh:// link.
            @Suppress("UNCHECKED_CAST")
            val groups = withContext(
                Dispatchers.IO,
                AiRecognizeRequest(3, car.CAR_UUID.toString(), null) as suspend CoroutineScope.() -> Any?
            ) as List<BRStaticsItem>?
            binding.listLay.removeAllViews()
            // A null response leaves listLay empty, since its old views have already been removed.
            groups?.forEach { group ->
                val groupBinding = LayoutStaticsGroupBinding.inflate(layoutInflater, binding.listLay, true)
                groupBinding.groupNameTxv.text = group.getGroupName()
                // A group whose reports are null shows only its header.
                group.getReports()?.forEach { report ->
                    val itemView = ReportItemView(this@StatisticsListActivity)
                    itemView.setInfo(report)
                    itemView.setOnClickListener {
                        // Reports without a URI do nothing when tapped.
                        report.getUri()?.let { uri -> CommonUtils2.handleInternalScheme(this@StatisticsListActivity, uri) }
                    }
                    groupBinding.groupLay.addView(itemView)
                }
            }
        }
    }
}
