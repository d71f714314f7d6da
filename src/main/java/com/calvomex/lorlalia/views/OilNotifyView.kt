/*
 * A frame view that rotates through a list of text messages, showing one at a time and hiding
 * itself when the list is empty. Level 1 (important) messages sort ahead of level 2 (notify)
 * messages. Every add, clear or attach calls refresh, which cancels pending callbacks and reposts
 * the ticker. The ticker shows the message after the current one and reschedules itself until the
 * view detaches, and a click runs the shown message's callback.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calvomex.lorlalia.views.setGone
import com.calvomex.lorlalia.views.setVisible
import com.calvomex.lorlalia.R
import kotlin.math.max

class OilNotifyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val messages = arrayListOf<MessageBean>()
    private var selectedMessage: MessageBean? = null
    private val handler = Handler()

    /**
     * Seconds between rotations; values below 5 are raised to 5 when the next tick is scheduled.
     */
    var ticketDiff = 5

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_oil_notify_view, this, true)
        visibility = View.GONE
        setOnClickListener {
            selectedMessage?.click?.invoke()
        }
    }

    private fun refresh() {
        // Clearing the selection makes the next tick start at index 0, so after any change the
        // first (highest-priority) message shows immediately.
        selectedMessage = null
        // Dropping pending callbacks first keeps a single ticker chain; otherwise each call would
        // start another loop.
        handler.removeCallbacksAndMessages(null)
        handler.post(ticker)
    }

    fun addNotifyMessages(message: String, click: (() -> Unit)?) {
        messages.add(MessageBean(2, message, click))
        if (messages.size > 1) {
            // The sort is stable, so messages of equal level keep their insertion order.
            messages.sortWith(LevelComparator())
        }
        refresh()
    }

    fun cleanImportantMessage() {
        messages.removeAll { it.level == 1 }
        refresh()
    }

    fun cleanNotifyMessages() {
        messages.removeAll { it.level == 2 }
        refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    override fun onDetachedFromWindow() {
        // Ends the chain; the ticker also returns without rescheduling if it runs while detached.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setImportantMessage(message: String, click: (() -> Unit)?) {
        messages.add(MessageBean(1, message, click))
        if (messages.size > 1) {
            messages.sortWith(PriorityComparator())
        }
        refresh()
    }

    private data class MessageBean(
            val level: Int,  //级别，越小越优先
            val message: String,
            val click: (() -> Unit)?
    )

    private inner class TicketRunnable : Runnable {
        override fun run() {
            // Stop cycling once the view is no longer attached
            if (isAttachedToWindow.not()) {
                return
            }
            try {
                if (messages.isEmpty()) {
                    this@OilNotifyView.setGone()
                } else {
                    val selectedIndex = messages.indexOf(selectedMessage)
                    // With 3 messages and the selection at index 2, (2+1)%3 = 0 wraps to the
                    // first; a selection no longer in the list gives -1 and restarts at 0.
                    val index = if (selectedIndex < 0) 0 else (selectedIndex + 1) % messages.size
                    val msg = messages.getOrNull(index)
                    if (msg != null) {
                        findViewById<TextView>(R.id.notifyName).text = msg.message
                        selectedMessage = msg
                        this@OilNotifyView.setVisible()
                    } else {
                        this@OilNotifyView.setGone()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Placed in finally so rotation continues after an exception or while hidden; a
                // ticketDiff of 3 still gives 5000 ms.
                handler.postDelayed(this, max(ticketDiff, 5) * 1000L)
            }
        }
    }

    private val ticker = TicketRunnable()

    private class PriorityComparator : Comparator<MessageBean> {
        override fun compare(o1: MessageBean, o2: MessageBean): Int {
            return compareValues(o1.level, o2.level)
        }
    }

    private class LevelComparator : Comparator<MessageBean> {
        override fun compare(o1: MessageBean, o2: MessageBean): Int {
            return compareValues(o1.level, o2.level)
        }
    }
}
