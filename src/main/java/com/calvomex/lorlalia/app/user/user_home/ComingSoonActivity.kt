/*
 * Shows a placeholder page with a title taken from the TITLE extra and a fixed notice, for entries
 * that are not available yet. The view tree is built in code and handed out as the root of an
 * anonymous ViewBinding, so no layout file is involved. Callers open it through start.
 */
package com.calvomex.lorlalia.app.user.user_home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import unnamed.BaseActivity

/** Placeholder page for a user-tab entry that is not available yet: its title and a notice. */
class ComingSoonActivity : BaseActivity(true) {

    private val rootLay by lazy {
        LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(this@ComingSoonActivity).apply {
                textSize = 20f
                gravity = Gravity.CENTER
                // A missing extra leaves the heading empty rather than showing null.
                text = intent.getStringExtra(TITLE) ?: ""
            })
            addView(TextView(this@ComingSoonActivity).apply {
                textSize = 15f
                gravity = Gravity.CENTER
                text = "功能即将上线，敬请期待"
            })
        }
    }

    /**
     * getRoot builds the layout only on its first call, after the intent is set; reading the
     * intent when the field is created would be too early.
     */
    override val binding: ViewBinding = object : ViewBinding {
        override fun getRoot(): View = rootLay
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window title gets the same text, or null when the extra is missing.
        title = intent.getStringExtra(TITLE)
    }

    companion object {
        const val TITLE = "TITLE"

        fun start(context: Context, title: String) {
            context.startActivity(Intent(context, ComingSoonActivity::class.java).putExtra(TITLE, title))
        }
    }
}
