package com.mx.vellevio.resource

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.mx.vellevio.MXSkinManager
import com.mx.vellevio.utils.MXSkinUtils

/**
 * Resources of the current skin: for a skin named "dark", R.color.text_main gives the color
 * R.color.text_main_dark when the app has it, else text_main itself.
 */
object MXSkinResource {
    private const val TYPE_COLOR = "color"
    private const val TYPE_DRAWABLE = "drawable"

    /** The id that stands for resId under the current skin (resId itself when there is none). */
    @JvmStatic
    fun getSkinResId(context: Context, resId: Int, resType: String? = null): Int {
        val skinName = MXSkinManager.getSkinName()
        if (skinName.isEmpty() || resId == 0) return resId
        val name = MXSkinUtils.getResourceNameById(context, resId) ?: return resId
        val type = resType ?: try {
            context.resources.getResourceTypeName(resId)
        } catch (e: Exception) {
            return resId
        }
        val skinId = MXSkinUtils.getResourceId(context, "${name}_$skinName", type)
        if (skinId != 0) {
            MXSkinUtils.log("resource $type/$name -> ${name}_$skinName")
            return skinId
        }
        return resId
    }

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int {
        return ContextCompat.getColor(context, getSkinResId(context, resId, TYPE_COLOR))
    }

    @JvmStatic
    fun getColorStateList(context: Context, resId: Int): ColorStateList? {
        return AppCompatResources.getColorStateList(context, getSkinResId(context, resId, TYPE_COLOR))
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? {
        val id = getSkinResId(context, resId)
        return AppCompatResources.getDrawable(context, id)
    }
}
