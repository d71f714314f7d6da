/*
 * Footer row that splits a known number of items into fixed pages of 15 and reports each page to a
 * listener as a half-open index range [start, end). Setting totalCount recomputes the page count,
 * resets to the first page, reports that first range and rebinds. After that, the prev and next
 * buttons move one page at a time through turnPage. The listener owns the data, while this class
 * only tracks pageIndex and pageCount and never touches the items.
 */
package com.calvomex.lorlalia.app.fuel.fuel_price.station_most_chip.adapts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.databinding.AdaptStationMostChipFootBinding
import com.mx.solravel.anytype.MXSingleLineAdapt

class FootAdapt : MXSingleLineAdapt() {
    private val pageSize = 15

    var totalCount: Int = 0
        set(value) {
            field = value
            // Ceiling division: 31 items give 2 full pages plus 1 for the remainder, so 3 pages.
            // 30 items give exactly 2, and 0 items give 0.
            pageCount = value / pageSize + if (value % pageSize > 0) 1 else 0
            pageIndex = 0
            // The first range is clamped the same way, so 7 items report (0, 7) and 0 items report
            // (0, 0).
            pageListener?.invoke(0, kotlin.math.min(value, pageSize))
            notifyDataSetChanged()
        }

    private var pageIndex: Int = 0
    /**
     * Holds 1 until totalCount is first set.
     */
    private var pageCount: Int = 1
        set(value) {
            field = value
        }

    private fun hasNextPage(): Boolean {
        return pageIndex < pageCount - 1
    }

    private fun hasPrevPage(): Boolean {
        return pageIndex > 0
    }

    private fun updatePageButtons(itemView: AdaptStationMostChipFootBinding) {
        itemView.prePageBtn.visibility = if (hasPrevPage()) View.VISIBLE else View.GONE
        itemView.nextPageBtn.visibility = if (hasNextPage()) View.VISIBLE else View.GONE
        itemView.pageTxv.text = "当前为第${pageIndex + 1}页，共${pageCount}页"
    }

    /**
     * Returns without effect at either edge, so a click can't move past the first or last page or
     * report a range outside the items.
     */
    private fun turnPage(pre: Boolean) {
        if (pre && !hasPrevPage()) {
            return
        }
        if (!pre && !hasNextPage()) {
            return
        }
        val targetIndex = if (pre) pageIndex - 1 else pageIndex + 1
        val startIndex = pageSize * targetIndex
        // Clamped to totalCount: page index 2 of 31 items covers 30 until 31.
        val endIndex = kotlin.math.min(pageSize * (targetIndex + 1), totalCount)
        pageIndex = targetIndex
        pageListener?.invoke(startIndex, endIndex)
    }

    override fun bindView(binding: ViewBinding) {
        binding as AdaptStationMostChipFootBinding
        //need update buttons status
        binding.prePageBtn.setOnClickListener {
            // The footer is not rebound on a page turn, so the button visibility and page text are
            // refreshed here after each move.
            turnPage(pre = true)
            updatePageButtons(binding)
        }
        binding.nextPageBtn.setOnClickListener {
            turnPage(pre = false)
            updatePageButtons(binding)
        }
        updatePageButtons(binding)
        binding.pageTxv.text = "当前为第${pageIndex + 1}页，共${pageCount}页"
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return AdaptStationMostChipFootBinding.inflate(inflater, parent, false)
    }

    private var pageListener: ((Int, Int) -> Unit)? = null
    fun setPageListener(listener: (Int, Int) -> Unit) {
        pageListener = listener
    }

}
