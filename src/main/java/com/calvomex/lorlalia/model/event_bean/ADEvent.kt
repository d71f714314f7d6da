/*
 * Holds an ad event's type, ad type and id; sendEvent logs it as JSON and reports it to
 * GdtEventReporter on a new thread.
 */
package com.calvomex.lorlalia.model.event_bean

import app.core.main.ad.GdtEventReporter
import app.core.lib.log.Logger
import kotlin.concurrent.thread

data class ADEvent(val type: String, val adType: String, val eid: String) {
    companion object {
        fun sendEvent(bean: ADEvent) {
            thread {
                Logger.Log(this, "广告事件：${Logger.toJson(bean)}")
                GdtEventReporter.onGDTEvent(bean.type, bean.adType, bean.eid)
            }
        }
    }
}
