/*
 * Binds the shared paged model to StationCsptBean items, adding no fields of its own.
 */
package com.calvomex.lorlalia.app.discount_fuel

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.calvomex.lorlalia.model.BRPageModel

@JsonIgnoreProperties(ignoreUnknown = true)
class BRPageStationCspt : BRPageModel<StationCsptBean>()
