package com.mx.peldetra.tip

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.mx.peldetra.base.MXBaseDialog
import com.mx.peldetra.utils.MXDrawableUtils
import com.mx.peldetra.utils.MXTextProp

/**
 * A card with an optional icon, a title, a scrollable message and a row of buttons: cancel on the
 * left, then the action button and any added action buttons. Every button runs its action and
 * then dismisses the dialog. The setters work before and after the dialog is shown.
 */
open class MXTipBaseDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    MXBaseDialog(context, themeResId) {

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private val cancelProp = MXTextProp(text = "取消")
    private val actionProp = MXTextProp(text = "确定")
    private val moreActions = ArrayList<MXTextProp>()
    /** Icon shown above the title, 0 for none. */
    protected var iconRes: Int = 0

    private var created = false
    protected val iconImg = ImageView(context)
    protected val titleTxv = TextView(context)
    protected val msgTxv = TextView(context)
    protected val btnLay = LinearLayout(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = dp2px(20f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(pad, pad, pad, dp2px(16f))
        root.background = MXDrawableUtils.buildGradientColor(context, Color.WHITE, floatArrayOf(10f, 10f, 10f, 10f))

        root.addView(iconImg, LinearLayout.LayoutParams(dp2px(44f), dp2px(44f)).apply {
            gravity = Gravity.CENTER_HORIZONTAL; bottomMargin = dp2px(10f)
        })
        titleTxv.setTextColor(Color.parseColor("#333333"))
        titleTxv.textSize = 17f
        titleTxv.typeface = Typeface.DEFAULT_BOLD
        titleTxv.gravity = Gravity.CENTER
        root.addView(titleTxv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { bottomMargin = dp2px(12f) })

        msgTxv.setTextColor(Color.parseColor("#555555"))
        msgTxv.textSize = 15f
        msgTxv.setLineSpacing(dp2px(3f).toFloat(), 1f)
        msgTxv.movementMethod = LinkMovementMethod.getInstance()
        val scroll = ScrollView(context)
        scroll.addView(msgTxv)
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { bottomMargin = dp2px(18f) })

        btnLay.orientation = LinearLayout.HORIZONTAL
        root.addView(btnLay, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(42f)))
        setContentView(root)
        created = true
        refresh()
    }

    override fun setTitle(title: CharSequence?) {
        this.title = title
        refresh()
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getString(titleId))
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        refresh()
    }

    /** The main button; text null keeps "确定". */
    fun setActionBtn(text: CharSequence? = null, onclick: (() -> Any?)? = null) {
        if (text != null) actionProp.text = text
        actionProp.onclick = onclick
        actionProp.visible = true
        refresh()
    }

    /** The cancel button; visible false hides it. */
    fun setCancelBtn(text: CharSequence? = null, visible: Boolean = true, onclick: (() -> Any?)? = null) {
        if (text != null) cancelProp.text = text
        cancelProp.visible = visible
        cancelProp.onclick = onclick
        refresh()
    }

    /** One more action button after the main one. */
    fun addActionBtn(text: CharSequence, onclick: (() -> Any?)? = null) {
        moreActions.add(MXTextProp(text = text, onclick = onclick))
        refresh()
    }

    protected open fun refresh() {
        if (!created) return
        iconImg.visibility = if (iconRes != 0) View.VISIBLE else View.GONE
        if (iconRes != 0) iconImg.setImageResource(iconRes)
        titleTxv.text = title ?: "温馨提示"
        msgTxv.text = message ?: ""
        btnLay.removeAllViews()
        if (cancelProp.visible) addButton(cancelProp, false)
        if (actionProp.visible) addButton(actionProp, true)
        moreActions.forEach { addButton(it, true) }
    }

    private fun addButton(prop: MXTextProp, action: Boolean) {
        val btn = TextView(context)
        btn.text = prop.text
        btn.gravity = Gravity.CENTER
        btn.textSize = prop.textSizeSP ?: 15f
        btn.setTextColor(prop.textColor ?: if (action) Color.WHITE else Color.parseColor("#666666"))
        btn.background = MXDrawableUtils.buildGradientColor(context,
            Color.parseColor(if (action) "#3C7CFC" else "#F2F3F5"), floatArrayOf(21f, 21f, 21f, 21f))
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        if (btnLay.childCount > 0) lp.leftMargin = dp2px(10f)
        btn.setOnClickListener { v -> if (action) g(this, prop, v) else h(this, prop, v) }
        btnLay.addView(btn, lp)
    }

    companion object {
        /** Click of an action button: runs its action, then dismisses. */
        @JvmStatic
        fun g(dialog: MXTipBaseDialog, prop: MXTextProp, view: View?) {
            prop.onclick?.invoke()
            dialog.dismiss()
        }

        /** Click of the cancel button: runs its action, then dismisses. */
        @JvmStatic
        fun h(dialog: MXTipBaseDialog, prop: MXTextProp, view: View?) {
            prop.onclick?.invoke()
            dialog.dismiss()
        }
    }
}
