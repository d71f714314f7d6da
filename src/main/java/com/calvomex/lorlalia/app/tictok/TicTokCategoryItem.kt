/*
 * Category entry that Jackson deserializes from the category_id and name keys; both are nullable
 * strings read through getters.
 */
package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored, so they do not raise an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TicTokCategoryItem {
    @JsonProperty("category_id")
    private var category_id: String?=null
    @JsonProperty("name")
    private var name: String?=null

    fun getCategoryId(): String? {
        return this.category_id
    }

    fun getName(): String? {
        return this.name
    }


}
