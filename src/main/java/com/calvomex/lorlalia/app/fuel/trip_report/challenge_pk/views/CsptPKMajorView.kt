/*
 * Renders the major comparison section. It sets the title and adds one item view per indicator
 * into a grid, so each indicator becomes one cell. A null comparison or a null indicator list
 * leaves the title empty and adds no cells.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.databinding.LayoutCsptPkMajorViewBinding
import unnamed.CsptPKMajorItemView

class CsptPKMajorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = LayoutCsptPkMajorViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInfo(result: CsptPkInfo) {
        binding.apply {
            titleTxv.text = result.majorComparison?.title
            result.majorComparison?.indicators?.forEach {
                val itemView = CsptPKMajorItemView(context)
                val params = GridLayout.LayoutParams()
                // A width of 0 with a column weight of 1 lets the grid split the free row width
                // evenly, so every cell in a row gets the same width.
                params.width = 0
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                itemView.setInfo(it)
                flexLayout.addView(itemView, params)
            }
        }
    }
}
