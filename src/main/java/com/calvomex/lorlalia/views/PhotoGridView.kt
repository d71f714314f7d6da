/*
 * Shows a wrapping grid of square photo tiles followed by an add button, and keeps the server
 * paths of the photos it holds. Each tile stores its path as a view tag, and getAllPath reads the
 * paths back from those tags. Tiles come from setDefaultList or from a successful upload in
 * addPath, and each is inserted just before the add icon so the icon stays last. After every
 * change the add icon is hidden once the photo count reaches maxCount, and tapping a tile offers
 * to delete it.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.setPadding
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.BaseFragment
import kotlinx.android.synthetic.main.layout_photo_grid.view.*
import l.a.a.e_2
import lib.common.app.dialog.ConfirmDeleteDialog
import lib.common.app.net.UploadApi
import lib.common.app.util.ServerConfig
import lib.common.app.util.displayImage
import lib.common.base.ext.AsyncTaskRunner
import lib.common.base.ext.setGone
import lib.common.base.ext.setVisible

class PhotoGridView : LinearLayout {
    companion object {
        const val UPLOAD_TYPE_CSPT = 0
        const val UPLOAD_TYPE_EXPS = 1
        const val UPLOAD_TYPE_MAINT_LOG = 2
    }

    /**
     * Stays 0 until the post queued in init runs updateItemWidth, so tiles added before the first
     * layout start at width 0 and are resized then.
     */
    private var itemWidth: Int = 0
    private var columnCount: Int = 3
    private var maxCount = 6
    private val itemPadding: Int = com.scwang.smartrefresh.layout.l.b.dp2px(3f)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle)

    /**
     * Always the last child of wrapLayout, so the photo count is childCount - 1 and new tiles go
     * at that index.
     */
    private val addIconView by lazy {
        RatioImageView(context, null).apply {
            setRatio(1f, 1f)
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.icon_add_pic)
            setPadding(itemPadding)
        }
    }

    /**
     * Set by onAddClick; if it is never set, tapping the add icon does nothing.
     */
    private var addCall: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_photo_grid, this, true)
        wrapLayout.horizontalSpacing = 0
        wrapLayout.verticalSpacing = 0
        wrapLayout.addView(addIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addIconView.setOnClickListener {
            addCall?.invoke()
        }
        updateAddIconVisibility()
        // 宽度要在排布完成之后才能获取
        post{
            updateItemWidth()
        }
    }

    /**
     * One listener shared by every photo tile; on confirmation the tile is removed and the add
     * icon's visibility is checked again.
     */
    private val itemClickListener = View.OnClickListener {
        // Only photo tiles carry this tag, so any view without a path is ignored.
        val path = it.getTag(R.id.wrapLayout)?.toString() ?: return@OnClickListener
        ConfirmDeleteDialog(context, path) {
            wrapLayout.removeView(it)
            updateAddIconVisibility()
        }.show()
    }

    private fun addImageView(path: String) {

        val imageView = RatioImageView(context, null).apply {
            setRatio(1f, 1f)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setPadding(itemPadding)
            setTag(R.id.wrapLayout, path)
            setOnClickListener(itemClickListener)
        }
        // Uses whatever itemWidth is at call time, which is 0 before the first layout pass.
        val layoutParams = WrapLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 插入到添加按钮之前
        val index = wrapLayout.childCount - 1
        wrapLayout.addView(imageView, index, layoutParams)
        ServerConfig.getCdnImgPath(path).displayImage(imageView, R.drawable.bg_place_holder)
    }

    private fun updateAddIconVisibility() {
        // With maxCount 6 and six photos, childCount is 7, so 7 - 1 = 6 >= 6 and the icon is
        // hidden.
        if (wrapLayout.childCount - 1 >= maxCount) {
            addIconView.setGone()
        } else {
            addIconView.setVisible()
        }
    }

    private fun updateItemWidth() {
        // For example, a width of 360 px and 3 columns gives tiles of 120 px; the add icon is
        // resized along with the photos.
        itemWidth = (width.toFloat() / columnCount).toInt()
        wrapLayout.children.forEach {
            val layoutParams = it.layoutParams as WrapLayout.LayoutParams
            layoutParams.width = itemWidth
            it.layoutParams = layoutParams
        }
    }

    /**
     * 设置每行列数和最多图片数量
     */
    fun setItemSize(column: Int, maxItemCount: Int) {
        // columnCount is read only in updateItemWidth, which runs from the post queued in init, so
        // call this before the first layout for the columns to apply.
        maxCount = maxItemCount
        columnCount = column
    }

    fun onAddClick(call: () -> Unit) {
        this.addCall = call
    }

    fun setDefaultList(list: List<String>) {
        // Copies the children first, because removing views while iterating the live sequence
        // would skip entries.
        wrapLayout.children.toList().forEach {
            if (it != addIconView) {
                wrapLayout.removeView(it)
            }
        }
        list.forEach { path ->
            addImageView(path)
        }
        updateAddIconVisibility()
    }

    /**
     * 添加图片
     */
    fun addPath(
        path: String,
        type: Int,
        activity: BaseActivity? = null,
        fragment: BaseFragment? = null
    ) {
        // An unknown type returns before any progress is shown or any upload starts.
        val url = when (type) {
            UPLOAD_TYPE_CSPT -> "${ServerConfig.getBaseUrl()}/api/cspt_remark_img.php"
            UPLOAD_TYPE_EXPS -> "${ServerConfig.getBaseUrl()}/api/exps_remark_img.php"
            UPLOAD_TYPE_MAINT_LOG -> "${ServerConfig.getBaseUrl()}/api/maintlog_remark_img.php"
            else -> return
        }

        // The activity wins if both hosts are given; with neither, nothing happens.
        if (activity != null) {
            activity.showProgress("正在上传图片...")
            AsyncTaskRunner.createObservable {
                UploadApi.upload(e_2.with(activity).get(path), url)
            }.bind(activity, { result ->
                if (result.status != 0) {
                    activity.showToast(result.message ?: "上传失败！")
                } else {
                    // A success with null data adds no tile.
                    result.data?.let {
                        addImageView(it)
                    }
                    updateAddIconVisibility()
                }
                activity.dismissProgress()
            }, {
                activity.showToast("上传失败！")
                activity.dismissProgress()
            })
        } else if (fragment != null) {
            fragment.showProgress("正在上传图片...")
            AsyncTaskRunner.createObservable {
                UploadApi.upload(e_2.with(fragment.requireContext()).get(path), url)
            }.bind(fragment, { result ->
                if (result.status != 0) {
                    fragment.showToast(result.message ?: "上传失败！")
                } else {
                    result.data?.let {
                        addImageView(it)
                    }
                    updateAddIconVisibility()
                }
                fragment.dismissProgress()
            }, {
                fragment.showToast("上传失败！")
                fragment.dismissProgress()
            })
        }
    }

    fun getAllPath(): List<String> {
        val pathList = mutableListOf<String>()
        // The add icon has no tag, so the list holds only photo paths, in on-screen order.
        for (i in 0 until wrapLayout.childCount) {
            wrapLayout.getChildAt(i)?.getTag(R.id.wrapLayout)?.toString()?.let {
                pathList.add(it)
            }
        }
        return pathList
    }

}
