/*
 * Base layout for chart views that keeps at most one launched coroutine in job, running on the
 * main dispatcher. launchTask cancels the previous job before it starts a new one, and detaching
 * from the window cancels and clears it.
 */
package com.calvomex.lorlalia.base

import android.content.Context
import android.util.AttributeSet

import com.mx.vellevio.androidx.views.MXSkinConstraintLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AppScopes
import unnamed.StateFlowHolder

abstract class BaseChartView constructor(
    context: Context,
    attrs: AttributeSet
) : MXSkinConstraintLayout(context, attrs, 0) {
    var job: Job? = null

    final override fun needObserved(): Boolean {
        return true
    }

    /**
     * Final so that subclasses cannot skip cancelling the running task on detach.
     */
    final override fun onDetachedFromWindow() {
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }

    val dataFlow = StateFlowHolder()

    // Cancels the running task and starts the new one on the main dispatcher
    fun launchTask(block: suspend BaseChartView.() -> Unit) {
        job?.cancel()
        job = AppScopes.main.launch(Dispatchers.Main) {
            this@BaseChartView.block()
        }
    }
}
