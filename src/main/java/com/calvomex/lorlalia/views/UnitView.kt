/*
 * A text view that shows the current unit with a per-hundred-kilometres suffix and refreshes it
 * each time a BRCarInfo event arrives through EventDispatcher, registering on creation and attach
 * and unregistering on detach.
 */
package com.calvomex.lorlalia.views

import android.content.Context
import android.util.AttributeSet
import com.calvomex.lorlalia.model.BRCarInfo
import com.mx.vellevio.common.views.MXSkinTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rc.EventDispatcher
import y3.UnitSettings

class UnitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MXSkinTextView(context, attrs, defStyleAttr) {
    override fun needObserved(): Boolean {
        return true
    }

    /**
     * Events arrive on a background thread, so the text change is posted to the view's UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCarInfoUpdate(info: BRCarInfo?) {
        post {
            updateUnitText()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // init also registers, so this may repeat a registration; any exception is ignored and
            // the text still refreshes.
            EventDispatcher.getDefault().register(this)
        } catch (e: Exception) {
        }
        updateUnitText()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Registration is restored in onAttachedToWindow when the view is reattached.
        EventDispatcher.getDefault().unregister(this)
    }

    init {
        try {
            EventDispatcher.getDefault().register(this)
        } catch (e: Exception) {
        }
        updateUnitText()
    }

    private fun updateUnitText() {
        // The unit is read anew on each call, so the text follows the current setting.
        text = "" + UnitSettings.currentUnit() + "/百公里"
    }
}
