/*
 * One dated group of mixed items with their sum, plus a mutable show flag that defaults to true.
 */
package com.calvomex.lorlalia.model

import java.util.ArrayList

data class CostMonthGroup( val date: String, val list: ArrayList<Any>, val groupSum : Double, val type: String, var isShowGroup: Boolean = true)
