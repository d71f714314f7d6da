package com.mx.quasatra.adapts

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.models.MXItem
import com.mx.quasatra.views.PickerTextView
import com.mx.quasatra.views.SquareImageView

/**
 * The picker's grid: an optional camera cell first, then one cell per picture with a round mark
 * that shows its place in the selection. A tap on a mark toggles the picture, up to maxSize.
 */
class ImgGridAdapt(
    val list: ArrayList<MXItem>,
    val selectList: ArrayList<MXItem>,
    var maxSize: Int,
    var cameraEnable: Boolean = false
) : RecyclerView.Adapter<ImgGridAdapt.Holder>() {

    var onSelectChange: (() -> Unit)? = null
    var onTakePicture: (() -> Unit)? = null
    var onItemClick: ((item: MXItem) -> Unit)? = null
    /** Told when a selection is refused because maxSize are selected. */
    var onSelectOverSize: (() -> Unit)? = null

    class Holder(root: FrameLayout, val img: ImageView, val mark: PickerTextView?) : RecyclerView.ViewHolder(root)

    private val offset get() = if (cameraEnable) 1 else 0

    override fun getItemCount() = list.size + offset

    override fun getItemViewType(position: Int) = if (cameraEnable && position == 0) TYPE_CAMERA else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val dp = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        root.setPadding((1 * dp).toInt(), (1 * dp).toInt(), (1 * dp).toInt(), (1 * dp).toInt())
        val img = SquareImageView(context)
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        root.addView(img, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        if (viewType == TYPE_CAMERA) {
            img.setBackgroundColor(Color.DKGRAY)
            img.scaleType = ImageView.ScaleType.CENTER
            img.setImageResource(android.R.drawable.ic_menu_camera)
            root.setOnClickListener { b(this, it) }
            return Holder(root, img, null)
        }
        val mark = PickerTextView(context)
        mark.gravity = Gravity.CENTER
        mark.setTextColor(Color.WHITE)
        mark.textSize = 12f
        root.addView(mark, FrameLayout.LayoutParams((24 * dp).toInt(), (24 * dp).toInt(), Gravity.TOP or Gravity.END).apply {
            topMargin = (4 * dp).toInt(); rightMargin = (4 * dp).toInt()
        })
        return Holder(root, img, mark)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) return
        val item = list.getOrNull(position - offset) ?: return
        MXImagePicker.loadImage(item, holder.img)
        val mark = holder.mark ?: return
        val index = selectList.indexOf(item)
        mark.isChecked = index >= 0
        mark.text = if (index >= 0) (index + 1).toString() else ""
        mark.background = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.OVAL
            setColor(if (index >= 0) Color.parseColor("#3C7CFC") else Color.parseColor("#66000000"))
            setStroke(2, Color.WHITE)
        }
        mark.setOnClickListener { a(this, item, it) }
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    companion object {
        private const val TYPE_CAMERA = 1
        private const val TYPE_IMAGE = 0

        /** The mark of item was tapped: selects or unselects it. */
        @JvmStatic
        fun a(adapt: ImgGridAdapt, item: MXItem, view: View?) {
            if (adapt.selectList.contains(item)) {
                adapt.selectList.remove(item)
            } else {
                if (adapt.selectList.size >= adapt.maxSize) {
                    adapt.onSelectOverSize?.invoke()
                    return
                }
                adapt.selectList.add(item)
            }
            adapt.notifyDataSetChanged()
            adapt.onSelectChange?.invoke()
        }

        /** The camera cell was tapped. */
        @JvmStatic
        fun b(adapt: ImgGridAdapt, view: View?) {
            adapt.onTakePicture?.invoke()
        }
    }
}
