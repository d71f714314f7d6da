/*
 * Holds the fields WeChat Pay needs to start paying an order. Jackson skips unknown JSON
 * properties when reading it, and any field that is absent stays null.
 */
package com.calvomex.weixin

import com.calvomex.lorlalia.model.BRBaseModel
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** What WeChat Pay needs to start paying an order. */
@JsonIgnoreProperties(ignoreUnknown = true)
class PrePayWXBean : BRBaseModel() {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var packageValue: String? = null
    var sign: String? = null
}
