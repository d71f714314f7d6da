/*
 * Base for fragments that use view binding, a lifecycle-bound coroutine scope, a single toast, and
 * a single progress dialog. It also supplies AutoSize's width-based adaptation with SkinConfig's
 * design size. Subclasses build the binding in generalViewBinding, and onCreateView stores it.
 * isRunning turns true in onViewCreated and false in onDestroy, and toast and progress calls do
 * nothing outside that window. showProgress moves off-main-thread calls onto the scope before the
 * static showProgressDialog creates or reuses the fragment's one dialog.
 */
package com.calvomex.lorlalia.base

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.DialogXxProgressBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.internal.CustomAdapt
import unnamed.ProgressDialog
import unnamed.ProgressHost
import unnamed.SkinConfig

abstract class BaseFragment<T : ViewBinding> : Fragment(), ProgressHost, CustomAdapt {
    private var _binding: T? = null

    /**
     * Throws a NullPointerException if read before onCreateView has stored the binding.
     */
    val binding: T
        get() = _binding!!

    private var progressDialog: ProgressDialog? = null
    private var toast: Toast? = null
    private val isRunning = AtomicBoolean(false)
    /**
     * Coroutines launched here are cancelled when the fragment is destroyed.
     */
    open val scope: CoroutineScope
        get() = lifecycleScope
    open fun isActive() = isRunning.get()
    abstract fun generalViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = generalViewBinding(inflater, container, savedInstanceState)
        return _binding!!.root
    }

    open fun clickPage() {
    }

    open fun showToast(msg: String) {
        if (!isActive()) {
            return
        }
        try {
            // Cancelling the previous toast makes a new message replace it instead of queuing
            // behind it.
            toast?.cancel()
            toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showProgress(msg: String?) {
        if (!isActive()) {
            return
        }
        val action = { showProgressDialog(this, msg) }
        // lifecycleScope dispatches on the main thread, so the dialog is always created and shown
        // on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke()
            return
        }
        scope.launch { action() }
    }

    open fun dismissProgress() {
        if (!isActive()) {
            return
        }
        progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isRunning.set(true)
    }

    override fun onDestroy() {
        // The flag is cleared first, so any later showProgress, dismissProgress or showToast calls
        // do nothing.
        isRunning.set(false)
        progressDialog?.dismiss()
        super.onDestroy()
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Supplies AutoSize with the design size from SkinConfig; adaptation is based on width.
     */
    override fun getSizeInDp(): Float {
        return SkinConfig.getDesignSize()
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    companion object {
        /** One dialog per fragment, made on first use; a null msg shows the loading text. */
        @JvmStatic
        fun showProgressDialog(fragment: BaseFragment<*>, msg: String?) {
            // The dialog is created once and stored on the fragment, so repeated calls reuse the
            // same dialog.
            var dialog = fragment.progressDialog
            if (dialog == null) {
                dialog = ProgressDialog(fragment.requireContext())
                fragment.progressDialog = dialog
            }
            val msg1 = msg ?: fragment.getString(R.string.title_loading)
            dialog.message = msg1
            // 弹窗已显示时直接刷新文字
            if (dialog.isShowing) {
                dialog.bindingLazy.value.textView?.text = msg1
            }
            fragment.progressDialog?.show()
        }
    }
}
