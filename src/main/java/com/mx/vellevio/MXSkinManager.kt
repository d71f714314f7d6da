package com.mx.vellevio

import android.app.Application
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Lifecycle
import com.mx.vellevio.utils.MXSkinFactory
import com.mx.vellevio.utils.MXSkinObserver
import com.mx.vellevio.utils.MXSkinUtils

/**
 * Skin switching. A skin is a name; resources named "<name>_<skin>" replace "<name>" while it is
 * loaded (see MXSkinResource). The empty name is the default skin.
 */
object MXSkinManager {
    private var application: Application? = null
    private var skinName: String = ""

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    /**
     * Installs the skin factory on an activity's inflater (before its views are inflated): views
     * inflated from layouts get their skinnable attributes from the current skin and again on
     * each change until lifecycle is destroyed.
     */
    @JvmStatic
    fun attach(lifecycle: Lifecycle, layoutInflater: LayoutInflater) {
        val factory = MXSkinFactory()
        lifecycle.addObserver(factory)
        if (layoutInflater.factory2 == null) {
            LayoutInflaterCompat.setFactory2(layoutInflater, factory)
        }
    }

    /** Loads the skin name (null or "" for the default); false when it is already loaded. */
    @JvmStatic
    fun loadSkin(name: String?): Boolean {
        val newName = name ?: ""
        MXSkinUtils.log("load skin: $newName")
        if (newName == skinName) return false
        skinName = newName
        MXSkinObserver.notifyChange()
        return true
    }

    @JvmStatic
    fun resetSkin() {
        loadSkin(null)
    }

    @JvmStatic
    fun getSkinName(): String = skinName
}
