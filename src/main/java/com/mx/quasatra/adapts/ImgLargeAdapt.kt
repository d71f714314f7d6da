package com.mx.quasatra.adapts

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.models.MXItem
import com.mx.quasatra.models.MXPickerType
import com.mx.quasatra.utils.MXImagePickerProvider
import java.io.File

/** Full-screen pages, one picture each; a tap on a video opens it in a player. */
class ImgLargeAdapt(val list: List<MXItem>) : RecyclerView.Adapter<ImgLargeAdapt.Holder>() {
    class Holder(val img: ImageView) : RecyclerView.ViewHolder(img)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val img = ImageView(parent.context)
        img.setBackgroundColor(Color.BLACK)
        img.scaleType = ImageView.ScaleType.FIT_CENTER
        img.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(img)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        MXImagePicker.loadImage(item, holder.img)
        holder.img.setOnClickListener { a(item, it) }
    }

    companion object {
        @JvmStatic
        fun a(item: MXItem, view: View?) {
            if (item.type != MXPickerType.Video || view == null) return
            try {
                val intent = Intent(Intent.ACTION_VIEW).setDataAndType(MXImagePickerProvider.createUri(view.context, File(item.path)), "video/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                view.context.startActivity(intent)
            } catch (e: Exception) {
                MXImagePicker.log("no player: $e")
            }
        }
    }
}
