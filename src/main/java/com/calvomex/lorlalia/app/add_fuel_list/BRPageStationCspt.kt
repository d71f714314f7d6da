/*
 * Binds the shared paged model to StationCsptBean entries and skips unknown JSON keys.
 */
package com.calvomex.lorlalia.app.add_fuel_list

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.calvomex.lorlalia.model.BRPageModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BRPageStationCspt : BRPageModel<StationCsptBean>(
)
