/*
 * Generic response envelope that Jackson fills from a JSON "data" key, ignoring unknown keys;
 * getData returns null when the key is absent.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BaseBean<T> : BRBaseModel() {
    @JsonProperty("data")
    private var data: T?=null
    fun getData(): T?{
        return this.data
    }
}
