package com.calvomex.lorlalia.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.R

/**
 * The screens' base class under its typed name: the same class as unnamed.BaseActivity (skin,
 * status bar, progress, toast, signature check, back handling), with the binding typed as T.
 */
abstract class BaseActivity<T : ViewBinding>(applySkin: Boolean = true) :
    unnamed.BaseActivity(applySkin) {

    abstract override val binding: T

    override fun onStart() {
        // A back button with the id xx_back closes the screen unless it already has a listener.
        findViewById<View?>(R.id.xx_back)?.run {
            if (!hasOnClickListeners()) {
                setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }
        }
        super.onStart()
    }
}
