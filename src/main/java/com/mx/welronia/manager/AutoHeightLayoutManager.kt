/*
 * Horizontal linear layout manager that turns off auto-measure and sizes the RecyclerView from its
 * first item alone. onMeasure fetches item 0, measures it against the incoming specs and recycles
 * it. It then resolves each axis by its measure mode, so later items of other sizes never change
 * the list's size.
 */
package com.mx.welronia.manager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log

open class AutoHeightLayoutManager(context: Context,private val debugEnabled: Boolean = false) : LinearLayoutManager(context,RecyclerView.HORIZONTAL,false) {

    /**
     * With auto-measure off, RecyclerView hands its measuring to the onMeasure override below.
     */
    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int
    ) {
        // Pre-layout passes and an empty list fall back to the default measuring.
        if(state.isPreLayout || state.itemCount <= 0){
            return super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
        if (itemCount <= 0 || state.isPreLayout) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }
        //测量模式
        val groupWidthMode = View.MeasureSpec.getMode(widthSpec)
        val groupHeightMode = View.MeasureSpec.getMode(heightSpec)
        // 测量宽
        val groupWidthSize = View.MeasureSpec.getSize(widthSpec)
        // 测量高
        val groupHeightSize = View.MeasureSpec.getSize(heightSpec)

        //1) 获取child，measure获取测量宽高
        val child = recycler.getViewForPosition(0)
        //2) 获取child的布局参数 ： 宽 ，高
        addView(child)
        // canScroll is true on both axes, so a wrap_content child is measured with an unspecified
        // size instead of being capped at the parent size.
        val layoutParams = child.layoutParams as RecyclerView.LayoutParams
        // 宽度计算
        val childWidthSpec = getChildMeasureSpec(
            groupWidthSize, groupWidthMode, 0, layoutParams.width, true
        )

        // 高度计算
        val childHeightSpec = getChildMeasureSpec(
            groupHeightSize, groupHeightMode, 0, layoutParams.height, true
        )

        // 根据 widthSpec + heightSpec 进行测量
        //4. 通过 widthSpec + heightSpec 测量得出
        child.measure(childWidthSpec, childHeightSpec)
        // Decorated sizes add item decoration insets on top of the measured size.
        val first_measured_width = getDecoratedMeasuredWidth(child)
        val first_measured_height = getDecoratedMeasuredHeight(child)

        // The probe child goes back to the recycler so the following layout pass can reuse it.
        removeAndRecycleView(child, recycler)

        // 宽度的确定
        var widthSize: Int
        // 高度的确定
        var heightSize: Int

        // Each axis follows its mode: EXACTLY keeps the given size, AT_MOST takes the smaller of
        // the two, UNSPECIFIED takes the child's; with AT_MOST 1080 and a first item 300 wide, the
        // width becomes 300.
        when (groupWidthMode) {
            // EXACTLY是精确尺寸
            // 当我们将控件的 layout_width或 layout_height指定具体数值时
            // 如 android:layout_width="50dp" 。或者为FILL_PARENT是，都是控件大小已经确定的情况，都是精确尺寸
            View.MeasureSpec.EXACTLY ->
                widthSize = groupWidthSize
            // AT_MOST: 尽可能宽但不能超过父控件
            View.MeasureSpec.AT_MOST -> widthSize = Math.min(groupWidthSize, first_measured_width)
            View.MeasureSpec.UNSPECIFIED -> widthSize = first_measured_width
            else -> widthSize = first_measured_width
        }

        // Height follows the same rule, so the list is as tall as item 0 within the parent's
        // limit.
        when (groupHeightMode) {
            View.MeasureSpec.EXACTLY -> heightSize = groupHeightSize
            View.MeasureSpec.AT_MOST -> heightSize = Math.min(groupHeightSize, first_measured_height)
            View.MeasureSpec.UNSPECIFIED -> heightSize = first_measured_height
            else -> heightSize = first_measured_height
        }
        setMeasuredDimension(widthSize, heightSize)
        // Sizes and specs are logged only when debugEnabled was passed to the constructor.
        if(debugEnabled){
            Log.v("AutoHeightLayoutManager","groupWidthMode= $groupWidthMode")
            Log.v("AutoHeightLayoutManager","groupHeightMode= $groupHeightMode")
            Log.v("AutoHeightLayoutManager","groupWidthSize= $groupWidthSize")
            Log.v("AutoHeightLayoutManager","groupHeightSize= $groupHeightSize")
            Log.v("AutoHeightLayoutManager","childWidthSpec= $childWidthSpec")
            Log.v("AutoHeightLayoutManager","childHeightSpec= $childHeightSpec")
            Log.v("AutoHeightLayoutManager","first_measured_width= $first_measured_width")
            Log.v("AutoHeightLayoutManager","first_measured_height= $first_measured_height")
            Log.v("AutoHeightLayoutManager","RecycleView setMeasuredDimension(" + widthSize + ", " + heightSize + ")")
        }
    }
}
