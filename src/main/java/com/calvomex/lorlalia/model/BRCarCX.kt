/*
 * Car series entry whose ID, PP_ID and NAME are bound to identically named JSON keys.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 车系
 */
class BRCarCX : Serializable {
    @JsonProperty("ID")
    var ID: Int = 0
    @JsonProperty("PP_ID")
    var PP_ID: Int = 0
    @JsonProperty("NAME")
    var NAME: String? = null

    var nickname = ""
}
