package com.mx.vellevio.utils

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mx.vellevio.resource.MXSkinResource

/**
 * Keeps the background, text color, hint color and image of one skin view (given as resources in
 * its layout) in the current skin.
 */
class MXSkinViewHelper(private val view: View, attrs: AttributeSet?) {
    private var background = attrs?.getAttributeResourceValue(ANDROID_NS, "background", 0) ?: 0
    private val textColor = attrs?.getAttributeResourceValue(ANDROID_NS, "textColor", 0) ?: 0
    private val hintColor = attrs?.getAttributeResourceValue(ANDROID_NS, "textColorHint", 0) ?: 0
    private var src = attrs?.getAttributeResourceValue(ANDROID_NS, "src", 0) ?: 0

    /** A background set later from code by resource id also follows the skin. */
    fun setBackgroundRes(resId: Int) {
        background = resId
    }

    fun setImageRes(resId: Int) {
        src = resId
    }

    /** The skin the view's resources were last taken from ("" is the default skin). */
    private var appliedSkin = ""

    /**
     * Takes the resources of the current skin when it differs from the one last applied, so
     * colors that code set after inflation stay until the skin really changes.
     */
    fun applyIfChanged() {
        val skin = com.mx.vellevio.MXSkinManager.getSkinName()
        if (skin == appliedSkin) return
        appliedSkin = skin
        apply()
    }

    fun apply() {
        val context = view.context
        try {
            if (background != 0) {
                if (context.resources.getResourceTypeName(background) == "color") {
                    view.setBackgroundColor(MXSkinResource.getColor(context, background))
                } else {
                    view.background = MXSkinResource.getDrawable(context, background)
                }
            }
            if (view is TextView) {
                if (textColor != 0) MXSkinResource.getColorStateList(context, textColor)?.let { view.setTextColor(it) }
                if (hintColor != 0) MXSkinResource.getColorStateList(context, hintColor)?.let { view.setHintTextColor(it) }
            }
            if (view is ImageView && src != 0) view.setImageDrawable(MXSkinResource.getDrawable(context, src))
        } catch (e: Exception) {
            MXSkinUtils.log("skin apply failed: $e")
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
