/*
 * Shows word clouds for one or two cars from the wordOfMouth lists, plus two detail buttons. It
 * looks for the first non-empty inner list; if one exists, it fills the views once and returns. It
 * picks the single-car or two-car layout by comparing the uuids of the first and last car. If no
 * non-empty list exists, it hides the whole view.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.databinding.LayoutCsptPkWordCloudViewBinding
import unnamed.DetailClickListener
import unnamed.SortComparator
import unnamed.gone
import unnamed.invisible

class CsptPKWordCloudView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCsptPkWordCloudViewBinding.inflate(LayoutInflater.from(context), this, true)
    
    fun setInfo(result: CsptPkInfo) {
        val clouds = result.wordOfMouth
        if (!clouds.isNullOrEmpty()) {
            clouds.forEach {
                // Empty lists are skipped. The first non-empty one triggers the filling and the
                // return below, so the views are filled at most once.
                if (it.isEmpty()) {
                    return@forEach
                }
                binding.apply {
                    car1Txv.text = result.cars?.firstOrNull()?.modelName
                    car2Txv.text = result.cars?.lastOrNull()?.modelName
                    // 只有一个车的情况
                    if (result.cars?.firstOrNull()?.uuid == result.cars?.lastOrNull()?.uuid) {
                        car2Txv.invisible()
                        pkImg.gone()
                        word2View.gone()
                        rightDetailBtn.gone()
                        // Uses the first non-empty list rather than simply the first, matching the
                        // skip of empty lists above.
                        result.wordOfMouth!!.firstOrNull { list -> list.isNotEmpty() }?.let { list ->
                            list.sortedWith(SortComparator(12)).forEach { cloud ->
                                wordView.addWord(cloud.weight, cloud.comment, cloud.color)
                            }
                        }
                    } else {
                        // 两个车的情况
                        result.wordOfMouth!!.firstOrNull()?.let { list ->
                            list.sortedWith(SortComparator(13)).forEach { cloud ->
                                wordView.addWord(cloud.weight, cloud.comment, cloud.color)
                            }
                        }
                        // In two-car mode, the first and last lists are used as they are, even if
                        // one is empty. With only one list, both clouds show it.
                        result.wordOfMouth!!.let { lists ->
                            if (lists.isEmpty()) {
                                null
                            } else {
                                lists[lists.size - 1]
                            }
                        }?.let { list ->
                            list.sortedWith(SortComparator(14)).forEach { cloud ->
                                word2View.addWord(cloud.weight, cloud.comment, cloud.color)
                            }
                        }
                    }
                    // Both listeners receive the whole result and this view; only the trailing
                    // index, 0 or 1, differs between left and right.
                    leftDetailBtn.setOnClickListener(DetailClickListener(result, this@CsptPKWordCloudView, 0))
                    rightDetailBtn.setOnClickListener(DetailClickListener(result, this@CsptPKWordCloudView, 1))
                }
                // Returning here skips the GONE below. That line is reached only when wordOfMouth
                // is null, empty, or holds only empty lists.
                return
            }
        }
        // nothing to show
        visibility = GONE
    }
}
