/*
 * Fuel kinds with the numeric codes that BRCar.replenishMode holds: 1, 2 and 3.
 */
package com.calvomex.lorlalia.model

enum class BRCarFuelType constructor(val value: Int) {
    FUEL(1),
    ELECTRIC(2),
    MIX(3)
}
