package com.calvomex.lorlalia.app.tictok

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One page of a paged list: the page's entries and the number of pages the server holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BasePageBean<T> {
    @JsonProperty("list")
    private var list: List<T>? = null
    @JsonProperty("total_page")
    private var total_page: Int? = null

    fun getList(): List<T>? {
        return this.list
    }

    fun getTotalPage(): Int? {
        return this.total_page
    }
}
