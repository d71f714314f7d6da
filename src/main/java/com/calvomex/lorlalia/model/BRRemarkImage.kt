/*
 * Holds one remark image. Only the name goes through JSON: getters are hidden from Jackson, the
 * record link fields are marked ignored, and unknown keys are dropped on read.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * 备注图片
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRRemarkImage : Serializable {
    @JsonProperty("name")
    var name: String? = null

    /**
     * Excluded from JSON, so after deserialization this and the next two fields stay zero unless
     * set in code.
     */
    @JsonIgnore
    var recordId: Long = 0

    @JsonIgnore
    var recordType: Int = 0

    @JsonIgnore
    var box_id: Long = 0

    companion object {
        const val TYPE_CSPT = 1
        const val TYPE_EXPS = 2
        const val TYPE_INCO = 3
        const val TYPE_MAINTAIN = 4
    }

}
