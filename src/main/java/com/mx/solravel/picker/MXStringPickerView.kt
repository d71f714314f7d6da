/*
 * Provides a string-only picker that sets up its own MXStringPickerAdapt in init. Callers supply
 * data through setData and styling through setListItemProcess. Content changes reach the wheel
 * through the observer that the parent class registers.
 */
package com.mx.solravel.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.mx.solravel.MXBaseSimpleAdapt

/**
 * 滚动选择器View：0级View、纯字符串列表
 *
 * Componse:
 * 0. 集成了MXScrollPickerView，负责处理item布局样式，与默认的MXScrollPickerAdapt
 *
 * Inherit:
 * 0. MXScrollPickerView
 *
 * UseStep:
 * 0. 创建对象
 * 1. 通过setData()添加列表数据源
 * 2. 通过setListItemProcess()处理item样式
 *
 * Issue:
 * 0. 禁止调用父类setMXAdapt()方法
 *
 * Effect:
 * 0. 如果集成MXScrollPickerView，需要代入自定义的ITEM LAYOUT。应用于复杂数据结构。
 *    而MXStringPickerView只需要设置数据源即可。应用于单纯String类型数据结构。
 */
open class MXStringPickerView constructor(context:Context, attrs:AttributeSet?=null):MXScrollPickerView(context,attrs) {
    val adapt=MXStringPickerAdapt()
    
    init {
        // Calls the parent implementation directly, because this class's own override throws.
        super.setMXAdapt(adapt)
    }
    
    fun setData(list:List<String>){
        // Replaces the list in place; the notify call below reaches the picker through the
        // parent's observer.
        adapt.list.clear()
        adapt.list.addAll(list)
        adapt.notifyDataSetChanged()
    }
    
    fun setListItemProcess(process:((position:Int,rootView:FrameLayout,nameTxv:TextView)->Unit)?=null){
        adapt.itemProcess=process
        adapt.notifyDataSetChanged()
    }
    
    //----【override】------------------------------------------------------------------------------
    override fun setMXAdapt(adapt:MXBaseSimpleAdapt<*>?){
        // Blocks replacing the built-in string adapter after construction.
        throw Exception("Forbidden call func 'setMXAdapt()'")
    }
}
