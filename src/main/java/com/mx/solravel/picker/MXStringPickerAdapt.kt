/*
 * Binds a plain string list into the picker row layout. Each row gets an optional styling callback
 * before its text is set.
 */
package com.mx.solravel.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.mx.solravel.MXBaseSimpleAdapt
import com.mx.solravel.databinding.LayoutMxPickerStringItemBinding

/**
 * 滚动选择器Adapt：0级适配器、纯字符串列表
 *
 * Inherit:
 * 0. MXBaseSimpleAdapt
 *
 * Effect:
 * 0. 与MXScrollPickerView不同，MXStringPickerAdapt仅提供item布局样式。
 */
class MXStringPickerAdapt:MXBaseSimpleAdapt<String>() {
    /**
     * Optional hook for each row; it gets the position, the root FrameLayout and the text view.
     */
    var itemProcess:((position:Int,rootView:FrameLayout,nameTxv:TextView)->Unit)?=null
    
    override fun createItem(inflater:LayoutInflater,parent:ViewGroup,viewType:Int):ViewBinding=LayoutMxPickerStringItemBinding.inflate(inflater,parent,false)
    
    override fun bindView(position:Int,binding:ViewBinding,record:String){
        (binding as LayoutMxPickerStringItemBinding).apply {
            // The hook runs before the text is assigned, so any text it sets is replaced by
            // record.
            itemProcess?.invoke(position,root,infoTxv)
            this.infoTxv.text=record
        }
    }
}
