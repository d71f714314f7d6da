package com.mx.quasatra.app.picker.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mx.quasatra.adapts.ImgGridAdapt
import com.mx.quasatra.adapts.ImgLargeAdapt
import unnamed.FullScreenClickListener

/**
 * Pictures of the picker one at a time, full screen: back, select this one, done.
 */
class MXFullScreenFragment : Fragment() {
    private var picker: MXPickerFragment? = null
    private var startIndex = 0
    private lateinit var pager: RecyclerView
    private lateinit var selectBtn: TextView
    private lateinit var okBtn: TextView
    private lateinit var indexTxv: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val dp = resources.displayMetrics.density
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        root.isClickable = true
        val list = picker?.list ?: arrayListOf()
        pager = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImgLargeAdapt(list)
            PagerSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) refresh()
                }
            })
        }
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.setBackgroundColor(Color.parseColor("#88000000"))
        bar.setPadding((12 * dp).toInt(), 0, (12 * dp).toInt(), 0)
        val back = TextView(context).apply {
            text = "返回"; setTextColor(Color.WHITE); textSize = 15f
            setOnClickListener(FullScreenClickListener(this@MXFullScreenFragment, 0))
        }
        bar.addView(back)
        indexTxv = TextView(context).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
        bar.addView(indexTxv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        selectBtn = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 15f
            setOnClickListener(FullScreenClickListener(this@MXFullScreenFragment, 1))
        }
        bar.addView(selectBtn)
        okBtn = TextView(context).apply {
            setTextColor(Color.WHITE); textSize = 15f
            setPadding((16 * dp).toInt(), 0, 0, 0)
            setOnClickListener(FullScreenClickListener(this@MXFullScreenFragment, 2))
        }
        bar.addView(okBtn)
        root.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * dp).toInt()))
        pager.scrollToPosition(startIndex)
        picker?.selectCount?.observe(viewLifecycleOwner) { f(this, it) }
        return root
    }

    private fun currentIndex(): Int =
        (pager.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition().takeIf { it >= 0 }
            ?: startIndex

    private fun refresh() {
        val picker = picker ?: return
        val index = currentIndex()
        indexTxv.text = "${index + 1}/${picker.list.size}"
        val item = picker.list.getOrNull(index)
        selectBtn.text = if (item != null && picker.selectList.contains(item)) "取消选择" else "选择"
    }

    companion object {
        fun create(picker: MXPickerFragment, index: Int) = MXFullScreenFragment().also {
            it.picker = picker
            it.startIndex = maxOf(0, index)
        }

        /** The selection count changed: shows it on the done button. */
        @JvmStatic
        fun f(fragment: MXFullScreenFragment, value: Any?) {
            val max = fragment.picker?.builder?.maxSize ?: 0
            fragment.okBtn.text = "完成($value/$max)"
            fragment.refresh()
        }

        /** Back: closes the full-screen page. */
        @JvmStatic
        fun c(fragment: MXFullScreenFragment, view: View?) {
            fragment.parentFragmentManager.popBackStack()
        }

        /** Selects or unselects the picture shown. */
        @JvmStatic
        fun b(fragment: MXFullScreenFragment, view: View?) {
            val picker = fragment.picker ?: return
            val item = picker.list.getOrNull(fragment.currentIndex()) ?: return
            ImgGridAdapt.a(picker.adaptForFullScreen(), item, view)
        }

        /** Done: ends the pick with the selection. */
        @JvmStatic
        fun d(fragment: MXFullScreenFragment, view: View?) {
            fragment.picker?.onSelectFinish()
        }

        /** Any other button: back. */
        @JvmStatic
        fun e(fragment: MXFullScreenFragment, view: View?) = c(fragment, view)
    }
}
