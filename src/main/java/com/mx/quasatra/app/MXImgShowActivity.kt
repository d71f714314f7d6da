package com.mx.quasatra.app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.mx.quasatra.MXImagePicker
import com.mx.quasatra.adapts.ImgLargeAdapt
import com.mx.quasatra.models.MXItem
import com.mx.quasatra.models.MXPickerType

/** Shows pictures (files or addresses) full screen, starting at index; back closes it. */
class MXImgShowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MXImagePicker.onActivityCreated(this)
        val paths = intent.getStringArrayListExtra(EXTRA_LIST) ?: arrayListOf()
        val index = intent.getIntExtra(EXTRA_INDEX, 0)
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val pager = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@MXImgShowActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = ImgLargeAdapt(paths.map { MXItem(it, 0L, MXPickerType.Image) })
            PagerSnapHelper().attachToRecyclerView(this)
            scrollToPosition(index)
        }
        root.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val back = TextView(this).apply {
            text = "返回"; setTextColor(Color.WHITE); textSize = 15f
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener { h(this@MXImgShowActivity, it) }
        }
        root.addView(back, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        setContentView(root)
    }

    companion object {
        const val EXTRA_LIST = "mx_show_list"
        const val EXTRA_INDEX = "mx_show_index"

        @JvmStatic
        fun open(context: Context, paths: List<String>, index: Int = 0) {
            context.startActivity(Intent(context, MXImgShowActivity::class.java)
                .putStringArrayListExtra(EXTRA_LIST, ArrayList(paths))
                .putExtra(EXTRA_INDEX, index))
        }

        /** The back button. */
        @JvmStatic
        fun h(activity: MXImgShowActivity, view: View?) {
            activity.finish()
        }
    }
}
