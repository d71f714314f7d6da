package com.calvomex.lorlalia.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The base of the older screens (app/ *.kt|java of the older version), which set their layout
 * themselves with setContentView(R.layout.x) and look views up by id: the current base (skin,
 * status bar, progress, toast, signature check) with an empty content view until they set theirs.
 */
abstract class OlderBaseActivity @JvmOverloads constructor(
    private val statusColor: Int? = null,
    val needBottomMenu: Boolean = false
) : unnamed.BaseActivity(true) {
    private val emptyContent by lazy { FrameLayout(this) }
    override val binding: ViewBinding = ViewBinding { emptyContent }
    private val cachedViews = HashMap<Int, View?>()

    fun showToast(@StringRes res: Int) = showToast(getString(res))

    fun showProgress(@StringRes res: Int) = showProgress(getString(res))

    fun showProgress() = showProgress(null as String?)

    open fun `_$_findCachedViewById`(id: Int): View? =
        cachedViews[id] ?: findViewById<View?>(id)?.also { cachedViews[id] = it }

    open fun `_$_clearFindViewByIdCache`() = cachedViews.clear()

    override fun onCreate(p0: Bundle?) {
        cachedViews.clear()
        super.onCreate(p0)
        statusColor?.let { window.statusBarColor = it }
    }
}

/** The base of the older fragments, which inflate their own layout and look views up by id. */
abstract class OlderBaseFragment : Fragment() {
    private val cachedViews = HashMap<Int, View?>()

    open fun showToast(msg: String) {
        context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
    }

    /** Called when the page's tab is picked again while it is showing. */
    open fun clickPage() {}

    fun showProgress(msg: String? = null) {
        (activity as? unnamed.BaseActivity)?.showProgress(msg)
    }

    fun dismissProgress() {
        (activity as? unnamed.BaseActivity)?.dismissProgress()
    }

    fun showLoading() = showProgress()

    fun hideLoading() = dismissProgress()

    open fun `_$_findCachedViewById`(id: Int): View? =
        cachedViews[id] ?: view?.findViewById<View?>(id)?.also { cachedViews[id] = it }

    open fun `_$_clearFindViewByIdCache`() = cachedViews.clear()
}
