/*
 * A vertical, snapping wheel-style list of strings whose centered row is the selection. setData
 * adds two blank rows at each end so the first and last real entries can reach the middle.
 * StringPickerAdapter sets each row to allHeight / itemSize, so itemSize rows fill the view.
 * Tapping a non-blank row scrolls it toward the center. When scrolling settles, the row at
 * first-visible + centerOffset is sent to the listener, and onDraw shades the middle band to mark
 * it.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import listener.OnSelectListener
import log.Logger

class StringPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    private val layoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    internal var itemSize = 5
    /**
     * Number of rows between the top fully visible row and the center row; with itemSize 5 it is
     * 2.
     */
    private var centerOffset = 2
    private val adapter: StringPickerAdapter
    private val items: ArrayList<String> = ArrayList()
    private var selectListener: OnSelectListener? = null

    /**
     * Content height without padding; it is zero before the first layout, which is why rows are
     * rebound in onPreDraw.
     */
    internal val allHeight: Int
        get() = this.height - this.paddingTop - this.paddingBottom

    init {
        setPadding(0, 3, 0, 3)
        LinearSnapHelper().attachToRecyclerView(this)
        setLayoutManager(layoutManager)
        adapter = StringPickerAdapter(context,this,items)
        setAdapter(adapter)
        adapter.setItemClick { index, s ->
            if (!s.isBlank()) {
                // Center is the first fully visible position plus centerOffset. E.g. first visible
                // 2 gives center 4; tapping row 5 scrolls to 7, bringing 7 to the bottom so row 5
                // ends up centered.
                val center = layoutManager.findFirstCompletelyVisibleItemPosition() + centerOffset
                smoothScrollToPosition(if (index > center) index + centerOffset else index - centerOffset)
            }
        }

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.log(this,"newState = $newState");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val p = layoutManager.findFirstCompletelyVisibleItemPosition()
                    Logger.log(this,"scroll Index = $p");
                    val listener = selectListener
                    if (listener != null) {
                        // The centered row is p + centerOffset. With the two leading blanks and
                        // offset 2, p equals the index in the list given to setData, e.g. p 3
                        // selects data item 3 at position 5.
                        val item = adapter.getItem(centerOffset + p) ?: return
                        listener.onSelect(recyclerView, item, p)
                    }
                }
            }
        })

        viewTreeObserver
            .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Rebinds every row once after the first layout, so row heights come from a
                    // nonzero allHeight.
                    adapter.notifyDataSetChanged()
                    viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The band covers the middle fifth, e.g. allHeight 500 gives space 200 and a band from 200
        // to 300.
        val space = allHeight.toFloat() / 5 * 2.toFloat()
        if (canvas != null) {
            val rect = RectF(0f, space, width.toFloat(), allHeight - space)
            val paint = Paint()
            paint.color = Color.parseColor("#33999999")
            paint.style = Paint.Style.FILL
            canvas.drawRect(rect, paint)
        }
    }

    fun setData(s: List<String>?) {
        items.clear()
        items.add("")
        items.add("")
        if (s != null) {
            items.addAll(s)
        }
        items.add("")
        items.add("")
        adapter.notifyDataSetChanged()
    }

    @Throws(Exception::class)
    fun setItemSize(size: Int) {
        if (size % 2 == 0) {
            throw Exception("数量不能为双数！")
        }
        this.itemSize = size
        centerOffset = (size - 1) / 2
        adapter.notifyDataSetChanged()
    }

    fun setOnSelectListener(e: OnSelectListener?) {
        this.selectListener = e
    }

    /**
     * Putting position index at the top leaves data item index at the center because of the
     * leading blanks. The posted repeat runs after any pending layout.
     */
    fun setSelectIndex(int: Int) {
        val index = Math.max(0, int)
        scrollToPosition(index)
        this.post(Runnable { scrollToPosition(index) })
    }
}
