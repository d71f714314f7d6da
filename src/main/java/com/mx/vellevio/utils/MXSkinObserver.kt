/*
 * Keeps one process-wide list of skin-change listeners and calls each of them when notifyChange
 * runs. Registration skips duplicates, and a listener stays in the list until deleteObserver
 * removes it.
 */
package com.mx.vellevio.utils

import androidx.lifecycle.Lifecycle
import com.mx.vellevio.base.ISkinChange
import com.mx.vellevio.models.MXSkinLifecycleObserver

object MXSkinObserver{
    private val observerList: ArrayList<ISkinChange> = ArrayList()

    fun addObserver(iSkinChange: ISkinChange) {
        // contains compares with equals, so a listener equal to one already present is stored
        // once.
        if (!observerList.contains(iSkinChange)) {
            observerList.add(iSkinChange)
            MXSkinUtils.log("observer size = ${observerList.size}")
        }
    }

    fun deleteObserver(iSkinChange: ISkinChange) {
        // remove drops the first equal entry and does nothing if there is none.
        observerList.remove(iSkinChange)
        MXSkinUtils.log("observer size = ${observerList.size}")
    }

    fun notifyChange() {
        // 遍历副本，回调中可安全增删观察者
        for (iSkinChange in observerList.toList()) {
            iSkinChange.onSkinChange()
        }
        MXSkinUtils.log("observer size = ${observerList.size}")
    }

    /**
     * 生命周期监听
     * 需要 从界面监听皮肤变化 或 页面 生命周期式回调时调用
     */
    fun observerByLifecycle(lifecycle: Lifecycle, onChange: () -> Unit) {
        // The callback is wrapped in MXSkinLifecycleObserver and attached to the given lifecycle.
        lifecycle.addObserver(MXSkinLifecycleObserver(onChange))
    }
}
