package com.calvomex.lorlalia.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.calvomex.lorlalia.share.ViewShareEngine

/**
 * Shares a screen shot of the older main screen's tabs through the app's ViewShareEngine: the
 * view as shown, or for a long shot the scroll view's whole content (its first child).
 */
object ShareHelper {
    @JvmStatic
    fun shareTo(activity: Activity, view: View?, compress: Boolean, isListShot: Boolean) {
        view ?: return
        val target = if (isListShot) (view as? ViewGroup)?.getChildAt(0) ?: view else view
        ViewShareEngine(activity, "share").share(target)
    }
}
