package com.mx.peldetra.upgrade

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mx.peldetra.base.MXBaseDialog
import com.mx.peldetra.utils.MXDrawableUtils

/**
 * Tells about a new version: title, notes, an upgrade button that opens the download address in
 * the browser, and a close button (hidden when the upgrade is forced).
 */
open class MXUpgradeDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MXBaseDialog(context, themeResId) {
    var titleText: CharSequence = "发现新版本"
    var message: CharSequence = ""
    var downloadUrl: String? = null
    var force = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(!force)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val pad = dp2px(20f)
        root.setPadding(pad, pad, pad, pad)
        root.background = MXDrawableUtils.buildGradientColor(context, Color.WHITE, floatArrayOf(10f, 10f, 10f, 10f))
        val titleTxv = TextView(context).apply {
            text = titleText; textSize = 17f; typeface = Typeface.DEFAULT_BOLD; gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
        }
        root.addView(titleTxv)
        root.addView(TextView(context).apply {
            text = message; textSize = 14f; setTextColor(Color.parseColor("#555555"))
            setPadding(0, dp2px(12f), 0, dp2px(16f))
        })
        val action = TextView(context).apply {
            text = "立即升级"; gravity = Gravity.CENTER; setTextColor(Color.WHITE)
            background = MXDrawableUtils.buildGradientColor(context, Color.parseColor("#3C7CFC"), floatArrayOf(21f, 21f, 21f, 21f))
            setOnClickListener { h(this@MXUpgradeDialog, it) }
        }
        root.addView(action, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(42f)))
        val close = TextView(context).apply {
            text = "以后再说"; gravity = Gravity.CENTER; setTextColor(Color.parseColor("#999999"))
            visibility = if (force) View.GONE else View.VISIBLE
            setOnClickListener { g(this@MXUpgradeDialog, it) }
        }
        root.addView(close, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(40f)))
        setContentView(root)
    }

    companion object {
        /** The title shown by dialog. */
        @JvmStatic
        fun j(dialog: MXUpgradeDialog): Any = dialog.titleText

        /** Close button. */
        @JvmStatic
        fun g(dialog: MXUpgradeDialog, view: View?) {
            dialog.dismiss()
        }

        /** Upgrade button: opens the download address. */
        @JvmStatic
        fun h(dialog: MXUpgradeDialog, view: View?) {
            val url = dialog.downloadUrl
            if (!url.isNullOrEmpty()) {
                dialog.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            if (!dialog.force) dialog.dismiss()
        }

        /** Install button: same as upgrade. */
        @JvmStatic
        fun l(dialog: MXUpgradeDialog, view: View?) = h(dialog, view)
    }
}
