/*
 * Wraps one page of results with the total item count, paged PAGE_SIZE items at a time.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

open class BRPageModel<T> : BRBaseModel() {
    @JsonProperty("total")
    var total: Int = 0
    @JsonProperty("list")
    var list: List<T>? = null

    fun hasNextPage(currPage: Int): Boolean {
        // The page count is total divided by PAGE_SIZE, rounded up: total 25 gives 3 pages, so
        // currPage 2 is true and 3 is false. total 0 always gives false.
        return currPage < (if (total % PAGE_SIZE > 0) (total / PAGE_SIZE) + 1 else (total / PAGE_SIZE))
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
