/*
 * A vertical RecyclerView turns a user-supplied MXBaseSimpleAdapt into a wheel that shows itemSize
 * rows, with the selected row centred under a coloured band. The user adapter is wrapped in
 * MXScrollPickerAdapt, and TypeObserver forwards its change events to that wrapper with positions
 * shifted by itemOffset. Because of that shift, the first completely visible row position equals
 * the user index of the centred row. LinearSnapHelper snaps the list when scrolling stops, and the
 * scroll listener then reports the new index through notifySelectChange. notifySelectChange is the
 * only place that updates currentSelectIndex and calls IMXSelect.
 */
package com.mx.solravel.picker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.mx.solravel.MXBaseSimpleAdapt
import com.mx.solravel.utils.MXUtils


/**
 * 滚动选择器View
 *
 * Inherit:
 * 0. androidx.recyclerview.widget.RecyclerView
 *
 * UseStep:
 * 0. 定义滚动选择器对象并配置属性
 *      val picker=MXScrollPickerView(context)
 *      picker.setMXAdapt(adapt)
 *      picker.setItemSize(5)
 *      picker.setAnimationDuration(500)
 *      picker.setOnSelectListener(listener)
 * 1. 设置选中位置
 *      picker.setSelectIndex(selectIndex)
 *
 * Issue:
 * 0. 不支持addItemDecoration()、setLayoutManager()、setAdapter(), 适配器可以用setMXAdapt()来配置
 *
 * Effect:
 * 0. 滚动选择器，显示itemSize行（奇数），选中行居中。
 */
open class MXScrollPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private val manager=LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * The wrapper adapter installed in init; its positions sit itemOffset ahead of the user
     * adapter's positions.
     */
    private val pickerAdapt=MXScrollPickerAdapt(this)
    private var itemSelect:IMXSelect?=null
    private var itemSize=5
    /**
     * Holds the wrapper's item count as last seen, so TypeObserver can tell when the total has
     * changed.
     */
    private var itemCount=pickerAdapt.itemCount
    /**
     * Starts at -1, so the first real index always reaches the listener.
     */
    private var currentSelectIndex=-1
    private var animationDuration=500
    private var dashColor:Int?=Color.parseColor("#33999999")
    private val dashPaint=Paint().apply {
        this.style=Paint.Style.FILL
    }
    private val dashRectF=RectF()
    
    init {
        // The snap helper ends each fling on a row boundary, so the first completely visible row
        // is well defined when scrolling stops.
        LinearSnapHelper().attachToRecyclerView(this)        //滚动停止后对齐到item
        super.setLayoutManager(manager)
        super.setAdapter(pickerAdapt)
        
        pickerAdapt.setItemClick{ position:Int, _ ->
            val itemCount=pickerAdapt.itemCount
            // Taps on rows inside the leading or trailing itemOffset band are ignored; any other
            // tapped row scrolls to the centre as user index position-itemOffset.
            if(position<itemOffset || position>=itemCount-itemOffset) return@setItemClick
            smoothScrollTo(position-itemOffset,true)
        }
        
        // 刷新列表数据数量
        viewTreeObserver.addOnPreDrawListener(object:ViewTreeObserver.OnPreDrawListener{
            // Runs once before the first draw, when the height is known, so the wrapper can
            // rebuild its rows; returning true lets that draw go ahead.
            override fun onPreDraw():Boolean{
                pickerAdapt.notifyDataSetChanged()
                viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }
    
    //----【公共方法】------------------------------------------------------------------------------
    fun currentSelectIndex()=currentSelectIndex
    
    fun setAnimationDuration(durationMs:Int){
        animationDuration=durationMs
    }
    
    fun setDashColor(color:Int?){
        dashColor=color
        postInvalidate()
    }
    
    fun setItemSize(size:Int){
        // error() throws IllegalStateException, so an even size or a size below 3 leaves itemSize
        // unchanged.
        if(size%2==0){
            error("数量不能为双数！")
            return
        }
        if(size<3){
            error("最小显示行数为3")
            return
        }
        itemSize=size
        postInvalidate()
        // Redraws the band and rebuilds the wrapper's rows, since itemOffset follows itemSize.
        pickerAdapt.notifyDataSetChanged()
    }
    
    open fun setMXAdapt(adapt:MXBaseSimpleAdapt<*>?){
        with(pickerAdapt){
            // Moves the observer from the old adapter to the new one, so later changes in the user
            // list reach the wrapper.
            this.adapt?.unregisterAdapterDataObserver(adaptObserver)
            this.adapt=adapt
            adapt?.registerAdapterDataObserver(adaptObserver)
            notifyDataSetChanged()
            
            // Removing the scroll listener before adding it keeps it from being registered twice
            // when an adapter is set more than once.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }
    }
    
    fun setOnSelectListener(listener: IMXSelect?){
        itemSelect=listener
        // Reports the current centred index to the new listener at once, unless it equals
        // currentSelectIndex.
        notifySelectChange(manager.findFirstCompletelyVisibleItemPosition())
    }
    
    fun setSelectIndex(index:Int, animation:Boolean=false){
        val itemCount=pickerAdapt.adapt?.itemCount?:0
        // Clamps into the user range: with 10 items, 12 becomes 9 and -3 becomes 0; with 0 items
        // any index that is not negative becomes -1, meaning no selection.
        val indexTemp=when{
            itemCount<0->0
            index>=itemCount->itemCount-1
            index<0->0
            else->index
        }
        smoothScrollTo(indexTemp,animation)
        // Before the first layout itemHeight is 0, so the first call jumps directly; the posted
        // call repeats the scroll once layout is done.
        post { smoothScrollTo(indexTemp,animation) }     // 布局完成后再次滚动
    }

    //----【私有方法】------------------------------------------------------------------------------
    private fun notifySelectChange(index:Int){
        // Allows real indexes and the -1 "nothing visible" value; other negative values are
        // dropped.
        if(index>=0 || index==-1){
            // Repeated reports of the same index are ignored, so the listener fires once for each
            // change.
            if(index==currentSelectIndex) return
            currentSelectIndex=index
            
            MXUtils.log("notifySelectChange($index)")
            itemSelect?.onSelect(index, pickerAdapt.adapt?.getItem(index))
        }
    }
    
    private fun smoothScrollTo(position:Int, animation:Boolean){
        // The listener hears about the target before any animated scroll starts.
        notifySelectChange(position)
        if(!animation || itemHeight<=0 || animationDuration<=0){
            // Offset 0 puts wrapper row position at the top, which puts user item position in the
            // centre row.
            manager.scrollToPositionWithOffset(position,0)      // 直接切换
            return
        }
        
        // 滑动到指定位置
        val currentPosition=manager.findFirstCompletelyVisibleItemPosition()
        val top=manager.findViewByPosition(currentPosition)?.top?:0
        // Distance is counted in rows from the current top row: with itemHeight 100, current 3,
        // target 7 and top 0, the scroll is 400px.
        smoothScrollBy(0,(position-currentPosition)*itemHeight+top,DecelerateInterpolator(),animationDuration)
    }
    
    /**
     * Decorations would change row heights and break the itemHeight spacing, so both overloads do
     * nothing.
     */
    override fun addItemDecoration(decor:ItemDecoration){
        // 不对外提供，调用无效
    }
    
    override fun addItemDecoration(decor:ItemDecoration, index:Int){
        // 不对外提供，调用无效
    }
    
    //----【内部属性】------------------------------------------------------------------------------
    internal val itemHeight:Int
        get()=allHeight / itemSize
    
    /**
     * Height available for rows; itemHeight divides it evenly, for example 500px / 5 rows = 100px.
     */
    private val allHeight:Int
        get()=height-paddingTop-paddingBottom
    
    /**
     * Rows above and below the centre: 2 for itemSize 5.
     */
    internal val itemOffset:Int
        get()=(itemSize-1)/2
    
    //----【override方法】--------------------------------------------------------------------------
    override fun onDraw(canvas:Canvas){
        super.onDraw(canvas)// 先调用父类的onDraw函数
        // A null dashColor turns the band off.
        val dashColor=dashColor?:return
        val itemHeight=itemHeight
        val halfIndex=itemOffset
        
        // 绘制选中行背景
        with(dashPaint){
            color=dashColor
        }
        with(dashRectF){
            left=0f
            right=width.toFloat()
            // The band covers the middle row: with itemSize 5 and itemHeight 100 it runs from 200
            // to 300.
            top=halfIndex*itemHeight.toFloat()
            bottom=(halfIndex+1)*itemHeight.toFloat()
            canvas.drawRect(this,dashPaint)
        }
    }
    
    //----【被禁止方法】----------------------------------------------------------------------------
    override fun setLayoutManager(layout:LayoutManager?){
        // Both setters throw because the view depends on its own manager and wrapper.
        throw Exception("Forbidden call func 'setLayoutManager()'")
    }
    
    override fun setAdapter(adapter:Adapter<*>?){
        throw Exception("Forbidden call func 'setAdapter()'")
    }
    
    private val scrollListener=object: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView:RecyclerView,newState:Int){
            if(newState==RecyclerView.SCROLL_STATE_IDLE){               // 滚动完毕
                // After a drag or fling settles, the top completely visible row gives the new user
                // index.
                notifySelectChange(manager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }
    private val adaptObserver:TypeObserver=TypeObserver()
    
    /**
     * Passes user adapter events to the wrapper, shifting each position by itemOffset.
     */
    inner class TypeObserver:AdapterDataObserver() {
        private fun checkSelectIndexOutRange(){
            // Only a change in the total item count triggers a new selection check.
            if(itemCount!=pickerAdapt.itemCount){
                itemCount=pickerAdapt.itemCount
                MXUtils.log("checkSelectIndexOutRange($itemCount)")
                // Posted so the check reads positions after the wrapper has laid out its new rows.
                post{ notifySelectChange(manager.findFirstCompletelyVisibleItemPosition()) }
            }
        }
        
        override fun onChanged(){
            pickerAdapt.notifyDataSetChanged()
            checkSelectIndexOutRange()
        }
        
        override fun onItemRangeChanged(positionStart:Int,itemCount:Int){
            pickerAdapt.notifyItemRangeChanged(positionStart+itemOffset,itemCount)
            checkSelectIndexOutRange()
        }
        
        override fun onItemRangeChanged(positionStart:Int,itemCount:Int,payload:Any?){
            pickerAdapt.notifyItemRangeChanged(positionStart+itemOffset,itemCount,payload)
            checkSelectIndexOutRange()
        }
        
        override fun onItemRangeInserted(positionStart: Int,itemCount: Int){
            pickerAdapt.notifyItemRangeInserted(positionStart+itemOffset,itemCount)
            checkSelectIndexOutRange()
        }
        
        override fun onItemRangeMoved(from:Int,to:Int,itemCount:Int){
            pickerAdapt.notifyItemMoved(from+itemOffset,to+itemOffset)
            checkSelectIndexOutRange()
        }
        
        override fun onItemRangeRemoved(positionStart:Int,itemCount:Int){
            pickerAdapt.notifyItemRangeRemoved(positionStart+itemOffset,itemCount)
            checkSelectIndexOutRange()
        }
    }
}
