/*
 * Base response envelope that Jackson fills from annotated fields only, with getters hidden and
 * unknown keys ignored; it carries version, code, status and message, and its companion builds
 * ready-made success and error results.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
open class BRBaseModel : Serializable {

    @JsonProperty("version")
    var version: Int? = null

    @JsonProperty("code")
    var code: Int? = null

    @JsonProperty("status")
    var status: Int? = null

    @JsonProperty("message")
    var message: String? = null

    /**
     * True when status is 0 or when code is 1000, so either marker alone counts as success. The
     * error factory's -1 values fail both tests.
     */
    fun success() = status == 0 || code == 1000

    companion object {

        fun success(message: String): BRBaseModel {
            val br = BRBaseModel()
            br.version = 1
            br.code = 1000
            br.status = 0
            br.message = message
            return br
        }

        fun error(message: String): BRBaseModel {
            val br = BRBaseModel()
            br.version = -1
            br.code = -1
            br.status = -1
            br.message = message
            return br
        }
    }
}
