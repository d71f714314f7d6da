package com.calvomex.lorlalia.model

/**
 * The consumption of the user's city and nearby cities that the fuel tab's trend chart
 * (views/charts/FindChart1) draws as its reference line, once fetched. Nothing in this build
 * fetches it (the backend replacement has no city averages), so it stays null and the chart keeps
 * its user-city default.
 */
object CityAvgOilProvider {
    @JvmStatic
    var nearCityAvgOilList: CityAvgMod? = null
}
