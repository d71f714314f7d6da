package com.calvomex.lorlalia.model

import android.app.Activity
import android.content.Context
import unnamed.ViewUtils
import unnamed.toMillis
import kotlin.concurrent.thread

/** Work of an older screen to run off the main thread; bind starts it. */
class AsyncObservable<T>(internal val block: () -> T)

/** The older screens' background runner (imported under several names). */
object AsyncTaskRunner {
    @JvmStatic
    fun <T> createObservable(block: () -> T) = AsyncObservable(block)
}

fun <T> createObservable(block: () -> T) = AsyncObservable(block)

/**
 * Runs the work on a background thread, then hands its result to onNext on the activity's main
 * thread, unless the activity is finishing by then.
 */
fun <T> AsyncObservable<T>.bind(activity: Activity, onNext: (T) -> Unit) {
    thread {
        val result = block()
        activity.runOnUiThread { if (!activity.isFinishing) onNext(result) }
    }
}

/** Text of a time ("yyyy-MM-dd HH:mm:ss" unless given) as epoch milliseconds; 0 when it does not parse. */
fun toTime(text: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): Long = text.toMillis(pattern)

/** Hides the soft keyboard of the given screen. */
fun hideSoftInput(context: Context?) = ViewUtils.hideSoftInput(context)
