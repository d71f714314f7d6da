/*
 * Bundles one order's total and actual amounts, liters, optional station and fuel type into a
 * serializable value.
 */
package com.calvomex.lorlalia.model

import java.io.Serializable

import unnamed.FuelType

data class BRCsptOrderInfo(
        var sumYuan: Float,
        var realYuan: Float,
        var liter: Float,
        var station: BRFuelStation?,
        var fuelType: FuelType
) : Serializable
