/*
 * Serializable holder for two chart item lists, which start empty, and two nullable sample text
 * fields.
 */
package com.calvomex.lorlalia.model

import java.io.Serializable

import chart.ChartItem

class BRChartDatas : Serializable {
    var recent_car_sampl_scope: String? = null
    var recent_car_sample_num: String? = null
    var city_list = arrayListOf<ChartItem>()
    var other_list = arrayListOf<ChartItem>()
}
