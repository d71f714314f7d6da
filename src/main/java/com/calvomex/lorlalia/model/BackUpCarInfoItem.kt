/*
 * Bundles a car with its odometer sum, three record counts and a last date.
 */
package com.calvomex.lorlalia.model

data class BackUpCarInfoItem(
    val car: BRCar,
    val odoSum: Int,
    val csptCount: Int,
    val costCount: Int,
    val incomeCount: Int,
    val lastDate: Long
)
