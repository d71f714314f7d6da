/*
 * Presents a reusable drop-down of four platform labels, stores the chosen label through a
 * StringSetting delegate, mirrors it into an optional TextView and translates it into a request
 * key on demand. Each call to show rebinds the single cached popup, checks the stored label and
 * wires clicks that save, relabel, dismiss and call back with the label. getPlatformKey later maps
 * that label to its key, and ON_DESTROY drops the popup and the TextView.
 */
package com.calvomex.lorlalia.app.station_pay.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.calvomex.lorlalia.views.CheckableTextView
import storage.KeyValueStore.StringSetting
import databinding.PlatformPickerLayout

class PlatformPickerViews(
    val context: Context,
    infoTxv: TextView?,
    lifecycle: Lifecycle
) : LifecycleEventObserver {
    private var infoView: TextView? = infoTxv
    private val options: Array<String> = arrayOf("全部平台", "滴滴加油", "团油", "易加油")
    /**
     * Holds the display label, not the key; options[0] is the default when nothing is stored.
     */
    private var selectedValue: String by StringSetting(KV_KEY_PLATFORM, options[0])

    private fun createPopup(): PopupWindow {
        if (popupWindow != null) {
            return popupWindow!!
        }

        val view = PlatformPickerLayout.inflate(LayoutInflater.from(context), null, false)
        popupWindow = PopupWindow(view.root, -1, -2, true)
        return popupWindow!!
    }

    private var popupWindow: PopupWindow? = null

    init {
        lifecycle.addObserver(this)
        if (infoView != null) {
            infoView?.text = loadSelection()
        }
    }

    private fun loadSelection(): String {
        return selectedValue
    }

    private fun saveSelection(value: String) {
        selectedValue = value
    }

    /**
     * Matches the stored label against the three named constants; options[0], or any stored string
     * that matches none of them, yields "all". The labels in options must stay equal to those
     * constants, or the mapping falls through to "all".
     */
    fun getPlatformKey(): String {
        return when (loadSelection()) {
            PLATFORM_XIAOJU -> PLATFORM_XIAOJU_KEY
            PLATFORM_TUANYOU -> PLATFORM_TUANYOU_KEY
            PLATFORM_EJIAYOU -> PLATFORM_EJIAYOU_KEY
            else -> PLATFORM_ALL_KEY
        }
    }

    fun show(target: View, onSelect: (String) -> Unit) {
        val window = createPopup()
        val binding = PlatformPickerLayout.bind(window.contentView)

        // Four views for four options; the loop indexes options by position, so this order decides
        // which label each row gets.
        val views: Array<CheckableTextView> = arrayOf(
            binding.allTxv, binding.xiaojuTxv, binding.tuanyouTxv, binding.yijiayouTxv
        )
        var i = 0
        // Intentionally empty click listener
        binding.contentLay.setOnClickListener {
        }
        for (txv in views) {
            txv.text = options[i]
            txv.tag = options[i]
            // 读取当前选中值
            txv.isChecked = (options[i] == loadSelection())
            txv.setOnClickListener {
                // A null tag falls back to options[0], which getPlatformKey maps to "all".
                val value = txv.tag?.toString() ?: options[0]
                saveSelection(value)
                infoView?.text = loadSelection()
                window.dismiss()
                onSelect(value)
            }
            i++
        }

        if (infoView != null) {
            infoView?.text = loadSelection()
        }

        window.isTouchable = true
        window.setBackgroundDrawable(ColorDrawable(0))
        window.showAsDropDown(target)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            popupWindow?.dismiss()
            popupWindow = null
            infoView = null
        }
    }

    companion object {
        private const val KV_KEY_PLATFORM = "cspt_kv_platform"
        private const val PLATFORM_ALL_KEY = "all"
        private const val PLATFORM_XIAOJU = "滴滴加油"
        private const val PLATFORM_TUANYOU = "团油"
        private const val PLATFORM_EJIAYOU = "易加油"
        private const val PLATFORM_XIAOJU_KEY = "xiaoju"
        private const val PLATFORM_TUANYOU_KEY = "tuanyou"
        private const val PLATFORM_EJIAYOU_KEY = "yijiayou"
    }
}
