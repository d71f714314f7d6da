package com.calvomex.lorlalia.views.photo_add

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutGridImgBinding
import com.mx.solravel.MXBaseSimpleAdapt
import java.io.File

/**
 * The cells of PhotoGridView: a photo for each path (a local file or an address), and an add
 * cell for the empty path.
 */
class PhotoGridAdapter : MXBaseSimpleAdapt<String>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding =
        LayoutGridImgBinding.inflate(inflater, parent, false)

    override fun bindView(position: Int, binding: ViewBinding, record: String) {
        val img = (binding as LayoutGridImgBinding).img
        if (record.isEmpty()) {
            Glide.with(img).clear(img as android.view.View)
            img.setImageResource(android.R.drawable.ic_input_add)
            return
        }
        val file = File(record)
        val request = if (file.exists()) Glide.with(img).load(file) else Glide.with(img).load(record)
        request.placeholder(R.drawable.mx_icon_picker_image_place_holder).centerCrop().into(img)
    }
}
