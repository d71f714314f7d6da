/*
 * Snapshot of a user's data for backup, mapped by annotated JSON names with unknown keys ignored.
 * It holds app and data versions, device and channel, cars, expense and income types, stations,
 * triad preferences and location.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.utils.location.BRLocation

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRBackUp {

    @JsonProperty(value = "appVer")
    var appVer: String? = null

    @JsonProperty(value = "cars")
    var cars: List<BRCar>? = null

    @JsonProperty(value = "channel")
    var channel: String? = null

    @JsonProperty(value = "dataVer")
    var dataVer = 0

    @JsonProperty(value = "devId")
    var devId: String? = null

    @JsonProperty(value = "expenseTypes")
    var expenseTypes: List<BRExpenseType>? = null

    @JsonProperty(value = "incomeTypes")
    var incomeTypes: List<BRIncomeType>? = null

    @JsonProperty(value = "myStations")
    var myStations: BRMyStations? = null

    /**
     * String keys map to nullable TriadItem values. The whole map is null when the key is absent.
     */
    @JsonProperty(value = "triadPreferences")
    var triadPreferences: Map<String?, TriadItem?>? = null

    @JsonProperty(value = "userLocation")
    var userLocation: BRLocation? = null

    /**
     * TriadItem carries no JSON annotations, so Jackson binds type and value by their property
     * names. Value takes whatever JSON shape arrives, such as a number, string, list or map.
     */
    class TriadItem {
        var type = 0
        var value: Any? = null
    }
}
