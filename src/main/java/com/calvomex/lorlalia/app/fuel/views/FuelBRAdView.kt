/*
 * A flat card holding a ViewPager of ads from CityAdapter, with a close button, that pauses its
 * automatic scrolling while it is being touched. dispatchTouchEvent cancels autoScrollJob on a
 * press. On release it cancels any leftover job and launches AdCarouselCoroutine in scope, so at
 * most one carousel job runs at a time. scope has to be set from outside before a release can
 * restart the scrolling; while it is null, scrolling stays stopped after a touch.
 */
package com.calvomex.lorlalia.app.fuel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleCoroutineScope
import com.calvomex.lorlalia.databinding.LayoutFuelAdBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdCarouselCoroutine
import unnamed.CityAdapter
import unnamed.CallbackDispatcher
import unnamed.ClickDispatcher

class FuelBRAdView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {
    val binding = LayoutFuelAdBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter = CityAdapter(0)

    var scope: LifecycleCoroutineScope? = null
    var scrollIntervalSeconds: Int = 5
    /**
     * This flag is the storage behind closed, so reading or writing either one affects the other.
     */
    var touchActive = false

    /** Set once the close button hid the card. */
    var closed: Boolean
        get() = touchActive
        set(value) {
            touchActive = value
        }
    var autoScrollJob: Job? = null

    companion object {
        const val defaultPage = 0
    }

    init {
        binding.viewPager.adapter = adapter
        // A tap opens the ad's link.
        adapter.itemClickCall = { _, item -> CallbackDispatcher(this, 14.toByte()).invoke(null, item) }
        // Both elevations are zeroed so the card draws no shadow.
        elevation = 0f
        cardElevation = 0f
        binding.closeBtn.setOnClickListener(ClickDispatcher(this, 14.toByte()))
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                // Stops the carousel as soon as a finger goes down, so it does not page under the
                // touch.
                autoScrollJob?.cancel()
                autoScrollJob = null
            }
            ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_OUTSIDE -> {
                // The job is restarted only when a scope has been provided; the old job is
                // cancelled first so two carousels never run together.
                scope?.also {
                    autoScrollJob?.cancel()
                    autoScrollJob =
                        it.launch { AdCarouselCoroutine(this@FuelBRAdView, it).run(this) }
                }
            }
        }
        // Every event still goes on to the children, so swipes and the close button keep working.
        return super.dispatchTouchEvent(ev)
    }
}
