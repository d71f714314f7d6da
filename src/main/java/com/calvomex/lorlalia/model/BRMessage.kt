/*
 * Models a message read from JSON, with every constructor parameter but box_id mapped to a JSON
 * name. isExpired compares expired_time, in seconds, with the current time. openMessage tries up
 * to three ways of acting on the message and reports whether any of them handled it.
 */
package com.calvomex.lorlalia.model

import android.content.Context
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import unnamed.CommonUtils2
import unnamed.PackageInstallChecker
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRMessage(
    @JsonIgnore
    var box_id: Long = 0L,
    @JsonProperty("title")
    var title: String? = null,
    @JsonProperty("brief")
    var brief: String? = null,
    @JsonProperty("poster")
    var poster: String? = null,
    @JsonProperty("action_type")
    var action_type: String? = null,
    @JsonProperty("action_url")
    var action_url: String? = null,
    @JsonProperty("action_xxyh_link")
    var action_xxyh_link: String? = null,
    @JsonProperty("action_sm_link")
    var action_sm_link: String? = null,
    @JsonProperty("issued_time")
    var issued_time: Long = 0L,
    @JsonProperty("expired_time")
    var expired_time: Long = 0L,
    @JsonProperty("id")
    var id: Long = 0L,
    @JsonProperty("urgent")
    var urgent: Int = 0
) : Serializable {

    var carousel_interval : Int? = null

    /**
     * The division turns milliseconds into seconds to match expired_time, so a message left at the
     * default expired_time of 0 counts as expired.
     */
    val isExpired: Boolean
        get() = expired_time <= System.currentTimeMillis() / 1000

    /**
     * Stops at the first handler that returns true, in the order internal link, other app, web
     * URL. Later links are ignored once an earlier one is handled.
     */
    fun openMessage(context: Context): Boolean {
        // 1. 内部的功能路由
        return if (CommonUtils2.handleInternalScheme(context, action_xxyh_link))
            true
        // 2. 拉起其余 app
        else if (PackageInstallChecker.open(context, action_sm_link))
            true
        // 3. 外部网页
        else if (CommonUtils2.handleUrl(context, action_url, true))
            true
        // 4. 无任何动作
        else
            false
    }
}
